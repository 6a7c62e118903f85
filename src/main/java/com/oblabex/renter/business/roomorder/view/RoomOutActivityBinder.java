/*
 * Copies orderId and orderType from a Bundle into RoomOutActivity's package-private fields. A null
 * Bundle changes nothing, and a missing key leaves its field untouched.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class RoomOutActivityBinder implements Binder2 {
  private static final String orderId = "orderId";
  private static final String orderType = "orderType";

  @Override
  public void bind(Object __target__, Bundle __params__) {
    RoomOutActivity __typedTarget__ = (RoomOutActivity) __target__;
    if (null != __params__) {
      if (__params__.containsKey(orderId)) {
        __typedTarget__.orderId = __params__.getString(orderId);
      }
      if (__params__.containsKey(orderType)) {
        __typedTarget__.orderType = __params__.getString(orderType);
      }
    }
  }
}
