/*
 * Routes image display through one shared instance to a pluggable ImageLoaderStrategy. Callers
 * build options with load, then call getInstance().showImage. setStrategy must run first, because
 * showImage quietly does nothing while no strategy is set.
 */
package com.garmetor.sdk.mgimageloader;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public class ImageLoader2 implements ImageLoaderStrategy {
    private static final ImageLoader2 INSTANCE = new ImageLoader2();
    private ImageLoaderStrategy strategy;

    private ImageLoader2() {
    }

    public static ImageLoaderOptions load(@NonNull View view, @NonNull String url) {
        return new ImageLoaderOptions.Builder(view, url).setCrossFade(true).build();
    }

    public static ImageLoader2 getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the strategy on the singleton and initialises it at once. Passing null makes the init
     * call throw a NullPointerException.
     */
    public void setStrategy(ImageLoaderStrategy imageLoaderStrategy, Context context) {
        INSTANCE.strategy = imageLoaderStrategy;
        init(context);
    }

    @Override
    public void init(Context context) {
        this.strategy.init(context);
    }

    @Override
    public void showImage(@NonNull ImageLoaderOptions imageLoaderOptions) {
        ImageLoaderStrategy imageLoaderStrategy = this.strategy;
        if (imageLoaderStrategy != null) {
            imageLoaderStrategy.showImage(imageLoaderOptions);
        }
    }
}
