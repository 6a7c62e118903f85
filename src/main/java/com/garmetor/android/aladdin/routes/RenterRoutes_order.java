package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.roomorder.view.ContractActivity;
import com.oblabex.renter.business.roomorder.view.OrderDetailActivity;
import com.oblabex.renter.business.roomorder.view.OrderListActivity;
import com.oblabex.renter.business.roomorder.view.RoomOutActivity;
import com.oblabex.renter.business.roomorder.view.TransFormWelcomeActivity;

/**
 * The lease order routes of roomorder whose screens are in the build, in a file of their own so that
 * they work before the rest of RenterRoutes_roomorder.
 */
public class RenterRoutes_order implements Initializer {

  @Override
  public void init(Application application) {

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(OrderListActivity.class)
            .setPath("/order/list")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(OrderDetailActivity.class)
            .setPath("/order/detail")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RoomOutActivity.class)
            .setPath("/order/roomout")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .build()
    );

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ContractActivity.class)
            .setPath("/order/contract")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .putParam("orderId", String.class)
            .putParam("orderType", String.class)
            .putParam("contractId", String.class)
            .putParam("businType", String.class)
            .putParam("previewType", String.class)
            .build()
    );

    // No arguments are declared, so this path takes no typed values.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(TransFormWelcomeActivity.class)
            .setPath("/x_50")
            .setPriority(0)
            .build()
    );
  }
}
