/*
 * Singleton that loads an image URL into an ImageView through Glide. The image is center-cropped,
 * and one drawable resource serves as both placeholder and error image. frame(1000000L) asks for
 * the frame at 1,000,000 microseconds, one second in, so a video URL shows that frame as its
 * cover.
 */
package com.ralvero.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class GlideImgsUtils {
    private static GlideImgsUtils instance;

    private GlideImgsUtils(){
    }

    public static GlideImgsUtils getInstance() {
        if (null == instance) {
            instance = new GlideImgsUtils();
        }
        return instance;
    }

    public void loadCoverImage(final Context context, final ImageView imageView, final String url,final int defaultPic) {
        // Using the application context ties the request to the application's lifetime rather than
        // an Activity's. setDefaultRequestOptions sets these options as defaults on that shared
        // request manager, so later loads through it start from them too.
        Glide.with(context.getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000L)
                                .centerCrop()
                                .error(defaultPic)
                                .placeholder(defaultPic))
                .load(url)
                .into(imageView);
    }

}
