/*
 * Adds one Activity route for the repair list to RouteTable when init is called.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.aftermarket.view.RepairListActivity;

/**
 * The renter routes whose targets are in aftermarket: the repair list, opened by the after-sales
 * push (MGRouerConstants.toRepairList).
 */
public class RenterRoutes_aftermarket implements Initializer {

  @Override
  public void init(Application application) {

    // Its priority is 1, above the 0 used in the other route files. RouteRequestBuilder copies
    // this value into routePriority, and the route declares no query keys.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RepairListActivity.class)
            .setPath("/self/aftermarketlist")
            .setPriority(1)
            .build()
    );
  }
}
