/*
 * Builds a scale animator without starting it, so the caller must call start().
 */
package com.garmetor.widget.mgitem.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * description:控件动画
 */
public class ViewAnimUtils {

    /**
     * 缩小到shrink再放大到grow，最后回到原大小
     */
    public static ObjectAnimator pulse(View view, float shrink, float grow) {
        // Four keyframes spread over 400 ms: pulse(v, 0.9f, 1.1f) reaches 0.9 at about 133 ms, 1.1
        // at about 267 ms and 1 again at the end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, shrink, grow, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, shrink, grow, 1f);
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY).setDuration(400);
    }
}
