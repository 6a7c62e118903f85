/*
 * Registers the login, login-invalid, forgotten-password and update-password screens as Activity
 * routes at priority 0 with RouteTable when init runs. Their declared keys are mostly Strings,
 * with one boolean on /x_38. RouteRequestBuilder(String) uses these keys to type the query values
 * of a URI whose path matches. PhoneNumber is declared on /x_35 and /x_38 with the same
 * capitalization that the account-safety routes use. fromActivity on /login is the same key that
 * /bill/addbill and /creditpay/begin use.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.login.view.ForgetPassWordActivity;
import com.oblabex.renter.business.login.view.LoginActivity;
import com.oblabex.renter.business.login.view.LoginInvalidActivity;
import com.oblabex.renter.business.login.view.UpdatePassWordActivity;

/**
 * The renter routes whose targets are in login: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_login implements Initializer {

  /**
   * application is unused, and the four entries share no values.
   */
  @Override
  public void init(Application application) {

    // code is a String, so a value such as "0012" is passed as written and not read as a number.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(LoginInvalidActivity.class)
            .setPath("/logininvalid")
            .setPriority(0)
            .putParam("code", String.class)
            .putParam("msg", String.class)
            .build()
    );

    // Title and PhoneNumber are capitalized here, matching the keys of /x_12. Because both are
    // String, a differently spelled key is typed the same way as an undeclared one.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(ForgetPassWordActivity.class)
            .setPath("/x_35")
            .setPriority(0)
            .putParam("Title", String.class)
            .putParam("PhoneNumber", String.class)
            .build()
    );

    // "Cell" is capitalized, unlike the camel-case keys beside it. redirect is a String and is not
    // checked here.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(LoginActivity.class)
            .setPath("/login")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .putParam("redirect", String.class)
            .putParam("Cell", String.class)
            .build()
    );

    // canSkip is a boolean. "true" or "TRUE" gives true, "1" gives true, "0" or an empty value
    // gives false, and "yes" throws NumberFormatException.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(UpdatePassWordActivity.class)
            .setPath("/x_38")
            .setPriority(0)
            .putParam("PhoneNumber", String.class)
            .putParam("smsCode", String.class)
            .putParam("canSkip", boolean.class)
            .build()
    );
  }
}
