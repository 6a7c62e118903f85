/*
 * Reads a serialized RenterInfo from the intent's bundle extra into the activity's renterInfo
 * field; with no bundle, the field keeps its value.
 */
package com.oblabex.renter.business.personaldata.view;

import com.oblabex.renter.model.mydata.RenterInfo;

public class MyDataEditActivity_Binder<T extends MyDataEditActivity> {
    public MyDataEditActivity_Binder(final T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.renterInfo = (RenterInfo) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_RenterInfo");
        }
    }
}
