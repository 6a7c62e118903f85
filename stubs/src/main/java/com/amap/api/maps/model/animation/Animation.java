// Stand-in for com.amap.api.maps.model.animation.Animation (AMap 3D map SDK, not served): a marker animation (no frames are drawn).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    long duration = 250;
    Interpolator interpolator;
    AnimationListener listener;

    /**
     * Duration and interpolator are stored but never used, unlike AMap, which animates over the
     * set duration.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setAnimationListener(AnimationListener listener) {
        this.listener = listener;
    }

    /** Starts and ends the animation at once. */
    public void run() {
        if (listener != null) {
            listener.onAnimationStart();
            listener.onAnimationEnd();
        }
    }
}
