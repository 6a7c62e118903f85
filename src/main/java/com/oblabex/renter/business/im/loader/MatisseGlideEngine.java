/*
 * Adapts the image picker's ImageEngine interface to Glide. Thumbnails are square: they load at
 * resize by resize pixels, are center-cropped, and show the caller's placeholder. Full images load
 * at the given width and height with high priority and fitCenter, so the whole picture stays
 * visible. The GIF methods force Glide's GIF decoding. Plain loadImage leaves the resource type to
 * Glide.
 */
package com.oblabex.renter.business.im.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

public class MatisseGlideEngine implements ImageEngine {
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, final ImageView imageView, final Uri uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void loadThumbnail(final Context context, int resize, final Drawable placeholder, final ImageView imageView, final Uri uri) {
        // asBitmap decodes only a still frame, so an animated source shows a single image in the
        // grid.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Without asBitmap or asGif, Glide chooses the drawable type itself, so animated sources
        // can play here.
        Glide.with(context)
                .load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .fitCenter()
                .into(imageView);
    }

    @Override
    public void loadGifThumbnail(final Context context, int resize, final Drawable placeholder, final ImageView imageView, final Uri uri) {
        // Same square crop as loadThumbnail, but asGif keeps the thumbnail animated.
        Glide.with(context)
                .asGif()
                .load(uri)
                .override(resize, resize)
                .placeholder(placeholder)
                .centerCrop()
                .into(imageView);
    }
}
