/*
 * Opens a link in one of two ways, based on its scheme.
 */
package com.oblabex.renter.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.garmetor.android.aladdin.RouteTable;
import com.oblabex.renter.common.hybrid.MGWebkitHelper;

public class RouterUtil {
    public static void commonRouter(Context context, String url, String titleDefault) {
        if (!TextUtils.isEmpty(url)) {
            // Links using the app's own "mogorenter:" scheme go through the RouteTable router. Any
            // other non-empty string opens in the web view, with titleDefault as its title. Null
            // or empty URLs do nothing.
            if (url.startsWith("mogorenter:")) {
                RouteTable.from(url).build().navigate(context);
            } else {
                MGWebkitHelper.showWebkit(context, url, titleDefault);
            }
        }
    }
}
