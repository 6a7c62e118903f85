/*
 * Wraps an AMap Circle so callers can remove it without touching the AMap type.
 */
package com.oblabex.renter.maps.maputil.map.model;

import com.amap.api.maps.model.Circle;

public class MGCircle {
    private Circle circle;
    public MGCircle(Circle circle){
        this.circle = circle;
    }

    public void remove() {
        circle.remove();
    }
}
