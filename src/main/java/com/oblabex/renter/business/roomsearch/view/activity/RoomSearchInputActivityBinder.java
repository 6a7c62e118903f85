/*
 * Copies launch arguments from a Bundle into eleven string fields of a RoomSearchInputActivity.
 * Each field has a key of the same text as its name. A field is set only when its key is present
 * in the bundle, so a missing key leaves the activity's current value in place. A null bundle
 * changes nothing.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class RoomSearchInputActivityBinder implements Binder2 {

    /**
     * These key strings must match the keys the launching side puts in the Bundle; a mismatch
     * leaves the field unset without any error.
     */
    private static final String searchFrom = "searchFrom";
    private static final String curSuggesstion = "curSuggesstion";
    private static final String brandId = "brandId";
    private static final String lat = "lat";
    private static final String lng = "lng";
    private static final String city = "city";
    private static final String cityCode = "cityCode";
    private static final String address = "address";
    private static final String street = "street";
    private static final String streetNumber = "streetNumber";
    private static final String district = "district";

    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws ClassCastException if target is any other type, so this binder may only
        // be handed a RoomSearchInputActivity.
        RoomSearchInputActivity activity = (RoomSearchInputActivity)target;

        if(bundle != null)
        {
            // Checking containsKey first keeps the field's earlier value when the key is absent;
            // getString alone would return null and overwrite it. A present key holding a
            // non-String value still yields null.
            if(bundle.containsKey(this.searchFrom))
            {
                activity.searchFrom = bundle.getString(this.searchFrom);
            }
            if(bundle.containsKey(this.curSuggesstion))
            {
                activity.curSuggesstion = bundle.getString(this.curSuggesstion);
            }
            if(bundle.containsKey(this.brandId))
            {
                activity.brandId = bundle.getString(this.brandId);
            }
            // Coordinates arrive as strings, so any number parsing happens in the activity, not
            // here.
            if(bundle.containsKey(this.lat))
            {
                activity.lat = bundle.getString(this.lat);
            }
            if(bundle.containsKey(this.lng))
            {
                activity.lng = bundle.getString(this.lng);
            }
            if(bundle.containsKey(this.city))
            {
                activity.city = bundle.getString(this.city);
            }
            if(bundle.containsKey(this.cityCode))
            {
                activity.cityCode = bundle.getString(this.cityCode);
            }
            if(bundle.containsKey(this.address))
            {
                activity.address = bundle.getString(this.address);
            }
            if(bundle.containsKey(this.street))
            {
                activity.street = bundle.getString(this.street);
            }
            if(bundle.containsKey(this.streetNumber))
            {
                activity.streetNumber = bundle.getString(this.streetNumber);
            }
            if(bundle.containsKey(this.district))
            {
                activity.district = bundle.getString(this.district);
            }
        }
    }

}
