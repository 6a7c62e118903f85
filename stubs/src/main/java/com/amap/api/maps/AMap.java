// Stand-in for com.amap.api.maps.AMap (AMap 3D map SDK, not served): the map a MapView shows; it keeps the markers, lines, circles, camera and listeners it is given and draws nothing.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import standin.maps.DeviceLocation;

public class AMap implements Marker.Owner, Polyline.Owner, Circle.Owner {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private static final int DEFAULT_WIDTH = 1080, DEFAULT_HEIGHT = 1920;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0, 0);
    private ViewGroup view;
    private int centreX = -1, centreY = -1;
    private boolean loaded;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private String customMapStylePath;
    private boolean mapCustomEnable;
    private int mapType = MAP_TYPE_NORMAL;
    private View infoWindow;
    private Marker infoWindowMarker;

    private OnMyLocationChangeListener myLocationChangeListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapTouchListener mapTouchListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    public AMap() {
    }

    AMap(AMapOptions options) {
        if (options != null && options.camera != null && options.camera.target != null) camera = options.camera;
        if (options != null) uiSettings.setZoomControlsEnabled(options.zoomControlsEnabled);
    }

    /** The view that shows this map; the map reports loaded once it has one. */
    void attach(ViewGroup view) {
        this.view = view;
        BitmapDescriptorFactoryAccess.init(view.getContext());
        if (!loaded) {
            handler.post(() -> {
                loaded = true;
                if (mapLoadedListener != null) mapLoadedListener.onMapLoaded();
            });
        }
    }

    int width() {
        return view != null && view.getWidth() > 0 ? view.getWidth() : DEFAULT_WIDTH;
    }

    int height() {
        return view != null && view.getHeight() > 0 ? view.getHeight() : DEFAULT_HEIGHT;
    }

    int centreX() {
        return centreX >= 0 ? centreX : width() / 2;
    }

    int centreY() {
        return centreY >= 0 ? centreY : height() / 2;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /**
     * moveToCenter is ignored; the SDK moves the camera so the new markers are in view when it is
     * true.
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> out = new ArrayList<>();
        for (MarkerOptions o : options) out.add(addMarker(o));
        return out;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, options);
        polylines.add(line);
        return line;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(this, options);
        circles.add(circle);
        return circle;
    }

    /** All markers the map holds, in the order they were added. */
    public List<Marker> getMapMarkers() {
        return new ArrayList<>(markers);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public List<Circle> getCircles() {
        return new ArrayList<>(circles);
    }

    /** The visible markers whose position falls inside the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> out = new ArrayList<>();
        int w = width(), h = height();
        for (Marker m : markers) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            if (p.x >= 0 && p.x <= w && p.y >= 0 && p.y <= h) out.add(m);
        }
        return out;
    }

    public void clear() {
        clear(false);
    }

    /**
     * keepMyLocation is ignored, as this map draws no my-location dot; only markers, lines and
     * circles are removed.
     */
    public void clear(boolean keepMyLocation) {
        for (Marker m : new ArrayList<>(markers)) m.remove();
        for (Polyline p : new ArrayList<>(polylines)) p.remove();
        for (Circle c : new ArrayList<>(circles)) c.remove();
    }

    @Override
    public void onRemove(Marker marker) {
        markers.remove(marker);
        if (marker == infoWindowMarker) onShowInfoWindow(marker, false);
    }

    @Override
    public void onShowInfoWindow(Marker marker, boolean shown) {
        if (infoWindow != null && view != null) view.removeView(infoWindow);
        infoWindow = null;
        infoWindowMarker = null;
        if (!shown) return;
        for (Marker m : markers) if (m != marker && m.isInfoWindowShown()) m.hideInfoWindow();
        infoWindowMarker = marker;
        if (infoWindowAdapter != null) {
            infoWindow = infoWindowAdapter.getInfoWindow(marker);
            if (infoWindow == null) infoWindow = infoWindowAdapter.getInfoContents(marker);
        }
        if (infoWindow != null && view != null && infoWindow.getParent() == null) {
            infoWindow.setOnClickListener(v -> {
                if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(marker);
            });
            view.addView(infoWindow);
        }
    }

    /** The view the info window adapter gave for the marker whose window is shown, or null. */
    public View getInfoWindowView() {
        return infoWindow;
    }

    @Override
    public void onToTop(Marker marker) {
        float top = 0;
        for (Marker m : markers) top = Math.max(top, m.getZIndex());
        marker.setZIndex(top + 1);
        markers.remove(marker);
        markers.add(marker);
    }

    @Override
    public void onRemove(Polyline polyline) {
        polylines.remove(polyline);
    }

    @Override
    public void onRemove(Circle circle) {
        circles.remove(circle);
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return projection;
    }

    public float getMaxZoomLevel() {
        return 20f;
    }

    public float getMinZoomLevel() {
        return 3f;
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update) {
        changeCamera(update, null);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    /**
     * durationMs is ignored: the camera jumps at once and the callback always gets onFinish, never
     * onCancel, unlike the SDK's timed animation.
     */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        changeCamera(update, callback);
    }

    /**
     * Does nothing, since camera changes here finish at once; in the SDK it halts a running
     * animation.
     */
    public void stopAnimation() {
    }

    /** Applies the change at once; the listeners hear of it on the main thread, then the callback. */
    private void changeCamera(CameraUpdate update, CancelableCallback callback) {
        CameraPosition next = update.change.apply(camera, width(), height());
        float zoom = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), next.zoom));
        camera = new CameraPosition(next.target != null ? next.target : camera.target, zoom, next.tilt, next.bearing);
        final CameraPosition now = camera;
        handler.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(now);
                cameraChangeListener.onCameraChangeFinish(now);
            }
            if (callback != null) callback.onFinish();
        });
    }

    public void setPointToCenter(int x, int y) {
        centreX = x;
        centreY = y;
    }

    // ---- settings ----

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    /**
     * Does nothing here; the SDK shows or hides its live traffic layer.
     */
    public void setTrafficEnabled(boolean enabled) {
    }

    // ---- my location ----

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public MyLocationStyle getMyLocationStyle() {
        return myLocationStyle;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** When enabled, the map takes one fix from the device position and reports it to the listener. */
    public void setMyLocationEnabled(boolean enabled) {
        // The SDK keeps reporting fixes at the style's interval; here each call gives one fix, and
        // the camera moves to it for every type but LOCATION_TYPE_SHOW.
        myLocationEnabled = enabled;
        if (!enabled) return;
        handler.post(() -> {
            if (!myLocationEnabled) return;
            Location location = new Location("gps");
            if (DeviceLocation.errorCode == 0) {
                location.setLatitude(DeviceLocation.latitude);
                location.setLongitude(DeviceLocation.longitude);
            }
            myLocation = location;
            int type = myLocationStyle == null ? MyLocationStyle.LOCATION_TYPE_SHOW : myLocationStyle.getMyLocationType();
            if (DeviceLocation.errorCode == 0 && type != MyLocationStyle.LOCATION_TYPE_SHOW) {
                camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom, camera.tilt, camera.bearing);
            }
            if (myLocationChangeListener != null) myLocationChangeListener.onMyLocationChange(location);
        });
    }

    public Location getMyLocation() {
        return myLocation;
    }

    // ---- listeners ----

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener l) {
        myLocationChangeListener = l;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        mapLoadedListener = l;
        if (loaded && l != null) handler.post(l::onMapLoaded);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener l) {
        cameraChangeListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    public void setOnMapClickListener(OnMapClickListener l) {
        mapClickListener = l;
    }

    public void setOnMapTouchListener(OnMapTouchListener l) {
        mapTouchListener = l;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) {
        infoWindowClickListener = l;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- touch ----

    /** A touch on the map view: the touch listener hears every event; a tap goes to the marker under it or to the map. */
    boolean onTouch(MotionEvent event) {
        if (mapTouchListener != null) mapTouchListener.onTouch(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            tap(Math.round(event.getX()), Math.round(event.getY()));
        }
        return true;
    }

    /** Clicks the topmost visible marker whose icon covers the point, else the map at that point. */
    public void tap(int x, int y) {
        Marker hit = markerAt(x, y);
        if (hit != null) {
            clickMarker(hit);
            return;
        }
        if (infoWindowMarker != null) infoWindowMarker.hideInfoWindow();
        if (mapClickListener != null) mapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
    }

    /** What a tap on the marker does: the listener first; when it does not consume it, the info window opens. */
    public void clickMarker(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) {
            marker.showInfoWindow();
            changeCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), null);
        }
    }

    private Marker markerAt(int x, int y) {
        Marker best = null;
        for (Marker m : markers) {
            if (!m.isVisible() || m.getPosition() == null) continue;
            Point p = projection.toScreenLocation(m.getPosition());
            BitmapDescriptor icon = m.getIcon();
            int w = Math.max(48, icon == null ? 0 : icon.getWidth());
            int h = Math.max(48, icon == null ? 0 : icon.getHeight());
            if (x >= p.x - w / 2 && x <= p.x + w / 2 && y >= p.y - h && y <= p.y + h / 4) {
                if (best == null || m.getZIndex() >= best.getZIndex()) best = m;
            }
        }
        return best;
    }
}
