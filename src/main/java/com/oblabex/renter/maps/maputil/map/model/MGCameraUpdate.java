/*
 * Immutable camera target, a position plus a zoom level, passed to MGMap.moveCamera.
 */
package com.oblabex.renter.maps.maputil.map.model;

import com.oblabex.renter.common.model.MGLatLng;

public class MGCameraUpdate {
    public final MGLatLng position;

    public final float zoom;

    public MGCameraUpdate(MGLatLng latLng, float zoom) {
        this.position = latLng;
        this.zoom = zoom;
    }

}
