/*
 * Loads image URLs into ImageViews with Glide through one lazily created shared instance, skipping
 * each call when the context is null.
 */
package com.oblabex.renter.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class GlideUtil {

    /**
     * @Description: 获取单例
     */
    public static GlideUtil getInstance() {

        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so INSTANCE is created once,
     * lazily, with thread safety from class initialisation.
     */
    private static class GlideLoadUtilsHolder {
        private static final GlideUtil INSTANCE = new GlideUtil();
    }

    public void glideLoad(Context context, ImageView target, String url) {

        if (context != null) {
            Glide.with(context)
                    .load(url)
                    .into(target);
        }
    }

    public void glideLoad(Context context, ImageView target, String url, int placeholder) {

        if (context != null) {
            // Shows the placeholder resource while the image loads, then cross-fades to the loaded
            // image.
            Glide.with(context)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(placeholder)
                    .into(target);
        }
    }
}
