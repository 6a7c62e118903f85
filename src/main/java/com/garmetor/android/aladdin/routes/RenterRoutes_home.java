/*
 * Adds the home screen to RouteTable as an Activity route at priority 0 when init is called. It
 * declares three index keys that RouteRequestBuilder(String) passes to ArgParser as int.class.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.home.view.activity.NewHomeActivity;

/**
 * The renter routes whose targets are in home: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_home implements Initializer {

  /**
   * application is unused. These are the only int keys that a URI for /home can carry, and every
   * other key is typed as String.
   */
  @Override
  public void init(Application application) {

    // There are three int indexes. Under ArgParser an empty value gives 0, so a missing index and
    // an explicit "0" arrive the same.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(NewHomeActivity.class)
            .setPath("/home")
            .setPriority(0)
            .putParam("push_wish_index", int.class)
            .putParam("push_index", int.class)
            .putParam("extra_tab_index", int.class)
            .build()
    );
  }
}
