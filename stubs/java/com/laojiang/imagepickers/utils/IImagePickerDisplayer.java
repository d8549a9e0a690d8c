// Stand-in for laojiang ImagePickers' IImagePickerDisplayer (the library is not served here): shows
// the thumbnail of a file in the picker's grid.
package com.laojiang.imagepickers.utils;

import android.content.Context;
import android.widget.ImageView;

public interface IImagePickerDisplayer {
    void display(Context context, String path, ImageView imageView);
}
