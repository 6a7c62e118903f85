/*
 * Fills the current-location row of RoomSearchInputActivity on the main thread, but only when
 * searchFrom is "roomlisttraffic". If the location has an address, the row shows street plus
 * street number and starts a nearby search through LocationSelectClickListener. Otherwise it shows
 * a failure toast and makes the row retry through LocationRetryClickListener. Both listeners reach
 * the activity and location through this object's fields.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.oblabex.renter.R;
import com.oblabex.renter.common.utils.LocationService;

import io.reactivex.functions.Consumer;

class CurrentLocationUpdater implements Consumer<LocationService.MyLocation> {

    final RoomSearchInputActivity activity;
    /**
     * The location to render, captured at construction; accept draws from this field rather than
     * from its argument.
     */
    final LocationService.MyLocation location;

    CurrentLocationUpdater(RoomSearchInputActivity activity, LocationService.MyLocation location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void accept(LocationService.MyLocation myLocation) throws Exception {
        if (TextUtils.equals(activity.searchFrom, "roomlisttraffic")) {
            activity.llCurrentLoc.setVisibility(View.VISIBLE);
            // A location counts as usable only if its address is non-empty, although the shown
            // text comes from street and streetNumber.
            if (location != null && !TextUtils.isEmpty(location.address)) {
                StringBuilder stringBuilder = new StringBuilder();
                if (!TextUtils.isEmpty(location.street)) {
                    stringBuilder.append(location.street);
                }
                if (!TextUtils.isEmpty(location.streetNumber)) {
                    stringBuilder.append(location.streetNumber);
                }
                // Example: street "Main Rd" and number "12" give "Main Rd12" with no separator; if
                // both are empty, a generic current-location label is shown.
                if (!TextUtils.isEmpty(stringBuilder.toString())) {
                    activity.tvCurLocAddr.setText(stringBuilder.toString());
                } else {
                    activity.tvCurLocAddr.setText(activity.getString(R.string.roomsearch_now_loc));
                }
                activity.rlCurrentLocItem.setOnClickListener(new
                        LocationSelectClickListener(this));
            } else {
                activity.toast(activity.getString(R.string.roomsearch_loc_fail));
                activity.tvCurLocAddr.setText(activity.getString(R.string.roomsearch_loc_agian));
                activity.rlCurrentLocItem.setOnClickListener(new
                        LocationRetryClickListener(this));
            }
        }
    }
}
