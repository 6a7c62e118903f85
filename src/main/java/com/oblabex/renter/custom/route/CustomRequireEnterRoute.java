/*
 * Handles the "/custom/enter" route by opening either the CustomRequireResultRouter screen or the
 * CustomRequireRouter screen. A logged-in user is sent according to AppConfig.customizationFlag.
 * Everyone else is sent according to whether the CustomRequireParam held by CRequireConfiguration
 * has any choice filled in.
 */
package com.oblabex.renter.custom.route;

import android.content.Context;
import android.text.TextUtils;

import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.custom.data.CRequireConfiguration;
import com.oblabex.renter.custom.data.CustomRequireParam;
import com.oblabex.renter.custom.view.activity.CustomRequireResultRouter;
import com.oblabex.renter.custom.view.activity.CustomRequireRouter;

public class CustomRequireEnterRoute {
    @Route("/custom/enter")
    public static void toCustomRequireEnter(@Arg Context context) {
        // For logged-in users the saved parameters are never checked; the early return skips that
        // branch.
        if (AppConfig.isLogin()) {
            if (AppConfig.customizationFlag) {
                CustomRequireResultRouter.builder().build().navigate(context);
            } else {
                CustomRequireRouter.builder().build().navigate(context);
            }
            return;
        }
        CustomRequireParam customRequireParam = CRequireConfiguration.Companion.getInstance().get();
        // One filled field is enough: a non-empty house type list, a non-empty more-filters list,
        // or a non-empty check-in time. For example, a param with only a check-in time still opens
        // the result screen, while a null param opens the form.
        if (customRequireParam != null
                && (((customRequireParam.getHouseTypes() != null
                && customRequireParam.getHouseTypes().size() > 0)
                || (customRequireParam.getMoreFilters() != null
                && customRequireParam.getMoreFilters().size() > 0))
                || !TextUtils.isEmpty(customRequireParam.getCheckInTime()))) {
            CustomRequireResultRouter.builder().build().navigate(context);
        } else {
            CustomRequireRouter.builder().build().navigate(context);
        }
    }
}
