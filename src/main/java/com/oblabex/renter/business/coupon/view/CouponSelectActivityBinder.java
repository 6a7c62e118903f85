/*
 * Copies launch extras into CouponSelectActivity's argument fields, each only when its key is
 * present, so a missing key leaves that field unchanged and a null Bundle changes nothing. Values
 * are read as Serializable and cast, so the stored objects must have these types.
 */
package com.oblabex.renter.business.coupon.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.data.model.RespCouponList;

public class CouponSelectActivityBinder implements Binder2 {

  private static final String RespCouponList = "RespCouponList";
  private static final String Coupon = "Coupon";

  @Override public void bind(Object target, Bundle sourceExtra) {
    CouponSelectActivity local = (CouponSelectActivity) target;
    if (sourceExtra != null) {
      if (sourceExtra.containsKey(RespCouponList)) {
        local.respCouponList = (RespCouponList) sourceExtra.getSerializable(RespCouponList);
      }
      if (sourceExtra.containsKey(Coupon)) {
        local.selectCoupon = (Coupon) sourceExtra.getSerializable(Coupon);
      }
    }
  }
}
