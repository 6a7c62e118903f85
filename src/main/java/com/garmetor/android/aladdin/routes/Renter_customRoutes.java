/*
 * Registers seven routes with RouteTable when init runs: one METHOD route on
 * CustomRequireEnterRoute and six ACTIVITY routes whose paths all start with /custom/. Every entry
 * uses priority 0. Only the METHOD route and /custom/customrequiretwo declare parameters; the
 * other five are registered with a path and a target class alone.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import android.content.Context;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.custom.route.CustomRequireEnterRoute;
import com.oblabex.renter.custom.view.activity.CustomGuideActivity;
import com.oblabex.renter.custom.view.activity.CustomRequireActivity;
import com.oblabex.renter.custom.view.activity.CustomRequireOneActivity;
import com.oblabex.renter.custom.view.activity.CustomRequireResultActivity;
import com.oblabex.renter.custom.view.activity.CustomRequireTwoActivity;
import com.oblabex.renter.custom.view.activity.RecLandLordHistoryActivity;

public class Renter_customRoutes implements Initializer {

    @Override
    public void init(Application application) {
        // A METHOD route on CustomRequireEnterRoute whose only declared parameter is a Context under
        // the key "context".
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.METHOD)
                        .setTargetClass(CustomRequireEnterRoute.class)
                        .setPath("/custom/enter")
                        .setPriority(0)
                        .putParam("context", Context.class)
                        .build());
        // No putParam calls here, so this entry, like the other parameterless ones below, declares
        // no keys or types for extras.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(RecLandLordHistoryActivity.class)
                        .setPath("/custom/reclandlordhistory")
                        .setPriority(0)
                        .build());
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(CustomRequireResultActivity.class)
                        .setPath("/custom/customrequireresult")
                        .setPriority(0)
                        .build());
        // Both keys are declared with the same type, FilterItemsVo, so only the key names
        // "all_filter_items" and "select_filter_items" tell the two values apart in this entry.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(CustomRequireTwoActivity.class)
                        .setPath("/custom/customrequiretwo")
                        .setPriority(0)
                        .putParam("all_filter_items", FilterItemsVo.class)
                        .putParam("select_filter_items", FilterItemsVo.class)
                        .build());
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(CustomGuideActivity.class)
                        .setPath("/custom/customguide")
                        .setPriority(0)
                        .build());
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(CustomRequireOneActivity.class)
                        .setPath("/custom/customrequireone")
                        .setPriority(0)
                        .build());
        // /custom/customrequire, /custom/customrequireone and /custom/customrequiretwo are
        // distinct path strings registered as three entries with three different target
        // activities.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(CustomRequireActivity.class)
                        .setPath("/custom/customrequire")
                        .setPriority(0)
                        .build());
    }
}
