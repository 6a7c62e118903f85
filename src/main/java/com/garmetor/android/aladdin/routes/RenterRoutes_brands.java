/*
 * Adds the preferred-brand Activity route to RouteTable at priority 0 when init is called.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.brands.view.PreferredBrandActivity;

/**
 * The renter routes whose targets are in brands: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_brands implements Initializer {

  /**
   * application is not read.
   */
  @Override
  public void init(Application application) {

    // No keys are declared, so a URI for /room/brandhome passes every query value on typed as
    // String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PreferredBrandActivity.class)
            .setPath("/room/brandhome")
            .setPriority(0)
            .build()
    );
  }
}
