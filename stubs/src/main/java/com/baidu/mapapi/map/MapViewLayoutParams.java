// Stand-in for com.baidu.mapapi.map.MapViewLayoutParams (Baidu Map SDK, not served): where a child view sits on a map view (a screen point or a position).
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapViewLayoutParams extends ViewGroup.LayoutParams {
    public enum ELayoutMode {absoluteMode, mapMode}

    public static final int ALIGN_LEFT = 3, ALIGN_RIGHT = 5, ALIGN_CENTER_HORIZONTAL = 1;
    public static final int ALIGN_TOP = 48, ALIGN_BOTTOM = 80, ALIGN_CENTER_VERTICAL = 16;

    public final ELayoutMode layoutMode;
    public final Point point;
    public final LatLng position;
    public final int xOffset, yOffset, alignX, alignY;

    MapViewLayoutParams(int width, int height, ELayoutMode mode, Point point, LatLng position, int xOffset, int yOffset,
                        int alignX, int alignY) {
        super(width, height);
        this.layoutMode = mode;
        this.point = point;
        this.position = position;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.alignX = alignX;
        this.alignY = alignY;
    }

    public static final class Builder {
        private int width = WRAP_CONTENT, height = WRAP_CONTENT;
        private ELayoutMode mode = ELayoutMode.absoluteMode;
        private Point point;
        private LatLng position;
        private int xOffset, yOffset, alignX = ALIGN_CENTER_HORIZONTAL, alignY = ALIGN_BOTTOM;

        public Builder layoutMode(ELayoutMode mode) {
            this.mode = mode;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public Builder position(LatLng position) {
            this.position = position;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder xOffset(int v) {
            xOffset = v;
            return this;
        }

        public Builder yOffset(int v) {
            yOffset = v;
            return this;
        }

        public Builder align(int alignX, int alignY) {
            this.alignX = alignX;
            this.alignY = alignY;
            return this;
        }

        public MapViewLayoutParams build() {
            // A mapMode build without a position, or an absoluteMode build without a point,
            // succeeds here, unlike the Baidu SDK, whose build throws IllegalStateException in
            // those cases.
            return new MapViewLayoutParams(width, height, mode, point, position, xOffset, yOffset, alignX, alignY);
        }
    }
}
