package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.roomorder.view.BookingRoomAcitivity;
import com.oblabex.renter.business.roomorder.view.BookingRoomSuccessAcitivity;
import com.oblabex.renter.business.roomorder.view.HandSignLoadingActivity;
import com.oblabex.renter.business.roomorder.view.QBBLoadingActivity;
import com.oblabex.renter.business.roomorder.view.QBBResultActivity;
import com.oblabex.renter.business.roomorder.view.QBBWebActivity;

/**
 * The renter routes whose targets are in roomorder: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_roomorder implements Initializer {

  @Override
  public void init(Application application) {

    // The keys orderId, orderType and from match those on /qbb/web and /qbb/loading, so one
    // argument set fits all three paths.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(HandSignLoadingActivity.class)
            .setPath("/handsign/loading")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("from", String.class)
            .build()
    );


    // roomId and sourceType are the same String pair used on /room/similar and /room/complain.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BookingRoomAcitivity.class)
            .setPath("/room/booking")
            .setPriority(0)
            .putParam("roomId", String.class)
            .putParam("sourceType", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(QBBWebActivity.class)
            .setPath("/qbb/web")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("from", String.class)
            .build()
    );


    // lookTime is a String, so any time text passes through unparsed and no date format is
    // enforced here.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BookingRoomSuccessAcitivity.class)
            .setPath("/x_49")
            .setPriority(0)
            .putParam("roomId", String.class)
            .putParam("sourceType", String.class)
            .putParam("roomDesc", String.class)
            .putParam("lookTime", String.class)
            .putParam("actId", String.class)
            .putParam("bookActIconUrl", String.class)
            .build()
    );

    // This route uses "type" where the other qbb routes use "from", so the two keys are not
    // interchangeable.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(QBBResultActivity.class)
            .setPath("/qbb/result")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("type", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(QBBLoadingActivity.class)
            .setPath("/qbb/loading")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("from", String.class)
            .build()
    );

  }
}
