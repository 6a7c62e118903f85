/*
 * Gives callers a builder for the route "/x_24"; it adds nothing beyond what ActivityBuilder
 * offers.
 */
package com.oblabex.renter.business.coupon.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

public class CouponRouter {

  public static CouponRouteBuilder newBuilder() {
    return new CouponRouteBuilder();
  }

  public static class CouponRouteBuilder extends ActivityBuilder<CouponRouteBuilder> {

    CouponRouteBuilder() {
      super("/x_24");
    }

  }
}
