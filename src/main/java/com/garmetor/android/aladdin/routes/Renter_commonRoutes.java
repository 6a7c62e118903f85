/*
 * Registers three routes with RouteTable when init runs: two METHOD routes that both target
 * MGWebkitHelper and one ACTIVITY route that targets MGWebkitActivity. Each entry is built with
 * RouteEntry.RouteBuilder at priority 0 and declares its parameters as key-to-type pairs.
 */
package com.garmetor.android.aladdin.routes;

import android.app.Application;
import android.content.Context;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.Initializer;
import com.garmetor.android.aladdin.RouteEntry;
import com.garmetor.android.aladdin.RouteType;
import com.oblabex.renter.common.hybrid.MGWebkitActivity;
import com.oblabex.renter.common.hybrid.MGWebkitHelper;

public class Renter_commonRoutes implements Initializer {

    @Override
    public void init(Application application) {
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.METHOD)
                        .setTargetClass(MGWebkitHelper.class)
                        .setPath("/js/webview")
                        .setPriority(0)
                        .putParam("context", Context.class)
                        .putParam("url", String.class)
                        .putParam("title", String.class)
                        .build());
        // Same target class, priority and parameter keys as /js/webview; the two METHOD entries
        // differ only in their path.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.METHOD)
                        .setTargetClass(MGWebkitHelper.class)
                        .setPath("/home/webview")
                        .setPriority(0)
                        .putParam("context", Context.class)
                        .putParam("url", String.class)
                        .putParam("title", String.class)
                        .build());
        // Unlike the two METHOD entries, this ACTIVITY entry declares no "context" key, only the
        // url and title strings.
        RouteTable.register(
                new RouteEntry.RouteBuilder()
                        .setType(RouteType.ACTIVITY)
                        .setTargetClass(MGWebkitActivity.class)
                        .setPath("/mgwebkit")
                        .setPriority(0)
                        .putParam("url", String.class)
                        .putParam("title", String.class)
                        .build());
    }
}
