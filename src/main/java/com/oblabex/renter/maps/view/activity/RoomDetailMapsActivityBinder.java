/*
 * Copies launch extras from a Bundle into fields of a RoomDetailMapsActivity that arrives as a
 * plain Object. Each value is read only when its key is present, so an absent key leaves that
 * field's current value untouched, and a null bundle changes nothing.
 */
package com.oblabex.renter.maps.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.common.model.MGLatLng;

public class RoomDetailMapsActivityBinder implements Binder2 {

    @Override
    public void bind(Object obj, Bundle extras) {
        // The cast throws ClassCastException if obj is any other type.
        RoomDetailMapsActivity target = (RoomDetailMapsActivity) obj;
        if (extras != null) {
            if (extras.containsKey(startLoc)) {
                target.startLocTemp = (MGLatLng) extras.getSerializable(startLoc);

            }
            if (extras.containsKey(endLoc)) {
                target.endLocTemp = (MGLatLng) extras.getSerializable(endLoc);
            }
            if (extras.containsKey(startInfo)) {
                target.startInfo = extras.getString(startInfo);
            }
            if (extras.containsKey(endInfo)) {
                target.endInfo = extras.getString(endInfo);
            }
            // getInt returns 0 if the value stored under this key is not an int.
            if (extras.containsKey(bundle_key_traffic_mode)) {
                target.commutingMode = extras.getInt(bundle_key_traffic_mode);
            }
            // The end latitude and longitude come in as Strings, apart from the serializable
            // endLoc point.
            if (extras.containsKey(endLat)) {
                target.lat = extras.getString(endLat);
            }
            if (extras.containsKey(endLng)) {
                target.lng = extras.getString(endLng);
            }
        }
    }

    /**
     * A sender must put its values under these exact key strings.
     */
    private static final String startLoc = "startLoc";
    private static final String endLoc = "endLoc";
    private static final String startInfo = "startInfo";
    private static final String endInfo = "endInfo";
    private static final String bundle_key_traffic_mode = "bundle_key_traffic_mode";
    private static final String endLat = "endLat";
    private static final String endLng = "endLng";
}
