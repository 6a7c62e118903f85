/*
 * Registers the two booking screens of roomorder with RouteTable as ACTIVITY routes at priority 0,
 * and every argument key is declared as String. Both routes share roomId and sourceType, so values
 * passed to the booking screen can be handed on to the success screen under the same keys. The
 * success route adds four more String keys of its own.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.roomorder.view.BookingRoomAcitivity;
import com.oblabex.renter.business.roomorder.view.BookingRoomSuccessAcitivity;

/**
 * The renter routes whose targets are in roomorder: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_roomorder implements Initializer {

  /**
   * application is not read. The booking route is registered first and its success screen second,
   * as the calls are written.
   */
  @Override
  public void init(Application application) {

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
  }
}
