/*
 * Copies route endpoints, their labels and a traffic mode from the Bundle under
 * "Antipyretic_Bundle" in the launching intent into the activity. If that bundle is missing, every
 * field keeps its value. If a key is missing, the field becomes null, or 0 for trafficMode.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.oblabex.renter.maputil.map.model.MGLatLng;

public class RoutePlanMapActivity_Binder<T extends RoutePlanMapActivity> {

    public RoutePlanMapActivity_Binder(T t){
        if(t.getIntent().getBundleExtra("Antipyretic_Bundle") != null){
            // The cast assumes the value under extra_startLoc is an MGLatLng; a different type
            // throws ClassCastException.
            t.startLoc = (MGLatLng) t.getIntent().getBundleExtra("Antipyretic_Bundle").getParcelable("extra_startLoc");
        }
        if(t.getIntent().getBundleExtra("Antipyretic_Bundle") != null){
            t.endLoc = (MGLatLng) t.getIntent().getBundleExtra("Antipyretic_Bundle").getParcelable("extra_endLoc");
        }
        if(t.getIntent().getBundleExtra("Antipyretic_Bundle") != null){
            t.startInfo = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_startInfo");
        }
        if(t.getIntent().getBundleExtra("Antipyretic_Bundle") != null){
            t.endInfo = t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_endInfo");
        }
        if(t.getIntent().getBundleExtra("Antipyretic_Bundle") != null){
            t.trafficMode = t.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_bundle_key_traffic_mode", 0);
        }
    }
}
