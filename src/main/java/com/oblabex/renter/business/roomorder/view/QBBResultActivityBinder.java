/*
 * Copies the three launch arguments from a Bundle into the matching package-private fields of
 * QBBResultActivity. A null Bundle changes nothing, and a key that is absent leaves its field at
 * its current value.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class QBBResultActivityBinder implements Binder2 {
  private static final String type = "type";
  private static final String orderId = "orderId";
  private static final String orderType = "orderType";

  @Override
  public void bind(Object __target__, Bundle __params__) {
    QBBResultActivity __typedTarget__ = (QBBResultActivity) __target__;
    if (null != __params__) {
      if (__params__.containsKey(type)) {
        __typedTarget__.type = __params__.getString(type);
      }
      if (__params__.containsKey(orderId)) {
        __typedTarget__.orderId = __params__.getString(orderId);
      }
      if (__params__.containsKey(orderType)) {
        __typedTarget__.orderType = __params__.getString(orderType);
      }
    }
  }
}
