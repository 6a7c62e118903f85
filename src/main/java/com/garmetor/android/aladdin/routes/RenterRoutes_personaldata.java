/*
 * Registers the personal-data screens with RouteTable as four ACTIVITY routes at priority 0, each
 * built from a path, a target class and typed argument keys. Unlike the order routes, the class
 * given to putParam varies per key: String, int or a model class. Most keys are capitalized, and a
 * model key is spelled the same as its class, e.g. "RespPersonalItem" with RespPersonalItem.class.
 * Callers must use those exact spellings.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.personaldata.view.InputContentActivity;
import com.oblabex.renter.business.personaldata.view.LandLordContactActivity;
import com.oblabex.renter.business.personaldata.view.MyDataActivity;
import com.oblabex.renter.business.personaldata.view.MyDataEditActivity;
import com.oblabex.renter.model.homepage.RespPersonalItem;
import com.oblabex.renter.model.mydata.RenterInfo;

/**
 * The renter routes whose targets are in personaldata: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_personaldata implements Initializer {

  /**
   * The application argument is not used. init only builds the four entries and registers them in
   * the order shown.
   */
  @Override
  public void init(Application application) {

    // /x_45 carries a single RespPersonalItem argument, under a key spelled exactly like its
    // class.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(LandLordContactActivity.class)
            .setPath("/x_45")
            .setPriority(0)
            .putParam("RespPersonalItem", RespPersonalItem.class)
            .build()
    );

    // /x_46 has no putParam call, so its entry declares no argument keys at all.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MyDataActivity.class)
            .setPath("/x_46")
            .setPriority(0)
            .build()
    );

    // InputSize and RespCode are ints. "0x10" and "16" both give 16, and a value beyond int range
    // such as "3000000000" throws.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(InputContentActivity.class)
            .setPath("/x_44")
            .setPriority(0)
            .putParam("Title", String.class)
            .putParam("Hint", String.class)
            .putParam("InputSize", int.class)
            .putParam("Content", String.class)
            .putParam("RespCode", int.class)
            .build()
    );

    // User and RenterInfo are model classes. Under ArgParser they fall to the String branch.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MyDataEditActivity.class)
            .setPath("/x_47")
            .setPriority(0)
            .putParam("User", User.class)
            .putParam("RenterInfo", RenterInfo.class)
            .build()
    );
  }
}
