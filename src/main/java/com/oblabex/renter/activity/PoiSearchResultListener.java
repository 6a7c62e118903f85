/*
 * Second step of drawing a subway line. The city search for the line's name arrives here, and the
 * first result typed as a subway or bus line has its uid passed to the activity's bus line search,
 * which carries the drawing on. Place details are not used.
 */
package com.oblabex.renter.activity;

import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.oblabex.renter.util.AppConfig2;

/**
 * The places found for a subway line's name: the first that is a line is searched for as a line
 * (its route and stations).
 */
class PoiSearchResultListener implements OnGetPoiSearchResultListener {

    private final RoomSearchActivity activity;

    PoiSearchResultListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null result, an error code or a missing places list all end in the same not-found
        // toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || result.getAllPoi() == null) {
            activity.showToast("未找到该线路");
            return;
        }
        for (PoiInfo poi : result.getAllPoi()) {
            // Bus lines are accepted as well as subway lines, and only the first match is
            // searched.
            if (poi.type == PoiInfo.POITYPE.SUBWAY_LINE || poi.type == PoiInfo.POITYPE.BUS_LINE) {
                // The line search takes the city name from AppConfig2.cityName as well as the
                // line's uid.
                activity.busLineSearch.searchBusLine(new BusLineSearchOption().city(AppConfig2.cityName).uid(poi.uid));
                return;
            }
        }
        // Reached when no place in the result is a line.
        activity.showToast("未找到该线路");
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }
}
