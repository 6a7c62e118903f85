/*
 * Adds four Activity routes to RouteTable, each at priority 0, when init is called. The keys and
 * types declared with putParam are what RouteRequestBuilder(String) reads to type a query value
 * for that path.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.accountsafe.view.BindingEmailActivity;
import com.oblabex.renter.business.accountsafe.view.BindingPhoneActivity;
import com.oblabex.renter.business.accountsafe.view.CheckSMSCodeActivity;
import com.oblabex.renter.business.accountsafe.view.UpdatePayPassWordActivity;

/**
 * The renter routes whose targets are in accountsafe: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_accountsafe implements Initializer {

  /**
   * application is not used, and each route is built in full and registered on its own.
   */
  @Override
  public void init(Application application) {

    // /x_7 declares no keys, so any query value sent to it is typed as String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BindingEmailActivity.class)
            .setPath("/x_7")
            .setPriority(0)
            .build()
    );

    // PhoneNumber is declared as String.class, the same Type that RouteRequestBuilder gives an
    // undeclared key.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(BindingPhoneActivity.class)
            .setPath("/x_9")
            .setPriority(0)
            .putParam("PhoneNumber", String.class)
            .build()
    );

    // "phoneNumber" is lowercase here, while /x_9, /x_12 and /x_38 use "PhoneNumber". Neither key
    // can stand in for the other.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(UpdatePayPassWordActivity.class)
            .setPath("/x_14")
            .setPriority(0)
            .putParam("phoneNumber", String.class)
            .putParam("smsCode", String.class)
            .build()
    );

    // This is the same capitalized PhoneNumber key as /x_9, and it sits beside a Title key that is
    // also capitalized.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CheckSMSCodeActivity.class)
            .setPath("/x_12")
            .setPriority(0)
            .putParam("PhoneNumber", String.class)
            .putParam("Title", String.class)
            .build()
    );
  }
}
