/*
 * Defines the map operations the app uses without tying callers to one map SDK: markers, circles,
 * camera moves, span zoom, and click and info-window callbacks. T is the type of the underlying
 * map object that getMap exposes.
 */
package com.oblabex.renter.maps.maputil.map.api;

import android.view.View;

import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.maps.maputil.map.model.MGCircle;
import com.oblabex.renter.maps.maputil.map.model.MGCircleOptions;
import com.oblabex.renter.maps.maputil.map.model.MGCameraUpdate;
import com.oblabex.renter.maps.maputil.map.model.MGMarkerOptions;

import java.util.List;

public interface MGMap<T> {

    void clear();

    void setOnMarkerClickListener(OnMarkerClickListener listener);

    void moveCamera(MGCameraUpdate update);

    void setInfoWindowAdapter(InfoWindowAdapter adapter);

    void setOnMapClickListener(OnMapClickListener listener);

    void zoomToSpan(MGLatLng min, MGLatLng max);

    void addMarkers(List<MGMarkerOptions> markerOptionsList);

    /**
     * Returns an MGMarker handle that later calls such as showInfoWindow or remove act on.
     */
    MGMarker addMarker(MGMarkerOptions options);

    MGCircle addCircle(MGCircleOptions options);

    T getMap();

    interface OnMarkerClickListener{
         boolean onMarkerClick(MGMarker marker);
    }

    interface OnMapClickListener{
         void onMapClick(MGLatLng latLng);
    }

    interface InfoWindowAdapter {
        View getInfoWindow(MGMarker marker);
        View getInfoContents(MGMarker marker);
    }

}
