/*
 * Starts an endless linear translation that moves the view down by 90% of its parent's height
 * every 1.5 seconds and then jumps back to the top, with the horizontal position unchanged.
 */
package com.oblabex.zxing.tools;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * Moves the scan line from the top of the crop frame to its bottom, over and over.
 */
public class ScanLineAnimator {

    public static void start(ImageView scanLine) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
        // RESTART rather than REVERSE makes the line sweep in one direction only.
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new LinearInterpolator());
        scanLine.startAnimation(animation);
    }
}
