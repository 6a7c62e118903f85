/*
 * Base class for route overlays on an AMap. It keeps the map, the endpoints and every marker and
 * polyline it added, so removeFromMap can clear them and setVisible2 can toggle the markers.
 * Subclasses set map, startPoint and endPoint, then use addMarker, addPolyline and
 * addStartEndMarkers. The icon, color and width getters are hooks that subclasses call and may
 * override.
 */
package com.oblabex.renter.maps.maputil.route;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.oblabex.renter.maps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层基类
 */
public class RouteOverlay {
    private Context context;

    protected AMap map;

    protected LatLng startPoint;

    protected LatLng endPoint;

    protected Marker startMarker;

    protected Marker endMarker;

    /**
     * Only markers added through addMarker are tracked here; the start and end markers live in
     * their own fields.
     */
    protected List<Marker> markers = new ArrayList<>();

    /**
     * Filled by addPolyline and emptied of map objects by removeFromMap.
     */
    protected List<Polyline> polylines = new ArrayList<>();

    private Bitmap cachedBitmap1, cachedBitmap2, cachedBitmap3, cachedBitmap4, cachedBitmap5;
    protected boolean visible = true;

    public RouteOverlay(Context context) {
        this.context = context;
    }

    /**
     * Each bitmap is recycled and then nulled, so a second call does nothing.
     */
    private void recycleBitmaps() {
        if (cachedBitmap1 != null) {
            cachedBitmap1.recycle();
            cachedBitmap1 = null;
        }
        if (cachedBitmap2 != null) {
            cachedBitmap2.recycle();
            cachedBitmap2 = null;
        }
        if (cachedBitmap3 != null) {
            cachedBitmap3.recycle();
            cachedBitmap3 = null;
        }
        if (cachedBitmap4 != null) {
            cachedBitmap4.recycle();
            cachedBitmap4 = null;
        }
        if (cachedBitmap5 != null) {
            cachedBitmap5.recycle();
            cachedBitmap5 = null;
        }
    }

    /**
     * 添加路线polyline
     *
     * @param options polyline选项
     */
    protected void addPolyline(PolylineOptions options) {

        // Null options are ignored; only a non-null Polyline returned by the map is recorded for
        // later removal.
        if (options == null) {
            return;
        }

        Polyline polyline = map.addPolyline(options);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }

    /**
     * 添加起始点
     */
    protected void addStartEndMarkers() {
        // The start marker uses getSelectedIcon and the end marker uses getEndIcon. Neither is put
        // in markers, so setVisible2 leaves them as they are.
        startMarker = map.addMarker(new MarkerOptions().position(startPoint)
            .icon(getSelectedIcon())
            .title("起点"));
        endMarker = map.addMarker(new MarkerOptions().position(endPoint)
            .icon(getEndIcon())
            .title("终点"));
    }

    /**
     * 添加地图覆盖物
     */
    protected void addMarker(MarkerOptions options) {

        // Null options are ignored, and only a marker the map actually returned is tracked.
        if (options == null) {
            return;
        }

        Marker marker = map.addMarker(options);

        if (marker != null) {
            markers.add(marker);
        }
    }

    protected BitmapDescriptor getStartIcon() {

        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_node_get_off);
    }

    protected int getDefaultColor() {

        return ContextCompat.getColor(context, R.color.red);
    }

    protected int getTranslucentBlue() {

        // Alpha 178 of 255 makes this blue about 70% opaque.
        return Color.argb(178, 0, 78, 255);
    }

    protected BitmapDescriptor getDefaultIcon() {

        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_node_get_off);
    }

    protected int getRouteColor() {

        return ContextCompat.getColor(context, R.color.red);
    }

    protected BitmapDescriptor getEndIcon() {

        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_node_get_on);
    }

    protected float getLineWidth() {

        // Width used by both subclasses when they create their route polylines.
        return 25.0F;
    }

    /**
     * 获取两个点的范围
     */
    protected LatLngBounds getBounds() {

        // Only the two endpoints are included, not the intermediate route points.
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startPoint.latitude, startPoint.longitude));
        b.include(new LatLng(endPoint.latitude, endPoint.longitude));
        return b.build();
    }

    protected BitmapDescriptor getSelectedIcon() {

        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_node_get_on);
    }

    protected BitmapDescriptor getNodeIcon() {

        return BitmapDescriptorFactory.fromResource(R.mipmap.ic_node_get_off);
    }

    protected int getWalkColor() {

        return ContextCompat.getColor(context, R.color.red);
    }

    /**
     * 清理图层
     */
    public void removeFromMap() {

        // Both endpoint markers are null-checked because they exist only after addStartEndMarkers
        // has run.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline line : polylines) {
            line.remove();
        }
        // Bitmaps are released last, after every map object has been removed.
        recycleBitmaps();
    }

    public void setVisible2(boolean isVisible) {
        try {
            // The flag is stored first so markers created later by subclasses, which read visible,
            // match the new state.
            visible = isVisible;
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    // Only tracked step markers change; the start and end markers and the
                    // polylines keep their visibility.
                    markers.get(i).setVisible(isVisible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 将地图移动到可以显示所有规划方案的范围
     */
    public void zoomToSpan() {

        // Does nothing when no start point has been set or no map is attached.
        if (startPoint != null) {
            if (map == null) {
                return;
            }
            try {
                LatLngBounds bounds = getBounds();
                // Animates the camera to fit the start and end points, with 400 of padding around
                // the bounds.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 400));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

}
