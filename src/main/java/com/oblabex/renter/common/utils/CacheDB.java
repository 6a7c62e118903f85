/*
 * Process-wide static holder for data shared between screens: district and subway data in a
 * SparseArray, the last location, hot business areas, place suggestions, city id, page count,
 * filter sections, city infos and carnival data. Some fields start as empty objects, the rest stay
 * null until assigned. The values live only in static memory for the life of the process.
 */
package com.oblabex.renter.common.utils;

import android.util.SparseArray;

import com.oblabex.renter.common.model.CarnivalIn;
import com.oblabex.renter.common.model.CityInfos;
import com.oblabex.renter.common.model.CurrentLatLon;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.RespHotBusinessArea;

import java.util.List;

public class CacheDB {
    public static SparseArray<DistrictsSubways> districtsSubwaysArray = new SparseArray<>();
    public static CurrentLatLon mLocationLatLon;
    public static RespHotBusinessArea hotBusinessAreaList = new RespHotBusinessArea();


    public static PlaceSuggestionResult suggestion;

    /**
     * 城市ID
     */
    public static int cityid;

    /**
     * 总页数
     */
    public static int totalPage;

    public static List<FilterItem> filterSections;

    public static CityInfos cityInfos;

    //当前城市对应的大区域
    public static FilterItemsVo.DistrictSubwayVo ds;

    public static CarnivalIn carnivalIn = new CarnivalIn();
}
