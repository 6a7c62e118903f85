package com.oblabex.renter.util;

import com.oblabex.renter.common.model.CityInfo;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.RespHotBusinessArea;
import com.oblabex.renter.model.homepage.RenterHomeDataList;

import java.util.HashMap;
import java.util.Map;

/**
 * Data the older screens keep in memory between screens while the app runs (as GlobalDataCache
 * does for the current ones): the home page, the city's districts and subways, the hot areas and
 * the picked city.
 */
public class AppState {

    public static RenterHomeDataList homeData;
    public static RenterHomeDataList homeCache;
    public static RenterHomeDataList sessionData;

    public static DistrictsSubways districtsSubways;
    public static DistrictsSubways subwayInfo;
    /** Districts and subways by key (DistrictsHelper.KEY_DISTRICTS_SUBWAYS). */
    public static Map<String, DistrictsSubways> cache = new HashMap<>();

    public static RespHotBusinessArea hotAreaResult;

    public static CityInfo cityInfo;
    /** The event posted on the EventBus once a city is picked. */
    public static Object cityEvent;
}
