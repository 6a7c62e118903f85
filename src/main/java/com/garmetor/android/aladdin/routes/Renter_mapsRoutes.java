/*
 * Registers two ACTIVITY routes with RouteTable at priority 0: /home/maproomnew to
 * MapsRoomActivity with no declared parameters, and /room/detail/maps to RoomDetailMapsActivity
 * with seven.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.maps.MapsRoomActivity;
import com.oblabex.renter.maps.view.activity.RoomDetailMapsActivity;

public class Renter_mapsRoutes implements Initializer {

    @Override
    public void init(Application application) {
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(MapsRoomActivity.class)
                        .setPath("/home/maproomnew")
                        .setPriority(0)
                        .build());
        // The end point is declared in two forms, as an MGLatLng under "endLoc" and as the strings
        // "endLat" and "endLng", while the start point has only the MGLatLng form.
        // "bundle_key_traffic_mode" is the one primitive, declared as int.class.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(RoomDetailMapsActivity.class)
                        .setPath("/room/detail/maps")
                        .setPriority(0)
                        .putParam("startLoc", MGLatLng.class)
                        .putParam("endLoc", MGLatLng.class)
                        .putParam("startInfo", String.class)
                        .putParam("endInfo", String.class)
                        .putParam("bundle_key_traffic_mode", int.class)
                        .putParam("endLat", String.class)
                        .putParam("endLng", String.class)
                        .build());
    }
}
