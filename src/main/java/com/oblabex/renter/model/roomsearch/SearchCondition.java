/*
 * Builds and caches the option lists for room-search filters: sort orders, nearby distances, rent
 * types, pay types and map search modes. Each entry is a Sort pairing a display label with an
 * integer code. Every getter lazily creates its static list. The sort and distance lists are
 * filled once and then reused, while the rent, pay and map lists are cleared and rebuilt on each
 * call, so the pay list follows the current AppConfig.cityId. getNearByRoomNamebyDistance reads
 * the distance list, so it finds labels only after getRoomNearbyDistance has filled it.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.engine.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchCondition extends BaseCondition {

    /**
     * The cached lists are static and shared by all callers, so a caller that adds or removes
     * entries changes what later calls return. A list that has been emptied is refilled on its
     * next call.
     */
    static List<BaseCondition> data;
    static List<BaseCondition> nearbySortData;
    static List<BaseCondition> trafficSortData;
    static List<BaseCondition> nearyData;
    static List<BaseCondition> rentTypeData;
    static List<BaseCondition> payTypeData;
    static List<BaseCondition> mapSearchData;

    public static List<BaseCondition> getRoomSotr() {
        if (data == null) {
            data = new ArrayList<>();
        }

        // Filled only while empty, so repeated calls return the same six entries instead of
        // appending duplicates.
        if (data.size() == 0) {
            Sort s0 = new Sort("最新发布", 8);
            Sort s1 = new Sort("推荐排序", 0);
            Sort s2 = new Sort("租金从低到高", 1);
            Sort s3 = new Sort("租金从高到低", 2);
            Sort s4 = new Sort("面积从小到大", 3);
            Sort s5 = new Sort("面积从大到小", 4);
            data.add(s0);
            data.add(s1);
            data.add(s2);
            data.add(s3);
            data.add(s4);
            data.add(s5);
        }

        return data;
    }

    public static List<BaseCondition> getnearbyRoomSotr() {
        if (nearbySortData == null) {
            nearbySortData = new ArrayList<>();
        }

        if (nearbySortData.size() == 0) {
            // Code 7 heads this list; the traffic list uses the same code 7 for its own first
            // entry with a different label, so the code's meaning depends on the list it came
            // from.
            Sort s0 = new Sort("距离最近", 7);
            Sort s8 = new Sort("最新发布", 8);
            Sort s1 = new Sort("推荐排序", 0);
            Sort s2 = new Sort("租金从低到高", 1);
            Sort s3 = new Sort("租金从高到低", 2);
            Sort s4 = new Sort("面积从小到大", 3);
            Sort s5 = new Sort("面积从大到小", 4);
            nearbySortData.add(s0);
            nearbySortData.add(s8);
            nearbySortData.add(s1);
            nearbySortData.add(s2);
            nearbySortData.add(s3);
            nearbySortData.add(s4);
            nearbySortData.add(s5);
        }

        return nearbySortData;
    }

    public static List<BaseCondition> getTrafficSortData() {
        if (trafficSortData == null) {
            trafficSortData = new ArrayList<>();
        }

        if (trafficSortData.size() == 0) {
            Sort s0 = new Sort("时间最短", 7);
            Sort s6 = new Sort("最新发布", 8);
            Sort s1 = new Sort("推荐排序", 0);
            Sort s2 = new Sort("租金从低到高", 1);
            Sort s3 = new Sort("租金从高到低", 2);
            Sort s4 = new Sort("面积从小到大", 3);
            Sort s5 = new Sort("面积从大到小", 4);
            trafficSortData.add(s0);
            trafficSortData.add(s6);
            trafficSortData.add(s1);
            trafficSortData.add(s2);
            trafficSortData.add(s3);
            trafficSortData.add(s4);
            trafficSortData.add(s5);
        }

        return trafficSortData;
    }

    public static List<BaseCondition> getRoomNearbyDistance() {
        if (nearyData == null) {
            nearyData = new ArrayList<>();
        }

        if (nearyData.size() == 0) {
            // The type holds the radius in metres, for example 1500 for the 1.5km entry;
            // getNearByRoomNamebyDistance matches on this value.
            Sort s1 = new Sort("500m", 500);
            Sort s2 = new Sort("1km", 1000);
            Sort s3 = new Sort("1.5km", 1500);
            Sort s4 = new Sort("2km", 2000);
            Sort s5 = new Sort("3km", 3000);
            Sort s6 = new Sort("5km", 5000);

            nearyData.add(s1);
            nearyData.add(s2);
            nearyData.add(s3);
            nearyData.add(s4);
            nearyData.add(s5);
            nearyData.add(s6);
        }

        return nearyData;
    }

    /**
     * Maps a radius back to its label by a linear search over the cached distance list, so 2000
     * gives "2km". An unmatched value, or a list that has not been built yet, yields the generic
     * "距离" label.
     */
    public static String getNearByRoomNamebyDistance(int dis) {
        if (nearyData != null) {
            for (BaseCondition item : nearyData) {
                if (dis == item.getType()) {
                    return item.getName();
                }
            }
        }
        return "距离";
    }

    public static List<BaseCondition> getRoomRentType() {
        if (rentTypeData == null) {
            rentTypeData = new ArrayList<>();
        }

        // Clearing before the size check means the list is rebuilt on every call, so the check
        // below always passes.
        if (rentTypeData.size() > 0) {
            rentTypeData.clear();
        }

        if (rentTypeData.size() == 0) {
            Sort s0 = new Sort("整租", 3);
            Sort s1 = new Sort("合租", 2);

            rentTypeData.add(s0);
            rentTypeData.add(s1);
        }
        return rentTypeData;
    }

    public static List<BaseCondition> getRoomPayType() {
        if (payTypeData == null) {
            payTypeData = new ArrayList<>();
        }
        // Rebuilt on each call because the options depend on AppConfig.cityId, which may differ
        // between calls.
        payTypeData.clear();
        if (payTypeData.size() == 0) {
            // 该条件下不提供月付选项
            if (AppConfig.cityId != 340) {
                Sort s1 = new Sort("蘑菇月付", 1);
                payTypeData.add(s1);
            }
            Sort s2 = new Sort("付一", 2);

            payTypeData.add(s2);

            Sort s4 = new Sort("其他", 0);
            payTypeData.add(s4);
        }

        return payTypeData;
    }

    public static List<BaseCondition> getMapSearchType() {
        if (mapSearchData == null) {
            mapSearchData = new ArrayList<>();
        }
        mapSearchData.clear();
        if (mapSearchData.size() == 0) {
            Sort s0 = new Sort("地点", 0);
            Sort s1 = new Sort("区域", 1);
            Sort s2 = new Sort("地铁", 2);

            mapSearchData.add(s0);
            mapSearchData.add(s1);
            mapSearchData.add(s2);
        }

        return mapSearchData;
    }
}
