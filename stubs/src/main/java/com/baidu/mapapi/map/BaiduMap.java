// Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu Map SDK, not served): the map a MapView shows; it keeps the overlays, status and listeners it is given and draws nothing.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the overlays, status, my-location data and listeners it is given, and draws nothing.
 * Status changes are applied at once, clamped to zoom 4 to 21, and reported to the status listener
 * on the main thread. A tap on the view is turned into a marker click or a map click through the
 * Projection.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        default void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private static final int DEFAULT_WIDTH = 1080, DEFAULT_HEIGHT = 1920;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private final Projection projection = new Projection(this);
    private final UiSettings uiSettings = new UiSettings();
    MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f, 0, 0, null, null);
    private View view;
    private boolean loaded;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private InfoWindow infoWindow;
    private View infoWindowView;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnMapLoadedCallback loadedCallback;
    private OnMapTouchListener touchListener;

    BaiduMap(BaiduMapOptions options) {
        if (options != null) {
            if (options.mapStatus != null) status = MapStatusUpdateFactory.newMapStatus(options.mapStatus).change.apply(status, 0, 0);
            mapType = options.mapType;
            uiSettings.rotateGesturesEnabled = options.rotateGesturesEnabled;
            uiSettings.overlookingGesturesEnabled = options.overlookingGesturesEnabled;
            uiSettings.scrollGesturesEnabled = options.scrollGesturesEnabled;
            uiSettings.zoomGesturesEnabled = options.zoomGesturesEnabled;
            uiSettings.compassEnabled = options.compassEnabled;
        }
    }

    void attach(View view) {
        this.view = view;
        if (BitmapDescriptorFactory.context == null) BitmapDescriptorFactory.context = view.getContext().getApplicationContext();
        handler.post(() -> {
            loaded = true;
            if (loadedCallback != null) loadedCallback.onMapLoaded();
        });
    }

    int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    int centreX() {
        return status.targetScreen != null ? status.targetScreen.x : width() / 2;
    }

    int centreY() {
        return status.targetScreen != null ? status.targetScreen.y : height() / 2;
    }

    // ---- overlays ----

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.make();
        o.map = this;
        overlays.add(o);
        return o;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> out = new ArrayList<>();
        if (options != null) for (OverlayOptions o : options) out.add(addOverlay(o));
        return out;
    }

    /** Every overlay the map holds, in the order they were added. */
    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    /** The markers whose position lies in the given box. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : overlays) {
            if (o instanceof Marker && bounds.contains(((Marker) o).position)) out.add((Marker) o);
        }
        return out;
    }

    public void clear() {
        for (Overlay o : new ArrayList<>(overlays)) o.remove();
        hideInfoWindow();
    }

    void onRemove(Overlay o) {
        overlays.remove(o);
    }

    void toTop(Marker m) {
        int top = 0;
        for (Overlay o : overlays) top = Math.max(top, o.zIndex);
        m.zIndex = top + 1;
        overlays.remove(m);
        overlays.add(m);
    }

    // ---- info window ----

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        if (window.view != null && view instanceof android.view.ViewGroup) {
            infoWindowView = window.view;
            if (infoWindowView.getParent() == null) {
                ((android.view.ViewGroup) view).addView(infoWindowView, new MapViewLayoutParams.Builder()
                        .layoutMode(MapViewLayoutParams.ELayoutMode.mapMode).position(window.position).yOffset(window.yOffset).build());
            }
        }
    }

    public void hideInfoWindow() {
        if (infoWindowView != null && view instanceof android.view.ViewGroup) ((android.view.ViewGroup) view).removeView(infoWindowView);
        infoWindowView = null;
        infoWindow = null;
    }

    /** The info window shown, or null. */
    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    // ---- status ----

    /** The current status, with the box the view shows and the screen point of its target (the view's centre unless set). */
    public MapStatus getMapStatus() {
        LatLng a = projection.fromScreenLocation(new Point(0, 0));
        LatLng b = projection.fromScreenLocation(new Point(width(), height()));
        MapStatus s = status.targetScreen != null ? status
                : new MapStatus(status.target, status.zoom, status.rotate, status.overlook, new Point(centreX(), centreY()), null);
        return s.withBound(new LatLngBounds.Builder().include(a).include(b).build());
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Applies the update at once in this stub; the real map animates to it.
        change(update);
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        // The duration is ignored in this stub; the real map animates over that many milliseconds.
        change(update);
    }

    /** Applies the change at once; the listener hears start, change and finish on the main thread. */
    private void change(MapStatusUpdate update) {
        MapStatus next = update.change.apply(status, width(), height());
        float zoom = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), next.zoom));
        status = new MapStatus(next.target != null ? next.target : status.target, zoom, next.rotate, next.overlook, next.targetScreen, null);
        final MapStatus now = getMapStatus();
        handler.post(() -> {
            if (statusChangeListener == null) return;
            statusChangeListener.onMapStatusChangeStart(now);
            statusChangeListener.onMapStatusChangeStart(now, 3);
            statusChangeListener.onMapStatusChange(now);
            statusChangeListener.onMapStatusChangeFinish(now);
        });
        if (view != null) view.requestLayout();
    }

    public float getMaxZoomLevel() {
        return 21f;
    }

    public float getMinZoomLevel() {
        return 4f;
    }

    /**
     * Ignored in this stub, so zoom stays clamped to 4 to 21; the real map narrows its zoom range
     * to the values given.
     */
    public void setMaxAndMinZoomLevel(float max, float min) {
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * Does nothing in this stub; the real map shows or hides its traffic layer.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    /**
     * Does nothing in this stub; the real map shows or hides its 3D buildings.
     */
    public void setBuildingsEnabled(boolean enabled) {
    }

    // ---- my location ----

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        if (data != null && locationConfiguration != null
                && locationConfiguration.locationMode != MyLocationConfiguration.LocationMode.NORMAL) {
            change(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
        }
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        setMyLocationConfiguration(configuration);
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public MyLocationConfiguration getLocationConfigeration() {
        return locationConfiguration;
    }

    // ---- listeners ----

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    /** Adds a marker click listener; several may be set, each is asked until one consumes the click. */
    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        if (l != null && !markerClickListeners.contains(l)) markerClickListeners.add(l);
    }

    public void removeMarkerClickListener(OnMarkerClickListener l) {
        markerClickListeners.remove(l);
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusChangeListener = l;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback l) {
        loadedCallback = l;
        if (loaded && l != null) handler.post(l::onMapLoaded);
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        touchListener = l;
    }

    // ---- touch ----

    boolean onTouch(MotionEvent event) {
        if (touchListener != null) touchListener.onTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) tap(Math.round(event.getX()), Math.round(event.getY()));
        return true;
    }

    /** Clicks the topmost visible marker whose icon covers the point, else the map at that point. */
    public void tap(int x, int y) {
        Marker hit = null;
        for (Overlay o : overlays) {
            if (!(o instanceof Marker) || !o.visible || ((Marker) o).position == null) continue;
            Marker m = (Marker) o;
            Point p = projection.toScreenLocation(m.position);
            int w = Math.max(48, m.icon == null || m.icon.getBitmap() == null ? 0 : m.icon.getBitmap().getWidth());
            int h = Math.max(48, m.icon == null || m.icon.getBitmap() == null ? 0 : m.icon.getBitmap().getHeight());
            if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y + h / 4) {
                if (hit == null || m.zIndex >= hit.zIndex) hit = m;
            }
        }
        if (hit != null) {
            clickMarker(hit);
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    /** What a tap on the marker does: each listener is asked until one consumes it. */
    public void clickMarker(Marker marker) {
        for (OnMarkerClickListener l : new ArrayList<>(markerClickListeners)) {
            if (l.onMarkerClick(marker)) return;
        }
    }
}
