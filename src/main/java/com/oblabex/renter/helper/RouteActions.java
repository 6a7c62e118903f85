/*
 * Exposes two static route targets. One starts a credit-rent flow from an activity context; the
 * other launches a WeChat mini program using the application context.
 */
package com.oblabex.renter.helper;

import android.content.Context;

import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.BaseApplication;
import com.oblabex.renter.room.rating.CreditRentHelper;

public class RouteActions {

    @Route(value = "/creditPay/creditRealBeginner")
    public static void creditRealBeginner(@Arg Context c) {
        // Only a BaseActivity can host the helper; for any other context the call does nothing.
        if (c instanceof BaseActivity) {
            // Bound to the calling activity on each call; an earlier check still running is cancelled.
            if (creditHelper != null) {
                creditHelper.cancelRequest();
            }
            creditHelper = new CreditRentHelper((BaseActivity) c);
            creditHelper.openCreditRent("SchemeActionUtil");
        }
    }

    /**
     * Public and static, so it holds the helper from the most recent call until the next call
     * replaces it.
     */
    public static CreditRentHelper creditHelper;

    @Route(value = "/call/wechatProgram")
    public static void wechatProgram(@Arg("userName") String userName,
                                     @Arg("path") String path) {
        AppUtil.toWXLaunchMiniProgram(BaseApplication.getContext(), userName, path);
    }

}
