/*
 * Registers five roomsearch screens with RouteTable, each as an ACTIVITY route at priority 0 built
 * from a path, a target class and typed argument keys. Most keys are Strings. One route carries
 * two model classes, and the route-plan route declares a single int. The keys roomId and
 * sourceType are the same strings the roomorder booking routes use, so one pair of values serves
 * all of them. Coordinates on both the route-plan and search routes are declared as text, not
 * numbers.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.roomsearch.view.activity.RoomComplainActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomDetailAccessRecordActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomDetailSelcetActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoomSearchInputActivity;
import com.oblabex.renter.business.roomsearch.view.activity.RoutePlanMapActivity;
import com.oblabex.renter.common.model.RoomDetail;
import com.oblabex.renter.room.data.detail.RoomDetailInfo;

/**
 * The renter routes whose targets are in roomsearch: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_roomsearch implements Initializer {

  /**
   * The application argument is unused. The five register calls run in the order shown, and each
   * one builds a fresh RouteEntry.
   */
  @Override
  public void init(Application application) {

    // /x_53 is the only route in this file built with no putParam call, so its entry carries no
    // argument keys.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomDetailAccessRecordActivity.class)
            .setPath("/x_53")
            .setPriority(0)
            .build()
    );

    // Both keys are model classes and take ArgParser's final String branch.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomDetailSelcetActivity.class)
            .setPath("/x_56")
            .setPriority(0)
            .putParam("RoomDetailInfo", RoomDetailInfo.class)
            .putParam("RoomDetail", RoomDetail.class)
            .build()
    );

    // /room/complain reuses the roomId and sourceType keys of the booking routes and adds
    // landlordId. All three are declared as String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomComplainActivity.class)
            .setPath("/room/complain")
            .setPriority(0)
            .putParam("roomId", String.class)
            .putParam("sourceType", String.class)
            .putParam("landlordId", String.class)
            .build()
    );

    // The coordinates are Strings rather than doubles, so "31.230416" is handed on digit for
    // digit. Only "mode" is parsed, as an int, where an empty value gives 0.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoutePlanMapActivity.class)
            .setPath("/room/routeplan")
            .setPriority(0)
            .putParam("startLat", String.class)
            .putParam("startLng", String.class)
            .putParam("endLat", String.class)
            .putParam("endLng", String.class)
            .putParam("startInfo", String.class)
            .putParam("endInfo", String.class)
            .putParam("mode", int.class)
            .build()
    );

    // All eleven arguments are Strings. As on /room/routeplan, lat and lng keep their text exactly
    // as given.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomSearchInputActivity.class)
            .setPath("/room/search")
            .setPriority(0)
            .putParam("searchFrom", String.class)
            .putParam("curSuggesstion", String.class)
            .putParam("brandId", String.class)
            .putParam("lat", String.class)
            .putParam("lng", String.class)
            .putParam("city", String.class)
            .putParam("cityCode", String.class)
            .putParam("address", String.class)
            .putParam("street", String.class)
            .putParam("streetNumber", String.class)
            .putParam("district", String.class)
            .build()
    );

  }
}
