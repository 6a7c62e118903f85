/*
 * Adds the city select and footprint screens to RouteTable as Activity routes at priority 0 when
 * init is called.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.home.view.activity.CitySelectActivity;
import com.oblabex.renter.business.home.view.activity.FootprintActivity;

/**
 * The renter routes of the city list and the footprint (business/home screens): a part of
 * RenterRoutes_homepages, in a file of its own so that they come into the build with their screens.
 */
public class RenterRoutes_homefeed implements Initializer {

  /**
   * application is not used by either registration.
   */
  @Override
  public void init(Application application) {

    // /x_29 declares no keys, so a URI for it types every query value as String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CitySelectActivity.class)
            .setPath("/x_29")
            .setPriority(0)
            .build()
    );

    // /wish/footprint sits under /wish while its target is in the business home view package, and
    // it declares no keys.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(FootprintActivity.class)
            .setPath("/wish/footprint")
            .setPriority(0)
            .build()
    );
  }
}
