/*
 * Copies orderId, orderType and from from a Bundle into QBBWebActivity's package-private fields. A
 * null Bundle changes nothing, and an absent key leaves its field as it was.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class QBBWebActivityBinder implements Binder2 {
  private static final String orderId = "orderId";
  private static final String orderType = "orderType";
  private static final String from = "from";

  @Override
  public void bind(Object __target__, Bundle __params__) {
    QBBWebActivity __typedTarget__ = (QBBWebActivity) __target__;
    if (null != __params__) {
      if (__params__.containsKey(orderId)) {
        __typedTarget__.orderId = __params__.getString(orderId);
      }
      if (__params__.containsKey(orderType)) {
        __typedTarget__.orderType = __params__.getString(orderType);
      }
      if (__params__.containsKey(from)) {
        __typedTarget__.from = __params__.getString(from);
      }
    }
  }
}
