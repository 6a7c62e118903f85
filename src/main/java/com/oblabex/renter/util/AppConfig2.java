package com.oblabex.renter.util;

import com.oblabex.renter.common.utils.GDMapUtil;

/**
 * City settings of the oldest search screens: the key under which the current city's districts
 * and subways are kept in AppState.cache (the city code, as the map filters keep them).
 */
public class AppConfig2 {

    public static String districtsKey = String.valueOf(GDMapUtil.cityCode);
}
