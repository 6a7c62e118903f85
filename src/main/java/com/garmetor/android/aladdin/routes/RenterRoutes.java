/*
 * Registers two routes in RouteTable when the application initialises. Both are METHOD routes
 * targeting RouteActions with priority 0, and each entry lists its parameter names with the types
 * used to convert incoming text.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import android.content.Context;

import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.helper.RouteActions;


public class RenterRoutes implements Initializer {

  @Override
  public void init(Application application) {

    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.METHOD)
            .setTargetClass(RouteActions.class)
            .setPath("/call/wechatprogram")
            .setPriority(0)
            .putParam("userName", String.class)
            .putParam("path", String.class)
            .build()
    );

    // The only parameter is typed Context, which ArgParser fills from the caller's context instead
    // of parsing text.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.METHOD)
            .setTargetClass(RouteActions.class)
            .setPath("/creditpay/creditrealbeginner")
            .setPriority(0)
            .putParam("context", Context.class)
            .build()
    );
  }

}
