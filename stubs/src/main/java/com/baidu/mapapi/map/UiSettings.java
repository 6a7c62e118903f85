// Stand-in for com.baidu.mapapi.map.UiSettings (Baidu Map SDK, not served): the map's gesture switches.
package com.baidu.mapapi.map;

public class UiSettings {
    /**
     * Flags are only stored here; the SDK's UiSettings applies them to the map's gestures.
     */
    boolean rotateGesturesEnabled = true, overlookingGesturesEnabled = true, scrollGesturesEnabled = true;
    boolean zoomGesturesEnabled = true, compassEnabled = true;

    public void setRotateGesturesEnabled(boolean v) {
        rotateGesturesEnabled = v;
    }

    public void setOverlookingGesturesEnabled(boolean v) {
        overlookingGesturesEnabled = v;
    }

    public void setScrollGesturesEnabled(boolean v) {
        scrollGesturesEnabled = v;
    }

    public void setZoomGesturesEnabled(boolean v) {
        zoomGesturesEnabled = v;
    }

    public void setCompassEnabled(boolean v) {
        compassEnabled = v;
    }

    public void setAllGesturesEnabled(boolean v) {
        rotateGesturesEnabled = overlookingGesturesEnabled = scrollGesturesEnabled = zoomGesturesEnabled = v;
    }
}
