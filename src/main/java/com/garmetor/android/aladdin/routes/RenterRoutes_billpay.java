/*
 * Registers the three bill screens with RouteTable as Activity routes at priority 0 when init
 * runs. Every declared key is a String except tab_pos on /bill/billlist.
 * RouteRequestBuilder(String) uses these declarations to type the query values of a URI whose path
 * matches. A key that a URI carries but that is not declared for its path still reaches ArgParser,
 * typed as String. orderId appears on both /bill/addbill and /x_19, so the same query key works
 * for both paths.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.billpay.view.AddBillActivity;
import com.oblabex.renter.business.billpay.view.BillDetailActivity;
import com.oblabex.renter.business.billpay.view.BillListActivity;

/**
 * The renter routes whose targets are in billpay: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_billpay implements Initializer {

  /**
   * application goes unused. The three register calls share no values, and each one builds its
   * entry from setType through build before handing it over.
   */
  @Override
  public void init(Application application) {

    // All arguments are Strings, so an id such as "007" keeps its leading zeros. An int type would
    // have turned it into 7.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(AddBillActivity.class)
            .setPath("/bill/addbill")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("title", String.class)
            .putParam("fromActivity", String.class)
            .putParam("hwKeyId", String.class)
            .build()
    );

    // "activity_name" is snake case, while /bill/addbill uses "fromActivity". These are separate
    // keys, not spellings of one key.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BillDetailActivity.class)
            .setPath("/x_19")
            .setPriority(0)
            .putParam("orderId", String.class)
            .putParam("billId", String.class)
            .putParam("activity_name", String.class)
            .build()
    );

    // "tab_pos" is an int. Under ArgParser an empty value gives 0, "0x2" gives 2, and "two" throws
    // NumberFormatException. "order_id" is a different key from the "orderId" used on other bill
    // and order routes.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BillListActivity.class)
            .setPath("/bill/billlist")
            .setPriority(0)
            .putParam("tab_pos", int.class)
            .putParam("order_id", String.class)
            .putParam("activity_name", String.class)
            .build()
    );
  }
}
