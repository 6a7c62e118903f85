/*
 * The screen side of the nearby map search. It gives the presenter the map, the context, the
 * filter tab and the distance choice, and shows what the presenter sends it: overlays, markers,
 * the radius circle, a subway line, a progress state and the list sheet's pages.
 */
package com.oblabex.renter.business.roomsearch.contract.map;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.List;

/**
 * The nearby map search screen as its presenter sees it.
 */
public interface MapNearbyView {

    void setPresenter(MapNearbyPresenter presenter);

    void initPage();

    Context getContext();

    BaiduMap getBaiduMap();

    /** 0 the place tab, 1 the district tab, 2 the subway tab. */
    int getFilterTabIndex();

    int getDistanceIndex();

    void setCenter(LatLng latLng);

    void showProgress(boolean show);

    void showOverlays(List<OverlayOptions> items, boolean clearBefore);

    void setMarkers(List<MarkerOptions> markers);

    List<MarkerOptions> getMarkers();

    void resetMapState();

    void drawRadiusCircle(LatLng center);

    /** Draws the subway line of the query. */
    void searchNearby(BusLineSearch busLineSearch, PoiSearch poiSearch, String query);

    /** The list sheet's pages: a title and a marker key each. */
    void updateListPages(List<String> titles, List<String> actualItems);

    /**
     * index is a page of the list sheet, in the order of the titles last given to updateListPages.
     */
    void showPage(int index);
}
