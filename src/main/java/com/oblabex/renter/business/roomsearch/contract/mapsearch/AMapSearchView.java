/*
 * The screen side of the map search. It exposes the map, the search type, the search circle and
 * the distance choice, and shows markers, the list sheet's pages, a bus line query and a loading
 * state.
 */
package com.oblabex.renter.business.roomsearch.contract.mapsearch;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.busline.BusLineQuery;
import com.amap.api.services.busline.BusLineSearch;

import java.util.List;

/**
 * The map search screen as its presenter sees it.
 */
public interface AMapSearchView {

    void setPresenter(AMapSearchPresenter presenter);

    void initData();

    Context getContext();

    AMap getMap();

    void setCenter(LatLng latLng);

    void moveToCenter(LatLng latLng);

    boolean isBottomSheetShowing();

    /**
     * Ids and titles come as parallel lists, one page per id, in the order
     * CommunityPagerAdapter.setData takes them.
     */
    void updatePage(List<String> communityIds, List<String> communityTitles);

    void showPage(int pageIndex);

    void onBusLineQuery(BusLineSearch busLineSearch, BusLineQuery busLineQuery);

    void showLoading(boolean load);

    /**
     * 0 nearby, 1 district and area, 2 subway line and station.
     */
    int getSearchType();

    Circle getSearchCircle();

    int getDistanceIndex();

    void hideMapOverlays();

    void showMarkers(List<MarkerOptions> options, boolean animate);

    void saveMarkers(List<MarkerOptions> options);

    List<MarkerOptions> getMarkers();
}
