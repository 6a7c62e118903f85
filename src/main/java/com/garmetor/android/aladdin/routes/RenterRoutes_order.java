/*
 * Registers the lease order screens with RouteTable when init runs, one RouteEntry per path. Every
 * entry is built the same way: ACTIVITY type, the target Activity class, the path string, priority
 * 0, and argument keys each paired with a class, which here is always String. No state is held
 * between calls apart from what RouteTable keeps, so the only order the code sets is the order of
 * the register calls inside init. Keys are plain strings and must match, letter for letter, what
 * callers and target screens use.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.roomorder.view.ContractActivity;
import com.oblabex.renter.business.roomorder.view.HandSignLoadingActivity;
import com.oblabex.renter.business.roomorder.view.OrderDetailActivity;
import com.oblabex.renter.business.roomorder.view.OrderListActivity;
import com.oblabex.renter.business.roomorder.view.QBBLoadingActivity;
import com.oblabex.renter.business.roomorder.view.QBBResultActivity;
import com.oblabex.renter.business.roomorder.view.QBBWebActivity;
import com.oblabex.renter.business.roomorder.view.RoomOutActivity;
import com.oblabex.renter.business.roomorder.view.TransFormWelcomeActivity;

/**
 * The lease order routes of roomorder whose screens are in the build, in a file of their own so that
 * they work before the rest of RenterRoutes_roomorder.
 */
public class RenterRoutes_order implements Initializer {

  /**
   * The application argument is not read. Each call of init builds fresh entries and hands all
   * nine to RouteTable again.
   */
  @Override
  public void init(Application application) {

    // /order/list takes only fromActivity. The detail and contract routes share this key.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(OrderListActivity.class)
            .setPath("/order/list")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .build()
    );

    // /order/detail adds orderId and orderType to fromActivity. That pair recurs on every other
    // route in this file except /x_50.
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

    // /order/roomout drops fromActivity and keeps only the orderId and orderType pair.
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

    // /order/contract has the longest key list, with six Strings. contractId, businType and
    // previewType appear on no other route in this file.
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

    // Apart from the target class and the path, this builder chain is identical to the
    // /handsign/loading one above it.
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

    // /qbb/loading is registered last. Its builder chain differs from the /qbb/web one only in
    // target class and path.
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
