/*
 * Loads the image at a URL into an ImageView.
 */
package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader2 {

    /**
     * 加载图片
     */
    void load(Context context, ImageView imageView, String url);
}
