/*
 * Adapts the ImageLoaderStrategy interface to Glide. showImage turns one ImageLoaderOptions into a
 * Glide request: it picks a URL or resource source, then applies cross-fade, memory-cache
 * skipping, a placeholder, a size override, a disk-cache mode, an optional blur and a crop mode,
 * and loads the result into the target view. init must run first, because the stored context is
 * what every Glide call here uses. cleanMemory and clearDiskCache expose Glide's cache clearing.
 */
package com.oblabex.renter.common.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.garmetor.sdk.mgimageloader.ImageLoaderOptions;
import com.garmetor.sdk.mgimageloader.ImageLoaderStrategy;
import com.garmetor.sdk.mgimageloader.StackBlur;
import com.oblabex.renter.base.SimpleTarget;

import java.security.MessageDigest;

public class GlideImageLoaderStrategy implements ImageLoaderStrategy {
    private Context mContext;

    /**
     * A non-empty URL takes priority. Only when getUrl is null or empty is the resource id loaded,
     * so url "" with a resId set loads the resource.
     */
    private RequestBuilder<Drawable> getImageRequestBuilder(RequestManager requestManager, ImageLoaderOptions options) {
        RequestBuilder<Drawable> drawableRequestBuilder;
        if (!TextUtils.isEmpty(options.getUrl())) {
            drawableRequestBuilder = requestManager.load(options.getUrl());
        } else {
            drawableRequestBuilder = requestManager.load(options.getResId());
        }

        return drawableRequestBuilder;
    }

    public void cleanMemory(Context context) {
        // Glide's clearMemory is only allowed on the main thread, so calls from other threads are
        // silently ignored here rather than thrown.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            //只能在主线程执行
            Glide.get(mContext).clearMemory();
        }

    }

    public void clearDiskCache(Context context) {
        Glide.get(mContext).clearDiskCache();
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Each builder call below changes drawableRequestBuilder in place, so return values are
     * dropped; that is why CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    @Override
    public void showImage(@NonNull ImageLoaderOptions options) {
        View targetView = options.getTarget();
        // A null target means nothing is loaded at all.
        if (targetView != null) {
            RequestBuilder<Drawable> drawableRequestBuilder = getImageRequestBuilder(Glide.with(mContext), options);
            if (options.isCrossFade()) {
                drawableRequestBuilder.transition(DrawableTransitionOptions.withCrossFade());
            }
            if(options.isPreload()){
                // This runs only when isPreload is true, so it always passes true and the request
                // bypasses Glide's memory cache.
                drawableRequestBuilder.skipMemoryCache(options.isPreload());
            }
            // Zero means no placeholder was set.
            if (options.getPlaceholderRes() != 0) {
                drawableRequestBuilder.placeholder(options.getPlaceholderRes());
            }

            ImageLoaderOptions.Size size = options.getSize();
            if (size != null) {
                // Requests decoding at exactly this width and height instead of the target view's
                // measured size.
                drawableRequestBuilder.override(size.getWidth(), size.getHeight());
            }
            ImageLoaderOptions.DiskCacheStrategy diskCacheStrategy = options.getDiskCacheStrategy();
            if (diskCacheStrategy != null) {
                DiskCacheStrategy strategy;
                // Maps the options enum onto Glide's. SOURCE becomes RESOURCE, which caches the
                // transformed result, while DEFAULT and any unlisted value fall back to ALL. With
                // no strategy given, Glide's own default stays in effect.
                switch (diskCacheStrategy) {
                    case All:
                        strategy = DiskCacheStrategy.ALL;
                        break;
                    case NONE:
                        strategy = DiskCacheStrategy.NONE;
                        break;
                    case SOURCE:
                        strategy = DiskCacheStrategy.RESOURCE;
                        break;
                    case DATA:
                        strategy = DiskCacheStrategy.DATA;
                        break;
                    case DEFAULT:
                        strategy = DiskCacheStrategy.ALL;
                        break;
                    default:
                        strategy = DiskCacheStrategy.ALL;
                }
                drawableRequestBuilder.diskCacheStrategy(strategy);
            }
            // When isAnimated is true the image is blurred. The source is drawn onto a pooled
            // ARGB_8888 bitmap of the same size with bitmap filtering, and StackBlur.blur
            // processes that copy with 10 as its argument.
            if (options.isAnimated())
                drawableRequestBuilder.transform(new BitmapTransformation() {
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
                        //模糊度
                        int width = source.getWidth();
                        int height = source.getHeight();
                        Bitmap inBitmap = pool.get(width / 1, height / 1, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(inBitmap);
                        canvas.scale(1 / 1, 1 / 1);
                        Paint paint = new Paint();
                        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
                        canvas.drawBitmap(source, 0, 0, paint);
                        return StackBlur.blur(mContext, inBitmap, 10);
                    }

                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                        // The disk cache key must identify this transformation so Glide keeps
                        // blurred and unblurred results apart; change the string whenever the blur
                        // settings change.
                        messageDigest.update("com.oblabex.renter.common.image.GlideImageLoaderStrategy.StackBlur.10".getBytes(Key.CHARSET));
                    }
                });
            if (options.getTransformation() != null) {
                ImageLoaderOptions.ImageTransformations transformation = options.getTransformation();
                switch (transformation) {
                    case CENTERCROP:
                        drawableRequestBuilder.centerCrop();
                        break;
                    case FITCENTER:
                        drawableRequestBuilder.fitCenter();
                        break;
                    default:
                        break;
                }
            }
            // An ImageView gets Glide's view target; any other View gets the drawable as its
            // background once the load is ready.
            if (targetView instanceof ImageView) {
                drawableRequestBuilder.into((ImageView) targetView);
            } else {
                drawableRequestBuilder.into(new SimpleTarget() {
                    @Override
                    public void onReady(Drawable drawable) {
                        targetView.setBackground(drawable);
                    }
                });
            }
        }
    }
}
