/*
 * Adds the developer settings and log screens to RouteTable as Activity routes at priority 0 when
 * init is called.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.devsettings.LogActivity;
import com.oblabex.renter.business.devsettings.activity.DevSettingsActivity;

/**
 * The renter routes whose targets are in devsettings: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_devsettings implements Initializer {

  /**
   * application is unused.
   */
  @Override
  public void init(Application application) {

    // /x_26 declares no keys, so any query value on it is typed as String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(DevSettingsActivity.class)
            .setPath("/x_26")
            .setPriority(0)
            .build()
    );

    // /x_27 also declares no keys. Its target, LogActivity, comes from the devsettings package
    // itself and not from its activity subpackage.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(LogActivity.class)
            .setPath("/x_27")
            .setPriority(0)
            .build()
    );
  }
}
