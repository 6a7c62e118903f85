/*
 * Copies route-planning arguments from a Bundle into a RoutePlanMapActivity. Start and end
 * coordinates and the start and end descriptions are read as strings, and a travel mode is read as
 * an int. Each field is set only when its key is present, and a null bundle changes nothing.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class RoutePlanMapActivityBinder implements Binder2 {

    private static final String startLat = "startLat";
    private static final String startLng = "startLng";
    private static final String endLat = "endLat";
    private static final String endLng = "endLng";
    private static final String startInfo = "startInfo";
    private static final String endInfo = "endInfo";
    /**
     * Unlike the other keys, "mode" differs from the name of the field it fills, commutingMode.
     */
    private static final String mode = "mode";

    @Override
    public void bind(Object target, Bundle bundle) {
        RoutePlanMapActivity activity = (RoutePlanMapActivity)target;

        if(bundle != null)
        {
            if(bundle.containsKey(this.startLat))
            {
                activity.startLat = bundle.getString(this.startLat);
            }
            if(bundle.containsKey(this.startLng))
            {
                activity.startLng = bundle.getString(this.startLng);
            }
            if(bundle.containsKey(this.endLat))
            {
                activity.endLat = bundle.getString(this.endLat);
            }
            if(bundle.containsKey(this.endLng))
            {
                activity.endLng = bundle.getString(this.endLng);
            }
            if(bundle.containsKey(this.startInfo))
            {
                activity.startInfo = bundle.getString(this.startInfo);
            }
            if(bundle.containsKey(this.endInfo))
            {
                activity.endInfo = bundle.getString(this.endInfo);
            }
            if(bundle.containsKey(this.mode))
            {
                // Bundle.getInt returns 0 when the stored value is not an int, so a mode sent with
                // another type arrives as 0.
                activity.commutingMode = bundle.getInt(this.mode);
            }
        }
    }

}
