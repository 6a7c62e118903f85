/*
 * Adapts an AMap instance to the app's MGMap interface. Calls pass in MG model objects (marker and
 * circle options, coordinates, camera updates), which are converted to AMap SDK objects and
 * applied to the single held map. SDK callbacks that deliver a Marker or LatLng are wrapped back
 * into MarkerWrapper or MGLatLng before they reach the app's listeners. zoomToSpan and addMarkers
 * only move the camera, fitting it to a set of points. They catch any Throwable, so a camera
 * failure just prints a stack trace.
 */
package com.oblabex.renter.maps.maputil.route;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.maps.maputil.map.api.MGMap;
import com.oblabex.renter.maps.maputil.map.api.MGMarker;
import com.oblabex.renter.maps.maputil.map.model.MGCameraUpdate;
import com.oblabex.renter.maps.maputil.map.model.MGCircle;
import com.oblabex.renter.maps.maputil.map.model.MGCircleOptions;
import com.oblabex.renter.maps.maputil.map.model.MGMarkerOptions;

import java.util.List;

/**
 * @Description <AMap的代理类>
 */
public class AMapWrapper implements MGMap<AMap> {

    /**
     * Every method delegates to this map. It can be replaced later through setMap; only addMarkers
     * checks it for null.
     */
    private AMap map;

    public AMapWrapper(AMap map) {
        this.map = map;
    }

    /**
     * Wraps the SDK circle returned by addCircle so callers only see the MG model type.
     */
    private MGCircle toCircleModel(Circle circle) {
        return new MGCircle(circle);
    }

    /**
     * Copies the center, radius, fill and stroke colours and stroke width field by field,
     * rebuilding the center as an SDK LatLng.
     */
    private CircleOptions toCircleOptions(MGCircleOptions opt) {
        return new CircleOptions()
                .center(new LatLng(opt.getCenter().latitude, opt.getCenter().longitude))
                .radius(opt.getRadius())
                .fillColor(opt.getFillColor())
                .strokeColor(opt.getStrokeColor())
                .strokeWidth(opt.getStrokeWidth());
    }

    /**
     * The builder grows a box to contain every point passed to include, so the two corner points
     * define the area that zoomToSpan fits on screen.
     */
    private LatLngBounds buildBounds(MGLatLng southwest, MGLatLng northeast) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(southwest.latitude, southwest.longitude));
        builder.include(new LatLng(northeast.latitude, northeast.longitude));
        return builder.build();
    }

    /**
     * Each option is converted to MarkerOptions only to read its SDK position; each position then
     * widens the box. addMarkers calls this only for lists of two or more.
     */
    private LatLngBounds buildMarkerBounds(List<MGMarkerOptions> markerOptionsList) {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        int size = markerOptionsList.size();
        for (int i = 0; i < size; i++) {
            MarkerOptions markerOptions = toMarkerOptions(markerOptionsList.get(i));
            builder.include(markerOptions.getPosition());
        }
        return builder.build();
    }

    /**
     * A null icon falls back to the SDK default marker; otherwise the icon's bitmap is turned into
     * a descriptor.
     */
    private MarkerOptions toMarkerOptions(MGMarkerOptions opt) {
        return new MarkerOptions()
                .anchor(opt.getAnchorV(), opt.getAnchorU())
                .title(opt.getTitle())
                .icon(opt.getIcon() == null ? BitmapDescriptorFactory.defaultMarker()
                        : BitmapDescriptorFactory.fromBitmap(opt.getIcon().getBitmap()))
                .alpha(opt.getAlpha())
                .position(new LatLng(opt.getPosition().getLatitude(), opt.getPosition().getLongitude()))
                .snippet(opt.getSnippet())
                .visible(opt.isVisible())
                .draggable(opt.isDraggable())
                .setFlat(opt.isFlat())
                .rotateAngle(opt.getRotateAngle())
                .zIndex(opt.getZIndex());
    }

    @Override
    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        // Each click wraps the SDK marker in a new MarkerWrapper, and the listener's boolean
        // result is handed straight back to AMap.
        map.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                MarkerWrapper wrapper = new MarkerWrapper(marker);
                return listener.onMarkerClick(wrapper);
            }
        });
    }

    @Override
    public MGMarker addMarker(MGMarkerOptions markerOptions) {
        // The marker is added to the map at once, and the returned wrapper is the caller's handle
        // to it.
        Marker marker = map.addMarker(toMarkerOptions(markerOptions));
        return new MarkerWrapper(marker);
    }

    @Override
    public void setInfoWindowAdapter(final InfoWindowAdapter adapter) {
        // Both info window callbacks wrap the marker the same way and return the adapter's View
        // unchanged.
        map.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            @Override
            public View getInfoContents(Marker marker) {
                return adapter.getInfoContents(new MarkerWrapper(marker));
            }

            @Override
            public View getInfoWindow(Marker marker) {
                return adapter.getInfoWindow(new MarkerWrapper(marker));
            }
        });
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public void setOnMapClickListener(final OnMapClickListener listener) {
        map.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Converts the SDK coordinate into the app's model before calling the listener.
                MGLatLng model = new MGLatLng(latLng.latitude, latLng.longitude);
                listener.onMapClick(model);
            }
        });
    }

    @Override
    public void zoomToSpan(MGLatLng southwest, MGLatLng northeast) {
        try {
            // Pads the fitted bounds by 250 on every side, so the two corners sit inside the
            // visible map rather than on its edges.
            LatLngBounds bounds = buildBounds(southwest, northeast);
            int padding = 250;
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void moveCamera(MGCameraUpdate update) {
        // Builds a camera position from the update's point and zoom with tilt and bearing both 0,
        // then animates to it.
        CameraUpdate amapUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(new LatLng(update.position.getLatitude(),
                        update.position.getLongitude()), update.zoom, 0, 0));
        map.animateCamera(amapUpdate);
    }

    @Override
    public void addMarkers(List<MGMarkerOptions> markerOptionsList) {
        try {
                // A null or empty list leaves the camera untouched. No markers are added here; the
                // list only decides where the camera goes.
                if(markerOptionsList != null && markerOptionsList.size() > 0) {
                    if (map == null) {
                        return;
                    }

                    // One marker gives a single point with no area to fit, so the camera centres
                    // on it at zoom 18. Two or more are fitted with padding 250.
                    if(markerOptionsList.size() == 1) {
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(toMarkerOptions(markerOptionsList.get(0)).getPosition(), 18f));
                    } else {
                        LatLngBounds bounds = buildMarkerBounds(markerOptionsList);
                        int padding = 250;
                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
                    }
                }
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public MGCircle addCircle(MGCircleOptions circleOptions) {
        // Adds the circle to the map immediately and returns it wrapped as an MGCircle.
        return toCircleModel(map.addCircle(toCircleOptions(circleOptions)));
    }

    @Override
    public AMap getMap() {
        return map;
    }

    /**
     * Unlike the constructor, swapping in a map here also turns off its on-screen zoom buttons.
     */
    public void setMap(AMap map) {
        this.map = map;
        this.map.getUiSettings().setZoomControlsEnabled(false);
    }
}
