/*
 * One shared instance loads a URL's image into an ImageView through Glide; display and
 * displayImage do the same thing.
 */
package com.oblabex.renter.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片显示：把网络图片载入 ImageView（Glide）
 */
public class ImageDisplayUtils {

    private static final ImageDisplayUtils INSTANCE = new ImageDisplayUtils();

    public static ImageDisplayUtils getInstance() {
        return INSTANCE;
    }

    public void display(Context context, ImageView imageView, String url) {
        // Glide.with ties the load to the context's lifecycle, so loads for a destroyed screen are
        // dropped.
        Glide.with(context).load(url).into(imageView);
    }

    public void displayImage(Context context, ImageView imageView, String url) {
        display(context, imageView, url);
    }
}
