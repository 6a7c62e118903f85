/*
 * Route helpers built on AMap. One converts Baidu coordinates through the SDK's
 * CoordinateConverter. The other builds a one-line summary of a bus path with its total station
 * count, bus line names and railway legs, using removeParentheses to strip bracketed parts from
 * line names.
 */
package com.oblabex.renter.maps.geo;

import android.content.Context;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;

import java.util.List;

public class RouteUtils {

    /**
     * 百度坐标转换为高德坐标
     */
    public static LatLng convertCoordinate(Context context, LatLng latLng) {
        CoordinateConverter converter = new CoordinateConverter(context);
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(latLng);
        return converter.convert();
    }

    /**
     * 换乘路线描述
     */
    public static String describeBusPath(BusPath busPath) {
        if (busPath == null) {
            return "";
        }
        List<BusStep> steps = busPath.getSteps();
        if (steps == null) {
            return "";
        }
        StringBuffer out = new StringBuffer();
        // For each non-null bus line, counts one for boarding plus its passed stations, summed
        // over all steps; lines passing 4 and 6 stations give 12.
        int totalStation = 0;
        for (BusStep step : steps) {
            StringBuffer inSb = new StringBuffer();
            if (step.getBusLines().size() > 0) {
                for (RouteBusLineItem bus : step.getBusLines()) {
                    if (bus == null) {
                        continue;
                    }
                    totalStation++;
                    totalStation += bus.getPassStationNum();
                    inSb.append(removeParentheses(bus.getBusLineName()))
                            .append(" / ");
                }
                // Drops the final three characters, the " / " appended after the last line name.
                out.append(inSb.substring(0, inSb.length() - 3));
                out.append(" → ");
            }

            if (step.getRailway() != null) {
                RouteRailwayItem railway = step.getRailway();
                out.append(railway.getTrip() + "(" + railway.getDeparturestop().getName() + " - " + railway.getArrivalstop().getName() + ")");
                out.append(" → ");
            }
        }
        // Drops the trailing " → ". Math.max keeps an empty description from giving a negative end
        // index, so a path with no lines yields "共0站 | ".
        return "共" + totalStation + "站 | " + out.substring(0, Math.max(0, out.length() - 3));
    }

    /**
     * 去掉小括号和内容
     */
    public static String removeParentheses(String str) {
        if (str == null) {
            return "";
        }
        // The non-greedy match removes each bracketed group separately, so "1路(A)(B)" becomes
        // "1路"; full-width parentheses are not matched.
        String Reg = "\\(.*?\\)";
        return str.replaceAll(Reg, "");
    }

}
