// Stand-in for com.amap.api.maps.model.animation.ScaleAnimation (AMap 3D map SDK, not served): a marker scale animation.
package com.amap.api.maps.model.animation;

public class ScaleAnimation extends Animation {
    public final float fromX, toX, fromY, toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }
}
