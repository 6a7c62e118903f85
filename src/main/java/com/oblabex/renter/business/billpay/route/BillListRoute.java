/*
 * Wraps BillListRouter so callers build and navigate in one call with no route settings.
 */
package com.oblabex.renter.business.billpay.route;

import android.content.Context;

import com.oblabex.renter.business.billpay.view.BillListRouter;

/**
 * Opens the bill list ("/bill/billlist") from places that have only a context.
 */
public class BillListRoute {

    public static void showBillList(Context context) {
        BillListRouter.newBuilder().build().navigate(context);
    }
}
