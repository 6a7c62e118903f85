/*
 * Copies score, landlord name and time from the intent's "Antipyretic_Bundle" bundle into the
 * activity's fields, leaving them untouched when that bundle is absent; a missing "extra_score"
 * key gives 0.
 */
package com.oblabex.renter.business.zmxy.view;

public class ZmxyScoreLandlordActivity_Binder<T extends ZmxyScoreLandlordActivity> {
    public ZmxyScoreLandlordActivity_Binder(T t) {
        if(t.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
            t.score= t.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_score",0);
        if(t.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
            t.landlordName=t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_name");
        if(t.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
            t.time= t.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_time");

    }
}
