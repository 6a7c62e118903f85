/*
 * Callbacks from MapController for a tapped cluster marker and finished camera moves;
 * onZoomChanged returns whether the move was handled.
 */
package com.oblabex.renter.maps.op;

import com.amap.api.maps.model.LatLng;
import com.oblabex.renter.maps.data.model.ClusterItem;

public interface ClusterListener {
    void onMarkerClicked(String type, ClusterItem item);

    boolean onZoomChanged(LatLng target, float zoom);
}
