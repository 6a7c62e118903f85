// Stand-in for com.amap.api.maps.MapView (AMap 3D map SDK, not served): a plain view that holds an AMap and passes taps to it.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, (AMapOptions) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(null);
        map.attach(this);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new AMap(null);
        map.attach(this);
    }

    public MapView(Context context, AMapOptions options) {
        super(context);
        map = new AMap(options);
        map.attach(this);
    }

    MapView(Context context, AMap map) {
        super(context);
        this.map = map;
        map.attach(this);
    }

    public AMap getMap() {
        return map;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event);
    }

    /**
     * This is empty in this stub, unlike AMap, whose MapView must get onCreate before its map is
     * shown; here the AMap already exists when the view is built.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }
}
