package com.oblabex.renter.business.im.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * ImageEngine for the Matisse picker. Every method loads uri into imageView through Glide.
 */
public class MatisseGlideEngine implements ImageEngine {
    @Override
    public void a(Context context, int resizeX, int resizeY, final ImageView imageView, final Uri uri) {
        Glide.v(context)
                .d()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .j()
                .into(imageView);
    }

    @Override
    public void b(final Context context, int resize, final Drawable placeholder, final ImageView imageView, final Uri uri) {
        Glide.v(context)
                .b()
                .load(uri)
                .override(resize, resize)
                .V(placeholder)
                .c()
                .into(imageView);
    }

    @Override
    public void c(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.v(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .j()
                .into(imageView);
    }

    @Override
    public void d(final Context context, int resize, final Drawable placeholder, final ImageView imageView, final Uri uri) {
        Glide.v(context)
                .d()
                .load(uri)
                .override(resize, resize)
                .V(placeholder)
                .c()
                .into(imageView);
    }
}
