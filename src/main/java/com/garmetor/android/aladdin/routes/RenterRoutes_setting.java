/*
 * Registers the four settings screens with RouteTable as ACTIVITY routes at priority 0. None of
 * them declares an argument key, so each entry is only a path mapped to a target Activity class.
 * Callers can reach these screens by path alone and have nothing typed to pass.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.setting.view.AboutMoGoActivity;
import com.oblabex.renter.business.setting.view.FeedBackActivity;
import com.oblabex.renter.business.setting.view.PushSettingActivity;
import com.oblabex.renter.business.setting.view.SettingActivity;

/**
 * The renter routes whose targets are in setting: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_setting implements Initializer {

  /**
   * application is not read. init only performs the four register calls, in the order written.
   */
  @Override
  public void init(Application application) {

    // /push_setting is the one path here not of the /x_ form.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PushSettingActivity.class)
            .setPath("/push_setting")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(AboutMoGoActivity.class)
            .setPath("/x_59")
            .setPriority(0)
            .build()
    );

    // /x_61 is registered before /x_60, so the paths do not follow numeric order. Only the order
    // of the calls is fixed by the code.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(SettingActivity.class)
            .setPath("/x_61")
            .setPriority(0)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(FeedBackActivity.class)
            .setPath("/x_60")
            .setPriority(0)
            .build()
    );
  }
}
