/*
 * Registers nine credit rent screens as Activity routes at priority 0 with RouteTable when init
 * runs. Five entries declare no keys. The rest declare keys typed as String or, for
 * /creditrent/authorizeresult, as a model class. RouteRequestBuilder(String) looks up these
 * declarations by the URI's path and types any undeclared key as String. fromActivity, the key of
 * /creditpay/begin, is the same key that /login and /bill/addbill declare.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.business.creditrent.view.CreditRentAuthorizeActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentAuthorizeResultActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentFaceScanActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentFaceScanResultActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentHomeActivity;
import com.oblabex.renter.business.creditrent.view.CreditRentWebActivity;
import com.oblabex.renter.business.creditrent.view.PeriodRecodDetailActivity;
import com.oblabex.renter.business.creditrent.view.PeriodRecordActivity;
import com.oblabex.renter.business.creditrent.view.RepaymentListActivity;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;

/**
 * The renter routes whose targets are in creditrent: a part of RenterRoutes, in a file of its own so
 * that these routes come into the build together with their screens.
 */
public class RenterRoutes_creditrent implements Initializer {

  /**
   * application is unused. The nine register calls run one after another, each with its own fully
   * built entry.
   */
  @Override
  public void init(Application application) {

    // The credit rent home declares no keys, so all of its query values arrive typed as String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentHomeActivity.class)
            .setPath("/creditrent/creditrenthome")
            .setPriority(0)
            .build()
    );

    // This path begins with /creditpay, unlike the other credit rent routes, and it targets an
    // Activity. The METHOD route /creditpay/creditrealbeginner is a separate path.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentWebActivity.class)
            .setPath("/creditpay/begin")
            .setPriority(0)
            .putParam("fromActivity", String.class)
            .build()
    );

    // lendId is declared as String.class, which is the same Type an undeclared key would get.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PeriodRecodDetailActivity.class)
            .setPath("/creditrent/periodrecoddetail")
            .setPriority(0)
            .putParam("lendId", String.class)
            .build()
    );

    // The face scan result page declares no keys, and its path differs from /creditrent/facescan
    // only by the trailing "result".
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentFaceScanResultActivity.class)
            .setPath("/creditrent/facescanresult")
            .setPriority(0)
            .build()
    );

    // The repayment list declares no keys, so a URI for it can carry any key, and each one is
    // typed as String.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(RepaymentListActivity.class)
            .setPath("/creditrent/repaymentlist")
            .setPriority(0)
            .build()
    );

    // /creditrent/authorize declares no keys, unlike /creditrent/authorizeresult, which declares
    // the model key RespCreditRentStatus.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentAuthorizeActivity.class)
            .setPath("/creditrent/authorize")
            .setPriority(0)
            .build()
    );

    // RespCreditRentStatus is a model class. ArgParser returns and stores it as plain text.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentAuthorizeResultActivity.class)
            .setPath("/creditrent/authorizeresult")
            .setPriority(0)
            .putParam("RespCreditRentStatus", RespCreditRentStatus.class)
            .build()
    );

    // payment_cycle and monthly_rental are Strings, so an amount such as "1500.50" is not
    // converted to a floating-point value.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(CreditRentFaceScanActivity.class)
            .setPath("/creditrent/facescan")
            .setPriority(0)
            .putParam("payment_cycle", String.class)
            .putParam("monthly_rental", String.class)
            .putParam("name", String.class)
            .build()
    );

    // The period record list declares no keys, while /creditrent/periodrecoddetail takes lendId.
    RouteTable.register(
        new RouteEntry.RouteBuilder()
            .setType(RouteType.ACTIVITY)
            .setTargetClass(PeriodRecordActivity.class)
            .setPath("/creditrent/periodrecord")
            .setPriority(0)
            .build()
    );
  }
}
