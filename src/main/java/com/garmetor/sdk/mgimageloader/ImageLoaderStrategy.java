/*
 * Contract for an image backend: init with a Context, then showImage for each request.
 */
package com.garmetor.sdk.mgimageloader;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ImageLoaderStrategy {
    void init(Context context);

    void showImage(@NonNull ImageLoaderOptions imageLoaderOptions);
}
