/*
 * Static map helpers plus shared map state: city codes, a default centre, zoom constants and
 * current-city fields. Methods compute a point on a circle around a location and strip placeholder
 * entries from district and subway data. Others convert gcj02 coordinates through GPSLocUtil, look
 * up metro line colours from cityName, and group communities by district id. cityName, cityCode,
 * CurrentCity, citydatas and ZOOMLV_MAX are mutable statics shared by every caller.
 */
package com.oblabex.renter.common.utils;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.amap.api.maps.model.LatLng;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.model.CityData;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BDMapUtil {

    private static String TAG = "BDMapUtil";

    /**
     * CityCode
     */
    public static final int Code_SH = 289;
    /**
     * cityCode defaults to Code_SH.
     */
    public static final int Code_SZ = 340;

    /**
     * 上海
     */
    public static final LatLng GEO_SH = new LatLng(31.249162, 121.487899);

    /**
     * Starts null and nothing in this class fills it.
     */
    public static SparseArray<CityData> citydatas = null;


    /**
     * 当前定位
     */
    public static LatLng CurrentCity = null;

    /**
     * 当前城市ID
     */
    public static int cityCode = Code_SH;

    /**
     * 当前城市的名称
     */
    public static String cityName = "上海";

    public static final float ZOOMLV = 16;
    public static final float ZOOMLV_CHANGE = 10.0F;
    public static final float ZOOMLV_CHANGE2 = 15.0F;
    public static final float ZOOMLV_SMALL = 14.0F;
    public static final float ZOOMLV_MIN = 7.5f;
    /**
     * Unlike the other zoom levels it is not final, so it can be changed at runtime.
     */
    public static float ZOOMLV_MAX = 20f;
    public static final float ZOOMLV_5 = 12f;

    // 地图缩放不同等级下的显示范围
    public static final float[] zooms = {17.25f, 16.25f, 15.65f, 15.25f, 14.69f, 13.95f};
    /**
     * Paired by index with zooms: 500 goes with 17.25 and 5000 with 13.95, so both arrays must
     * keep the same length and order.
     */
    public static final int[] distances = {500, 1000, 1500, 2000, 3000, 5000};
    public static final int AnimDuration = 400;


    /**
     * 通过画一个圆的方式  计算圆上指定角度处的地理位置点
     *
     * @param location 中心点
     * @param radius   半径 单位：KM
     * @param sector   角度
     */
    public static LatLng getLatLngByCircle(LatLng location, float radius, double sector) {
        // Flat-earth approximation at about 111 km per degree: sector 0 points north and 90 east.
        // With radius 1, sector 0 adds 1/111 ≈ 0.009 latitude. Sector 90 at latitude 31.25 adds
        // 1/(111·0.855) ≈ 0.0105 longitude, widened by 1/cos(latitude).
        double mSin = radius * Math.sin(sector * Math.PI / 180) / (111 * Math.cos(location.latitude * Math.PI / 180));
        double mCos = radius * Math.cos(sector * Math.PI / 180) / 111;
        return new LatLng(location.latitude + mCos, location.longitude + mSin);
    }

    /**
     * 过滤 全城、全部
     *
     * @param districtsSubways 区域、线路
     */
    public static DistrictsSubways filterAll(DistrictsSubways districtsSubways) {

        // Null in, null out.
        if (districtsSubways == null) {
            return null;
        }

        // Only the outer container is new; the original District and Subway objects are reused and
        // their area and station lists are replaced, so the input is changed as well.
        DistrictsSubways districtsSubwaysNew = new DistrictsSubways();
        districtsSubwaysNew.cityCode = districtsSubways.cityCode;
        //region
        districtsSubwaysNew.districts = new ArrayList<>();
        for (District district : districtsSubways.districts) {
            // Entries with a null id or a trimmed placeholder name ("全城" or "全部") are dropped, and
            // surviving districts keep only areas passing the same test.
            if (district.districtId == null) {
                continue;
            }
            if ("全城".equals(district.districtName.trim()) || "全部".equals(district.districtName.trim())) {
                continue;
            }


            List<District.Area> areas = district.areas;
            List<District.Area> areasNew = new ArrayList<>();
            for (District.Area area : areas) {
                if (area.areaId == null) {
                    continue;
                }
                if ("全部".equals(area.areaName.trim())) {
                    continue;
                }
                areasNew.add(area);
            }
            district.areas = areasNew;

            districtsSubwaysNew.districts.add(district);
        }

        //subway
        districtsSubwaysNew.subways = new ArrayList<>();
        // Subways and their stations are filtered by the same null-id and trimmed "全部" rules.
        for (Subway subway : districtsSubways.subways) {
            if (subway.subwayId == null) {
                continue;
            }
            if ("全部".equals(subway.subwayName.trim())) {
                continue;
            }


            List<Subway.Station> stations = subway.stations;
            List<Subway.Station> stationsNew = new ArrayList<>();
            for (Subway.Station station : stations) {
                if (station.stationId == null) {
                    continue;
                }
                if ("全部".equals(station.stationName.trim())) {
                    continue;
                }
                stationsNew.add(station);
            }
            subway.stations = stationsNew;

            districtsSubwaysNew.subways.add(subway);
        }

        return districtsSubwaysNew;
    }

    /**
     * 转换坐标 （gcj02 经纬度转为 bd09 经纬度）
     */
    public static LatLng convertLat(double lt, double lg) {
        // The returned array is read as latitude at index 0 and longitude at index 1.
        double[] latlon = GPSLocUtil.gcj02_To_Bd09(lt, lg);
        return new LatLng(latlon[0], latlon[1], false);
    }

    public static int getSubwayColor(String stationName) {

        if (cityName != null) {
            String lineStr;

            // Builds a key of the form city + 市 + 地铁…线. "2号线(张江)" in 上海 gives lineStr "地铁2号线" and
            // key "上海市地铁2号线". A bracketed name without "线" makes the substring empty, leaving just
            // "地铁".
            if (stationName.contains("（") || stationName.contains("(")) {
                if (stationName.contains("地")) {
                    lineStr = stationName.substring(stationName.indexOf("地"), stationName.indexOf("线") + 1);
                } else {
                    lineStr = "地铁" + stationName.substring(0, stationName.indexOf("线") + 1);
                }
            } else {
                if (stationName.contains("地")) {
                    lineStr = stationName;
                } else {
                    lineStr = "地铁" + (stationName);
                }
            }

            String name;
            // "市" is added only if cityName lacks it, so both "上海" and "上海市" map to the same key.
            if (cityName.contains("市")) {
                name = (cityName + lineStr);
            } else {
                name = (cityName + "市" + lineStr);
            }
            // A miss, or a null cityName, returns R.color.colorPrimary; all results are colour
            // resource ids, not colour values.
            if (getMetroLineColorsMap().containsKey(name)) {
                return getMetroLineColorsMap().get(name);
            }
        }
        return R.color.colorPrimary;
    }

    private static Map<String, Integer> metroLineColorsMap;

    public static Map<String, Integer> getMetroLineColorsMap() {
        if (metroLineColorsMap == null) {
            metroLineColorsMap = new HashMap<String, Integer>();
            metroLineColorsMap.put(("上海市地铁1号线"), R.color.sh_metro_line_1);
            metroLineColorsMap.put(("上海市地铁2号线"), R.color.sh_metro_line_2);
            metroLineColorsMap.put(("上海市地铁3号线"), R.color.sh_metro_line_3);
            metroLineColorsMap.put(("上海市地铁4号线"), R.color.sh_metro_line_4);
            metroLineColorsMap.put(("上海市地铁5号线"), R.color.sh_metro_line_5);
            metroLineColorsMap.put(("上海市地铁6号线"), R.color.sh_metro_line_6);
            metroLineColorsMap.put(("上海市地铁7号线"), R.color.sh_metro_line_7);
            metroLineColorsMap.put(("上海市地铁8号线"), R.color.sh_metro_line_8);
            metroLineColorsMap.put(("上海市地铁9号线"), R.color.sh_metro_line_9);
            metroLineColorsMap.put(("上海市地铁10号线"), R.color.sh_metro_line_10);
            metroLineColorsMap.put(("上海市地铁11号线"), R.color.sh_metro_line_11);
            metroLineColorsMap.put(("上海市地铁12号线"), R.color.sh_metro_line_12);
            metroLineColorsMap.put(("上海市地铁13号线"), R.color.sh_metro_line_13);
            metroLineColorsMap.put(("上海市地铁16号线"), R.color.sh_metro_line_16);

            //北京
            metroLineColorsMap.put(("北京市地铁1号线"), R.color.bj_metro_line_1);
            metroLineColorsMap.put(("北京市地铁2号线"), R.color.bj_metro_line_2);
            //4号线包含4号线大兴线
            metroLineColorsMap.put(("北京市地铁4号线大兴线"), R.color.bj_metro_line_4);
            metroLineColorsMap.put(("北京市地铁5号线"), R.color.bj_metro_line_5);
            metroLineColorsMap.put(("北京市地铁6号线"), R.color.bj_metro_line_6);
            metroLineColorsMap.put(("北京市地铁7号线"), R.color.bj_metro_line_7);
            metroLineColorsMap.put(("北京市地铁8号线"), R.color.bj_metro_line_8);
            metroLineColorsMap.put(("北京市地铁9号线"), R.color.bj_metro_line_9);
            metroLineColorsMap.put(("北京市地铁10号线"), R.color.bj_metro_line_10);
            metroLineColorsMap.put(("北京市地铁13号线"), R.color.bj_metro_line_13);
            //14号线西段
            metroLineColorsMap.put(("北京市地铁14号线西段"), R.color.bj_metro_line_14_west);
            //14号线东段
            metroLineColorsMap.put(("北京市地铁14号线东段"), R.color.bj_metro_line_14_east);
            metroLineColorsMap.put(("北京市地铁15号线"), R.color.bj_metro_line_15);
            metroLineColorsMap.put(("北京市地铁八通线"), R.color.bj_metro_line_ba_tong);
            metroLineColorsMap.put(("北京市地铁昌平线"), R.color.bj_metro_line_chang_ping);
            metroLineColorsMap.put(("北京市地铁亦庄线"), R.color.bj_metro_line_yi_zhuang);
            metroLineColorsMap.put(("北京市地铁房山线"), R.color.bj_metro_line_fang_shan);
            metroLineColorsMap.put(("北京市地铁机场线"), R.color.bj_metro_line_ji_chang);

            //深圳
            metroLineColorsMap.put(("深圳市地铁罗宝线"), R.color.sz_metro_line_luo_bao);
            metroLineColorsMap.put(("深圳市地铁蛇口线"), R.color.sz_metro_line_she_kou);
            metroLineColorsMap.put(("深圳市地铁龙岗线"), R.color.sz_metro_line_long_gang);
            metroLineColorsMap.put(("深圳市地铁龙华线"), R.color.sz_metro_line_long_hua);
            metroLineColorsMap.put(("深圳市地铁环中线"), R.color.sz_metro_line_huan_zhong);

        }
        return metroLineColorsMap;
    }

    @NonNull
    public static SparseArray<List<CommunityInfo>> groupDistricts(List<CommunityInfo> items) {

        // Null or empty input returns null.
        if (items == null || items.size() == 0) {
            return null;
        }

        SparseArray<List<CommunityInfo>> itemsArray = new SparseArray<>();

        // A copy-on-write list lets items be removed during the for-each, since each pass iterates
        // a snapshot of what remains.
        CopyOnWriteArrayList<CommunityInfo> itemsCopys = new CopyOnWriteArrayList<CommunityInfo>();
        itemsCopys.addAll(items);

        while (itemsCopys.size() > 0) {
            List<CommunityInfo> itemsGroup = new ArrayList<>();
            int firstIndex = 0;

            // Each pass takes the first remaining item's district id and collects every item with
            // the same id. For ids [3,5,3], pass one groups both 3s and pass two groups 5. A
            // non-numeric districtId throws NumberFormatException.
            for (CommunityInfo communityInfo : itemsCopys) {
                int districtId = Integer.parseInt(communityInfo.districtId);
                if (itemsGroup.size() == 0) {
                    itemsGroup.add(communityInfo);
                    itemsCopys.remove(communityInfo);
                } else {
                    if (districtId == Integer.parseInt(itemsGroup.get(firstIndex).districtId)) {
                        itemsGroup.add(communityInfo);
                        itemsCopys.remove(communityInfo);
                    }
                }
            }

            // firstIndex stays 0, so the key is the group's first item's district id.
            itemsArray.put(Integer.parseInt(itemsGroup.get(firstIndex).districtId), itemsGroup);
        }
        return itemsArray;
    }
}
