/*
 * Adapts an AMap Marker to the MGMarker interface by delegating each call to the wrapped marker.
 * The title is stored in the marker's snippet, and refresh plays a short pop-in animation.
 */
package com.oblabex.renter.maps.maputil.route;

import android.view.animation.LinearInterpolator;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.oblabex.renter.maps.maputil.map.api.MGMarker;

public class MarkerWrapper implements MGMarker {
    private Marker marker;

    public MarkerWrapper(Marker marker) {
        this.marker = marker;
    }

    @Override
    public void showInfoWindow() {
        marker.showInfoWindow();
    }

    @Override
    public void setTitle(String title) {
        // Title goes into the snippet, not the marker title, and getTitle reads it back from the
        // snippet so the two round-trip.
        marker.setSnippet(title);
    }

    @Override
    public void refresh() {
        // Scales from 0 to full size on both axes, linearly over 200 ms, so the marker appears to
        // grow in place.
        Animation anim = new ScaleAnimation(0F, 1F, 0F, 1F);
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(200L);
        marker.setAnimation(anim);
        marker.startAnimation();
    }

    @Override
    public String getTitle() {
        return marker.getSnippet();
    }

    @Override
    public void hideInfoWindow() {
        marker.hideInfoWindow();
    }

    @Override
    public void remove() {
        marker.remove();
    }
}
