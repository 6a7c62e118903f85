/*
 * Passes two points and their names to RoomDetailNavigator.openRoute in the public-transport mode.
 */
package com.oblabex.renter.engine;

import android.content.Context;

import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.common.model.MGLatLng;

/**
 * Opens the route plan between two places, by public transport (the commute mode).
 */
public class RouteLauncher {

    private static final int MODE_BUS = 3;

    public static void navigateTo(Context context, MGLatLng from, MGLatLng to, String fromName, String toName) {
        // A missing point returns silently, so the caller gets neither an error nor a screen; null
        // names are passed on as they are.
        if (from == null || to == null) {
            return;
        }
        RoomDetailNavigator.openRoute(context, from, fromName, to, toName, MODE_BUS);
    }
}
