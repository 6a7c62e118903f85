// Stand-in for com.baidu.mapapi.map.Overlay (Baidu Map SDK, not served): something the map holds (marker, line, circle, text).
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    int zIndex;
    boolean visible = true;
    Bundle extraInfo;
    boolean removed;

    void from(OverlayOptions o) {
        zIndex = o.zIndex;
        visible = o.visible;
        extraInfo = o.extraInfo;
    }

    public void remove() {
        if (removed) return;
        removed = true;
        if (map != null) map.onRemove(this);
    }

    public boolean isRemoved() {
        return removed;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getZIndex() {
        return zIndex;
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
