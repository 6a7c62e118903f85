/*
 * Registers the image preview and navigation screens as Activity routes at priority 0 when init
 * runs. The keys declared for /image_preview decide how RouteRequestBuilder(String) types the
 * query values of a matching URI, and any other key is typed as String.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.component.activity.ImagePreviewActivity;
import com.oblabex.renter.component.activity.NavigationActivity;

/**
 * The renter routes whose targets are in component: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_component implements Initializer {

  /**
   * application is unused, and each entry is built and handed to RouteTable.register on its own.
   */
  @Override
  public void init(Application application) {

    // images is one String, not a list. index is an int, so an empty value gives 0 and "0x3" gives
    // 3.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ImagePreviewActivity.class)
            .setPath("/image_preview")
            .setPriority(0)
            .putParam("title", String.class)
            .putParam("images", String.class)
            .putParam("index", int.class)
            .build()
    );

    // No arguments are declared for this path.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(NavigationActivity.class)
            .setPath("/navigation")
            .setPriority(0)
            .build()
    );
  }
}
