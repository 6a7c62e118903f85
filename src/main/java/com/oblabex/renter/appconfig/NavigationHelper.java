/*
 * Hands a route between two points to an external map app. navigate() checks its inputs, then
 * checks which map apps are installed by looking for their data directories. With both AMap and
 * Baidu installed, it shows a bottom-sheet chooser. With only one, it opens that app directly.
 * With neither, it shows the chooser with navi false, so the AMap option opens a web page instead.
 * Failures while launching are printed and swallowed, so the user sees nothing.
 */
package com.oblabex.renter.appconfig;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.oblabex.renter.R;
import com.oblabex.renter.common.BaseApplication;
import com.oblabex.renter.common.model.MGLatLng;
import com.oblabex.renter.maps.geo.RouteUtils;

import java.io.File;

public class NavigationHelper {
    /**
     * isAMapInstalled is passed through to startAmapNavigation as navi, which picks between the
     * app URI and the web URI. Each option dismisses the sheet after launching.
     */
    private static void showNavigationChooser(final Context context, final MGLatLng start, final MGLatLng end, final boolean isAMapInstalled, final String startName, final String endName) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        View inflate = View.inflate(context, R.layout.layout_selectmap, null);
        View tv_item1 = inflate.findViewById(R.id.tv_item1);
        View tv_item2 = inflate.findViewById(R.id.tv_item2);

        tv_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAmapNavigation(context, start, end, isAMapInstalled, startName, endName);
                dialog.dismiss();
            }
        });
        tv_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startBaiduNavigation(context, start, end, startName, endName);
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.show();
    }

    private static boolean isAmapInstalled() {
        // Installation is inferred only from whether the package's data directory exists.
        return new File("/data/data/com.autonavi.minimap").exists();
    }

    private static boolean isAmapAndBaiduInstalled() {
        return isBaiduInstalled() && isAmapInstalled();
    }

    private static boolean isBaiduInstalled() {
        return new File("/data/data/com.baidu.BaiduMap").exists();
    }

    /**
     * Both points are first passed through RouteUtils.convertCoordinate; the Baidu path uses the
     * raw coordinates instead. If conversion or startActivity throws, the stack trace is printed
     * and no navigation opens.
     */
    private static void startAmapNavigation(Context context, MGLatLng start, MGLatLng end, boolean navi, String from, String to) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
            LatLng origin = RouteUtils.convertCoordinate(context, new LatLng(start.latitude, start.longitude));
            LatLng destination = RouteUtils.convertCoordinate(context, new LatLng(end.latitude, end.longitude));

            if (navi) {
                //  open the installed AMap app directly
                intent.setData(Uri.parse("androidamap://route?sourceApplication=示例应用&slat=" + origin.latitude + "&slon=" + origin.longitude + "&sname=" + from + "&dlat=" + destination.latitude + "&dlon=" + destination.longitude + "&dname=" + to + "&dev=0&t=1"));
                // Pinning the package makes the intent resolve only to the AMap app.
                intent.setPackage("com.autonavi.minimap");
            } else {
                //  open the AMap web navigation page (bus route)
                String uri = "http://uri.amap.com/navigation?from=" + origin.longitude + "," + origin.latitude + "," + from + "&to=" + destination.longitude + "," + destination.latitude + "," + to + "&mode=bus&policy=1&src=示例应用&callnative=0";
                intent.setData(Uri.parse(uri));
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void startBaiduNavigation(Context context, MGLatLng start, MGLatLng end, String from, String to) {
        RouteParaOption paraOption = new RouteParaOption();
        paraOption.startPoint(new com.baidu.mapapi.model.LatLng(start.latitude, start.longitude));
        paraOption.startName(from);
        paraOption.endPoint(new com.baidu.mapapi.model.LatLng(end.latitude, end.longitude));
        paraOption.endName(to);
        // Transit routing with the fastest-time bus strategy. setSupportWebRoute allows Baidu to
        // fall back to a web route when its app cannot be opened.
        paraOption.busStrategyType(RouteParaOption.EBusStrategyType.bus_time_first);
        try {
            BaiduMapRoutePlan.setSupportWebRoute(true);
            BaiduMapRoutePlan.openBaiduMapTransitRoute(paraOption, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void navigate(Context context, MGLatLng start, MGLatLng end, String from, String to) {
        // Any null argument shows the navigation-error toast using the application context, since
        // the given context may itself be null.
        if (context == null || start == null || end == null || from == null || to == null) {
            Toast.makeText(BaseApplication.getContext(), BaseApplication.getContext().getString(R.string.tips_navi_error), Toast.LENGTH_SHORT).show();
            return;
        } else if (isAmapAndBaiduInstalled()) {
            showNavigationChooser(context, start, end, true, from, to);
        } else if (isAmapInstalled()) {
            startAmapNavigation(context, start, end, true, from, to);
        } else if (isBaiduInstalled()) {
            startBaiduNavigation(context, start, end, from, to);
        } else {
            showNavigationChooser(context, start, end, false, from, to);
        }
    }
}
