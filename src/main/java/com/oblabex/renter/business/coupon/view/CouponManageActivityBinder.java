/*
 * Route binder for the coupon-management activity; it casts the instance and reads nothing from
 * the bundle.
 */
package com.oblabex.renter.business.coupon.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CouponManageActivityBinder implements Binder2 {
    @Override
    public void bind(Object instance, Bundle bundle) {
        CouponManageActivity activity = (CouponManageActivity) instance;
    }
}
