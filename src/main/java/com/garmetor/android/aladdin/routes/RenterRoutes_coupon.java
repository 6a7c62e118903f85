/*
 * Adds the coupon detail, select and manage screens to RouteTable as Activity routes at priority 0
 * when init is called. /x_23 declares three String keys and /x_25 declares two keys typed by model
 * classes. RouteRequestBuilder(String) passes each of these on as the Type of the matching query
 * value, while /x_24 declares no keys at all.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.coupon.view.CouponDetailActivity;
import com.oblabex.renter.business.coupon.view.CouponManageActivity;
import com.oblabex.renter.business.coupon.view.CouponSelectActivity;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.data.model.RespCouponList;

/**
 * The renter routes whose targets are in coupon: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_coupon implements Initializer {

  /**
   * application is not used, and each entry is built in full before register receives it.
   */
  @Override
  public void init(Application application) {

    // The three coupon package values are Strings, so a status such as "01" is not reduced to 1.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CouponDetailActivity.class)
            .setPath("/x_23")
            .setPriority(0)
            .putParam("coupPkgId", String.class)
            .putParam("coupPkgName", String.class)
            .putParam("coupPkgStatus", String.class)
            .build()
    );

    // RespCouponList and Coupon are model classes. ArgParser returns and stores them as plain
    // strings.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CouponSelectActivity.class)
            .setPath("/x_25")
            .setPriority(0)
            .putParam("RespCouponList", RespCouponList.class)
            .putParam("Coupon", Coupon.class)
            .build()
    );

    // With nothing declared, every query value on a /x_24 URI is typed as String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CouponManageActivity.class)
            .setPath("/x_24")
            .setPriority(0)
            .build()
    );
  }
}
