// Stand-in for com.baidu.mapapi.map.MapView and TextureMapView (Baidu Map SDK, not served): the children and layout both map views share.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class MapViews {
    private MapViews() {
    }

    /** Child 0 is the map surface, child 1 the logo; zoom and scale controls follow when enabled. */
    static void addChildren(ViewGroup parent, BaiduMapOptions options) {
        Context c = parent.getContext();
        View surface = new View(c);
        surface.setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        parent.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView logo = new TextView(c);
        logo.setText("map");
        parent.addView(logo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (options == null || options.zoomControlsEnabled) {
            TextView zoom = new TextView(c);
            zoom.setText("+ / -");
            parent.addView(zoom, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    static void measure(ViewGroup parent, int widthSpec, int heightSpec) {
        int w = View.MeasureSpec.getSize(widthSpec), h = View.MeasureSpec.getSize(heightSpec);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int cw = lp.width == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY)
                    : lp.width > 0 ? View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST);
            int ch = lp.height == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)
                    : lp.height > 0 ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST);
            child.measure(cw, ch);
        }
    }

    /** Children with MapViewLayoutParams sit at their screen point or map position; the others fill or sit top-left. */
    static void layout(ViewGroup parent, BaiduMap map, int width, int height) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof MapViewLayoutParams) {
                MapViewLayoutParams mp = (MapViewLayoutParams) lp;
                Point p = mp.layoutMode == MapViewLayoutParams.ELayoutMode.mapMode && mp.position != null
                        ? map.getProjection().toScreenLocation(mp.position)
                        : mp.point != null ? mp.point : new Point(0, 0);
                // alignX and alignY are ignored: the child is always centred horizontally on its
                // point with its bottom edge at it, whereas the SDK's MapView places it by the
                // alignment given in its layout params.
                int left = p.x - cw / 2 + mp.xOffset;
                int top = p.y - ch - mp.yOffset;
                child.layout(left, top, left + cw, top + ch);
            } else {
                child.layout(0, 0, cw, ch);
            }
        }
    }
}
