/*
 * Supplies the option lists that the room search screens show in their filter and sort menus, each
 * entry pairing a label with a code. The first group returns lists of room.data.model
 * BaseCondition, made of Sort entries and held in static fields. The distance, sort and
 * traffic-sort lists are built on the first call, and the same list object is handed back after
 * that. The map-search, pay-type and rent-type lists are instead cleared and refilled on every
 * call. The second group builds fresh entity.BaseCondition lists with string ids, some read from
 * Android resources through a Context. getNearByRoomNamebyDistance reads the cached distance list,
 * so it only finds labels after getRoomNearbyDistance has run.
 */
package com.oblabex.renter.room.data.model;

import android.content.Context;
import android.text.TextUtils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.utils.GDMapUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchCondition extends BaseCondition {

    /**
     * Static lists shared by every caller in the process; for the lists built only once, a caller
     * that changes a returned list changes what all later callers get.
     */
    static List<BaseCondition> data;
    static List<BaseCondition> rentTypeData;
    static List<BaseCondition> payTypeData;
    static List<BaseCondition> nearyData;
    static List<BaseCondition> mapSearchData;
    static List<BaseCondition> nearbySortData;
    static List<BaseCondition> trafficSortData;

    public SearchCondition() {
    }


    /**
     * Map search modes, coded 0, 1 and 2 in the order they are added.
     */
    public static  List<BaseCondition>  getMapSearchType(){
        if (mapSearchData==null){
            mapSearchData =new ArrayList<>();
        }

        // Clearing first makes each call refill exactly three entries into the same list object
        // rather than appending duplicates.
        mapSearchData.clear();
        if(mapSearchData.size()==0){
            Sort mapPosition =new Sort("地点",0);
            Sort area =new Sort("区域",1);
            Sort subway =new Sort("地铁",2);
            mapSearchData.add(mapPosition);
            mapSearchData.add(area);
            mapSearchData.add(subway);

        }
        return mapSearchData;
    }


    /**
     * 根据周边距离选择的type 返回value
     */
    public static String getNearByRoomNamebyDistance(int type) {

        // Null until getRoomNearbyDistance has been called; after that, a type such as 1500 is
        // matched against each entry and yields "1.5km".
        if (nearyData != null) {
            for (BaseCondition item : nearyData) {
                if (type == item.getType()) {
                    return item.getName();
                }
            }
        }
        // Fallback label for when the list is not yet built or no entry has the given type, for
        // example 750.
        return "距离";

    }

    //周边距离
    public static List<BaseCondition> getRoomNearbyDistance() {
        if (nearyData == null) {
            nearyData = new ArrayList<>();
        }

        // Filled only while empty, so later calls return the same six entries; each type is the
        // distance in metres that its label names, from 500 to 5000.
        if (nearyData.size() == 0) {
            Sort item1 = new Sort("500m",500);
            Sort item2 = new Sort("1km",1000);
            Sort item3 = new Sort("1.5km", 1500);
            Sort item4 = new Sort("2km", 2000);
            Sort item5 = new Sort("3km", 3000);
            Sort item6 = new Sort("5km", 5000);

            nearyData.add(item1);
            nearyData.add(item2);
            nearyData.add(item3);
            nearyData.add(item4);
            nearyData.add(item5);
            nearyData.add(item6);
        }

        return nearyData;
    }



    //付款方式
    public static List<BaseCondition> getRoomPayType() {
        if (payTypeData == null) {
            payTypeData = new ArrayList<>();
        }
        // Cleared on each call so that the city check below uses the current GDMapUtil.cityCode
        // rather than the value at first use.
        payTypeData.clear();
        if (payTypeData.size() == 0) {

            // For city code 340 the list holds two entries (codes 2 then 0); for any other code it
            // holds three, led by code 1.
            if(GDMapUtil.cityCode!=340){
                Sort item1 = new Sort("蘑菇月付",1);
                payTypeData.add(item1);
            }
            Sort item2 = new Sort("付一",2);
            payTypeData.add(item2);


            Sort item3 = new Sort("其他",0);
            payTypeData.add(item3);



        }
        return payTypeData;
    }


    public static List<BaseCondition> getRoomRentType(){
        if(rentTypeData ==null){
            rentTypeData =new ArrayList<>();
        }
        // Refilled on every call with the whole-rent entry (code 3) ahead of the shared-rent entry
        // (code 2).
        if (rentTypeData.size()>0) {
            rentTypeData.clear();
        }
        if (rentTypeData.size()==0){
            Sort item1 = new Sort("整租",3);
            Sort item2 = new Sort("合租",2);
            rentTypeData.add(item1);
            rentTypeData.add(item2);
        }
        return rentTypeData;
    }




    //房间排序
    public static List<BaseCondition> getRoomSotr() {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Built once: sort codes 0 to 4 plus 8, with code 8 placed first in the list.
        if (data.size() == 0) {
            Sort item1 = new Sort("最新发布",8);
            Sort item2 = new Sort("推荐排序",0);
            Sort item3 = new Sort("租金从低到高", 1);
            Sort item4 = new Sort("租金从高到低", 2);
            Sort item5 = new Sort("面积从小到大", 3);
            Sort item6 = new Sort("面积从大到小", 4);

            data.add(item1);
            data.add(item2);
            data.add(item3);
            data.add(item4);
            data.add(item5);
            data.add(item6);
        }
        return data;
    }

    //交通排序
    public static List<BaseCondition> getTrafficSortData() {
        if (trafficSortData == null) {
            trafficSortData = new ArrayList<>();
        }
        // Same codes as getRoomSotr with code 7 added at the head; getnearbyRoomSotr also uses
        // code 7 but under a different label, so what 7 means depends on which list it came from.
        if (trafficSortData.size() == 0) {
            Sort item1 = new Sort("时间最短",7);
            Sort item5 = new Sort("最新发布",8);
            Sort item2 = new Sort("推荐排序",0);
            Sort item3 = new Sort("租金从低到高", 1);
            Sort item4 = new Sort("租金从高到低", 2);
            Sort item6 = new Sort("面积从小到大", 3);
            Sort item7 = new Sort("面积从大到小", 4);

            trafficSortData.add(item1);
            trafficSortData.add(item5);
            trafficSortData.add(item2);
            trafficSortData.add(item3);
            trafficSortData.add(item4);
            trafficSortData.add(item6);
            trafficSortData.add(item7);
        }
        return trafficSortData;
    }


    //周边找房房间排序
    public static List<BaseCondition> getnearbyRoomSotr() {
        if (nearbySortData == null) {
            nearbySortData = new ArrayList<>();
        }
        // Seven entries built once, with code 7 first and code 8 second.
        if (nearbySortData.size() == 0) {
            Sort item1 = new Sort("距离最近",7);
            Sort item5 = new Sort("最新发布",8);
            Sort item2 = new Sort("推荐排序",0);
            Sort item3 = new Sort("租金从低到高", 1);
            Sort item4 = new Sort("租金从高到低", 2);
            Sort item6 = new Sort("面积从小到大", 3);
            Sort item7 = new Sort("面积从大到小", 4);

            nearbySortData.add(item1);
            nearbySortData.add(item5);
            nearbySortData.add(item2);
            nearbySortData.add(item3);
            nearbySortData.add(item4);
            nearbySortData.add(item6);
            nearbySortData.add(item7);
        }
        return nearbySortData;
    }



    /**
     * The oldest search's option lists (of entity.BaseCondition, which carries an id): the
     * districts, the roommate's star sign and the kind of building, each led by its "any" entry.
     */
    public static List<com.oblabex.renter.entity.BaseCondition> getDistrictList() {
        // Each row is {id, name}, and the first row's empty id stands for all districts; a new
        // list is built on every call, and every entry gets the DISTRICT type.
        String[][] districts = {{"", "全部"}, {"2", "黄浦区"}, {"3", "徐汇区"}, {"4", "长宁区"}, {"5", "静安区"},
                {"6", "普陀区"}, {"7", "闸北区"}, {"8", "虹口区"}, {"9", "杨浦区"}, {"10", "闵行区"},
                {"11", "宝山区"}, {"12", "嘉定区"}, {"13", "浦东新区"}};
        List<com.oblabex.renter.entity.BaseCondition> list = new ArrayList<>();
        for (String[] district : districts) {
            com.oblabex.renter.entity.BaseCondition condition = new com.oblabex.renter.entity.BaseCondition(district[0], district[1]);
            condition.setType(com.oblabex.renter.entity.BaseCondition.DISTRICT);
            list.add(condition);
        }
        return list;
    }

    public static List<com.oblabex.renter.entity.BaseCondition> getConstellations(Context context) {
        List<com.oblabex.renter.entity.BaseCondition> list = new ArrayList<>();
        // The leading "不限" entry has a null id and stands for no choice.
        list.add(new com.oblabex.renter.entity.BaseCondition(null, "不限"));
        String[] names = context.getResources().getStringArray(R.array.constellations);
        for (int i = 0; i < names.length; i++) {
            // Ids are 1-based positions in the resource array, so names[0] gets "constellation-1".
            list.add(new com.oblabex.renter.entity.BaseCondition("constellation-" + (i + 1), names[i]));
        }
        return list;
    }

    /** The name of the star sign of the id; "不限" for none, null for an unknown id. */
    public static String getConstellationsById(Context context, String constellationId) {
        // Null and empty ids both return the no-choice label without reading resources.
        if (TextUtils.isEmpty(constellationId)) {
            return "不限";
        }
        // The whole list is rebuilt from resources for each lookup; for example, "constellation-3"
        // returns names[2].
        for (com.oblabex.renter.entity.BaseCondition condition : getConstellations(context)) {
            if (constellationId.equals(condition.id)) {
                return condition.name;
            }
        }
        // Reached for any id with no matching entry, such as a number past the end of the resource
        // array.
        return null;
    }

    public static List<com.oblabex.renter.entity.BaseCondition> getFlatTypes(Context context) {
        List<com.oblabex.renter.entity.BaseCondition> list = new ArrayList<>();
        list.add(new com.oblabex.renter.entity.BaseCondition(null, "不限"));
        // Ids run from flatType-1 to flatType-4; the null-id entry above means any type.
        list.add(new com.oblabex.renter.entity.BaseCondition("flatType-1", "公房"));
        list.add(new com.oblabex.renter.entity.BaseCondition("flatType-2", "老洋房"));
        list.add(new com.oblabex.renter.entity.BaseCondition("flatType-3", "酒店式公寓"));
        list.add(new com.oblabex.renter.entity.BaseCondition("flatType-4", "公寓"));
        return list;
    }

    /** The room search's room types by rent type id (1 shared, 2 whole, 3 near the subway), led by "全部". */
    public static List<com.oblabex.renter.entity.BaseCondition> getRoomTypes(Context context) {
        // A new list on each call, with labels read from string resources for the context's
        // current configuration.
        List<com.oblabex.renter.entity.BaseCondition> list = new ArrayList<>();
        list.add(new com.oblabex.renter.entity.BaseCondition(null, "全部"));
        list.add(new com.oblabex.renter.entity.BaseCondition("1", context.getString(R.string.label_combine_room)));
        list.add(new com.oblabex.renter.entity.BaseCondition("2", context.getString(R.string.label_whole_room)));
        list.add(new com.oblabex.renter.entity.BaseCondition("3", context.getString(R.string.label_subway_room)));
        return list;
    }
}
