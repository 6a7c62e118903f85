/*
 * Gives the older map-search screens static helpers that pass work to BDMapUtil and GDMapUtil:
 * filtering districts and subways, converting AMap coordinates to Baidu ones, and setting up the
 * Baidu locator and the AMap controls. cityCode and currentCity are copied from GDMapUtil once,
 * when this class is first loaded, so later reassignments there are not seen here. distances is
 * the same array object as BDMapUtil's, so a change to its elements shows in both.
 */
package com.oblabex.renter.engine;

import com.amap.api.maps.AMap;
import com.amap.api.maps.UiSettings;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.utils.BDMapUtil;
import com.oblabex.renter.common.utils.GDMapUtil;

import java.util.List;

/**
 * The older map-search screens' map helpers, under the names they call; they hand on to the
 * app's map utilities (BDMapUtil, GDMapUtil).
 */
public class DistrictDataProcessor {

    /** The search radii in metres, smallest first. */
    public static final int[] distances = BDMapUtil.distances;

    /** The map's city code for route searches, as located at start (GDMapUtil.AmapCityCode). */
    public static String cityCode = GDMapUtil.AmapCityCode;

    /** The located city's name (GDMapUtil.cityName). */
    public static String currentCity = GDMapUtil.cityName;

    /** Keeps the districts and subways that have a name; see BDMapUtil.filterAll. */
    public static DistrictsSubways process(DistrictsSubways districtsSubways) {
        return BDMapUtil.filterAll(districtsSubways);
    }

    /** A GCJ-02 point (the AMap map's) as a BD-09 point (Baidu's). */
    public static com.baidu.mapapi.model.LatLng toBaiduLatLng(double lat, double lng) {
        // The converter answers decimal strings; index 0 is parsed as the latitude and index 1 as
        // the longitude for Baidu's LatLng.
        List<String> bd = GDMapUtil.Convert_GDJ02_To_BD09(lat, lng);
        return new com.baidu.mapapi.model.LatLng(Double.parseDouble(bd.get(0)), Double.parseDouble(bd.get(1)));
    }

    /** Locates once a second with the address, as GDMapUtil.initLocClient does for AMap. */
    public static void setLocationOption(LocationClient locationClient) {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll has Baidu report latitude and longitude in BD-09, the same system toBaiduLatLng
        // produces.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        locationClient.setLocOption(option);
    }

    /** The map without its zoom and my-location buttons, as the map search screen sets it. */
    public static void initMap(AMap aMap) {
        // Only these two controls are changed; all other AMap UI settings keep their defaults.
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
    }
}
