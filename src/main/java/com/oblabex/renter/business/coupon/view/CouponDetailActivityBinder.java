/*
 * Copies the three route arguments from a Bundle into the matching fields of a
 * CouponDetailActivity.
 */
package com.oblabex.renter.business.coupon.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CouponDetailActivityBinder implements Binder2 {
    private static final String coupPkgId = "coupPkgId";
    private static final String coupPkgName = "coupPkgName";
    private static final String coupPkgStatus = "coupPkgStatus";

    @Override
    public void bind(Object target, Bundle bundle) {
        // The cast throws if the target is any other type.
        CouponDetailActivity act= (CouponDetailActivity) target;
        // A null bundle changes nothing, and an absent key leaves its field as it was.
        if (bundle != null) {
            if (bundle.containsKey(coupPkgId)) {
                act.coupPkgId = bundle.getString(coupPkgId);
            }
            if (bundle.containsKey(coupPkgName)) {
                act.coupPkgName = bundle.getString(coupPkgName);
            }
            if (bundle.containsKey(coupPkgStatus)) {
                act.coupPkgStatus = bundle.getString(coupPkgStatus);
            }
        }
    }
}
