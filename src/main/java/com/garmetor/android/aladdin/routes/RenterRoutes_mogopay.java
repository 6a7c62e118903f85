/*
 * Registers the web pay, pay status and pay screens as Activity routes at priority 0 with
 * RouteTable when init runs. Most declared keys are typed by model classes, and tradeLogIdList is
 * typed by a generic Type. RouteRequestBuilder(String) passes each declared Type, along with the
 * raw query value, to ArgParser.resolveWithBundle. payStatusEvent is declared on all three paths
 * and payType on /x_42 and /x_43, so a URI can use the same key names for each of them. bizType
 * and price are the only String keys.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.google.gson.reflect.TypeToken;
import com.oblabex.renter.business.mogopay.view.MoGoPayActivity;
import com.oblabex.renter.business.mogopay.view.MoGoWebPayActivity;
import com.oblabex.renter.business.mogopay.view.PayStatusActivity;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;
import java.util.ArrayList;

/**
 * The renter routes whose targets are in mogopay: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_mogopay implements Initializer {

  /**
   * application is unused. The TypeToken is an anonymous subclass created inside the second
   * registration, so a new Type object is built each time init runs.
   */
  @Override
  public void init(Application application) {

    // PayType, PayJson and PayStatusEvent are model classes. Each takes ArgParser's final branch
    // and stays a string.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MoGoWebPayActivity.class)
            .setPath("/x_42")
            .setPriority(0)
            .putParam("payType", PayType.class)
            .putParam("payJson", PayJson.class)
            .putParam("payStatusEvent", PayStatusEvent.class)
            .build()
    );

    // tradeLogIdList uses a Gson TypeToken, which keeps the generic type ArrayList<String> at
    // runtime in a way a class literal cannot. That Type equals none of ArgParser's classes, so
    // ArgParser treats it as a plain string. price is a String, so "0.10" stays "0.10" rather than
    // becoming 0.1.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PayStatusActivity.class)
            .setPath("/x_43")
            .setPriority(0)
            .putParam("bizType", String.class)
            .putParam("payStatusEvent", PayStatusEvent.class)
            .putParam("tradeLogIdList", new TypeToken<ArrayList<String>>() {}.getType())
            .putParam("price", String.class)
            .putParam("payType", PayType.class)
            .build()
    );

    // Only the model-class key payStatusEvent is declared here. It is shared with /x_42 and /x_43.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(MoGoPayActivity.class)
            .setPath("/x_41")
            .setPriority(0)
            .putParam("payStatusEvent", PayStatusEvent.class)
            .build()
    );
  }
}
