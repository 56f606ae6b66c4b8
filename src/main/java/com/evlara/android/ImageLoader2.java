package com.evlara.android;

import android.widget.ImageView;

import com.evlara.android.common.image.ImageLoader;

/**
 * Shortcut to the shared ImageLoader.
 */
public class ImageLoader2 {

    public static void display(ImageView imageView, String url) {
        ImageLoader.getInstance().display(imageView, url);
    }
}
