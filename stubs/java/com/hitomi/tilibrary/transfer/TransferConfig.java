// Stand-in for Hitomis transferee's TransferConfig (the library is not served here): the tapped
// image view with the thumbnail and source URLs the viewer shows.
package com.hitomi.tilibrary.transfer;

import android.widget.ImageView;

import java.util.List;

public class TransferConfig {
    ImageView imageView;
    List<String> thumbnails;
    List<String> sources;

    public static Builder build() {
        return new Builder();
    }

    public static class Builder {
        public TransferConfig bindImageView(ImageView imageView, List<String> thumbnails, List<String> sources) {
            TransferConfig config = new TransferConfig();
            config.imageView = imageView;
            config.thumbnails = thumbnails;
            config.sources = sources;
            return config;
        }
    }
}
