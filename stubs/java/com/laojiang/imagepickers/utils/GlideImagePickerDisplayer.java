// Stand-in for laojiang ImagePickers' GlideImagePickerDisplayer (the library is not served here):
// loads the picker's thumbnails (images, or a video's first frame) with Glide.
package com.laojiang.imagepickers.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideImagePickerDisplayer implements IImagePickerDisplayer {
    @Override
    public void display(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
