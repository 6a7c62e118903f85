/*
 * Registers five schedule and room screens as Activity routes at priority 0 with RouteTable when
 * init runs. /x_33 and /x_32 share the scheduledReserveInfo key, which is typed by its model
 * class. /room/similar declares two String keys, and the remaining two routes declare none.
 * RouteRequestBuilder(String) looks up these declarations by the path of a URI and types each
 * undeclared query key as String.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.home.view.activity.MyScheduleEvaluationActivity;
import com.oblabex.renter.business.home.view.activity.RoomSimilarActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleCheckInActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleEvaluationActivity;
import com.oblabex.renter.business.home.view.activity.ScheduleHistoryActivity;
import com.oblabex.renter.model.homepage.schedule.ScheduledReserveInfo;

/**
 * The renter routes whose targets are in homepages: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_homepages implements Initializer {

  /**
   * application is unused, and each entry is complete when it is handed to register.
   */
  @Override
  public void init(Application application) {

    // ScheduledReserveInfo matches no ArgParser branch. ArgParser returns the raw string for it
    // and stores it with putString, not as a built object.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ScheduleEvaluationActivity.class)
            .setPath("/x_33")
            .setPriority(0)
            .putParam("scheduledReserveInfo", ScheduledReserveInfo.class)
            .build()
    );

    // The "type" String sits beside the same model-class key that /x_33 uses.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ScheduleCheckInActivity.class)
            .setPath("/x_32")
            .setPriority(0)
            .putParam("type", String.class)
            .putParam("scheduledReserveInfo", ScheduledReserveInfo.class)
            .build()
    );

    // The schedule history declares no keys, so a URI for /schedule/schedulehistory types all of
    // its query values as String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ScheduleHistoryActivity.class)
            .setPath("/schedule/schedulehistory")
            .setPriority(0)
            .build()
    );

    // /x_31 declares no keys either, and unlike /x_33 it takes no scheduledReserveInfo.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MyScheduleEvaluationActivity.class)
            .setPath("/x_31")
            .setPriority(0)
            .build()
    );

    // roomId and sourceType are declared as String.class, which is the same Type that
    // RouteRequestBuilder gives an undeclared key.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomSimilarActivity.class)
            .setPath("/room/similar")
            .setPriority(0)
            .putParam("roomId", String.class)
            .putParam("sourceType", String.class)
            .build()
    );
  }
}
