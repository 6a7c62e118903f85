/*
 * Static source of option lists for search conditions: districts, metro lines, rent bands, areas
 * per district, constellations, flat types and room types, plus two hand-written tables linking
 * districts and metro lines. Maps and arrays are built on first call, kept in static fields and
 * returned as the same instances afterwards, while the BaseCondition lists are rebuilt from them
 * on every call. LinkedHashMap keeps insertion order, so each map-backed list starts with its "全部"
 * entry. Those items are tagged DISTRICT, METRO or RENT, and the resource-backed lists need a
 * Context for string arrays and colours.
 */
package com.oblabex.renter.entity;

import android.content.Context;
import android.text.TextUtils;

import com.oblabex.renter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class SearchCondition extends BaseCondition {

    private static final long serialVersionUID = -3901378611790315475L;

    /**
     * District label to district code, filled once by getDistricts; insertion order is display
     * order.
     */
    private static Map<String, String> districts;

    /**
     * Metro line label to line code, filled once by getMetros.
     */
    private static Map<String, String> metros;

    /**
     * Rent band label to band code, filled once by getRents.
     */
    private static Map<String, String> rents;

    /**
     * District code to area names. It is filled from the first Context passed to
     * getAreaByDistrictId and reused whatever Context later calls pass.
     */
    private static HashMap<String, String[]> district_area;

    /**
     * Puts a "全部" item with id "0" first, then appends every district's areas in code order. Area
     * ids restart at 0 inside each district, so ids repeat across the combined list. The twelve
     * codes here must match the keys of district_area.
     */
    public static List<BaseCondition> getAllAreas(Context context) {
        String[] districtId = new String[] {
                "2","3","4","5","6","7","8","9","10","11","12","13"
        };
        List<BaseCondition> areas = new ArrayList<>();
        areas.add(new BaseCondition("0","全部"));
        for (String id : districtId) {
            areas.addAll(getAreaByDistrictId(context, id));
        }
        return areas;
    }

    /**
     * Returns a new list for one district code from "2" to "13", with one item per area name in
     * array order.
     */
    public static List<BaseCondition> getAreaByDistrictId(Context context, String districtId) {
        // The keys put below are the same codes that getDistricts assigns to each district label.
        if (district_area == null) {
            district_area = new HashMap<>();
            district_area.put("2",context.getResources().getStringArray(R.array.huangpu_area));
            district_area.put("3",context.getResources().getStringArray(R.array.xuhui_area));
            district_area.put("4",context.getResources().getStringArray(R.array.changning_area));
            district_area.put("5",context.getResources().getStringArray(R.array.jingan_area));
            district_area.put("6",context.getResources().getStringArray(R.array.putuo_area));
            district_area.put("7",context.getResources().getStringArray(R.array.zhabei_area));
            district_area.put("8",context.getResources().getStringArray(R.array.hongkou_area));
            district_area.put("9",context.getResources().getStringArray(R.array.yangpu_area));
            district_area.put("10",context.getResources().getStringArray(R.array.minhang_area));
            district_area.put("11",context.getResources().getStringArray(R.array.baoshan_area));
            district_area.put("12",context.getResources().getStringArray(R.array.jiading_area));
            district_area.put("13",context.getResources().getStringArray(R.array.pudong_area));
        }
        List<BaseCondition> areas = new ArrayList<>();
        String[] mAreaStr = district_area.get(districtId);
        // each area's id is its index within the district's array
        for (int i = 0 ; i < mAreaStr.length; i++) {
            areas.add(new BaseCondition("" + i, mAreaStr[i]));
        }
        return areas;
    }


    /**
     * Labels in insertion order, starting with "全部"; keySet is a view of the cached map.
     */
    public static Set<String> getDistrictSet() {
        return getDistricts().keySet();
    }

    /**
     * The first call builds the map and later calls return that same instance. Codes "2" through
     * "13" are the keys getAreaByDistrictId accepts.
     */
    public static Map<String, String> getDistricts() {

        if (districts == null) {
            districts = new LinkedHashMap<String, String>();
            districts.put("全部", "");
            districts.put("黄浦区", "2");
            districts.put("徐汇区", "3");
            districts.put("长宁区", "4");
            districts.put("静安区", "5");
            districts.put("普陀区", "6");
            districts.put("闸北区", "7");
            districts.put("虹口区", "8");
            districts.put("杨浦区", "9");
            districts.put("闵行区", "10");
            districts.put("宝山区", "11");
            districts.put("嘉定区", "12");
            districts.put("浦东新区", "13");
        }

        return districts;
    }

    /**
     * Each entry becomes a DISTRICT-tagged item built from (code, label); for example, "徐汇区"
     * becomes an item built from ("3", "徐汇区").
     */
    public static List<BaseCondition> getDistrictList() {
        Set<Entry<String, String>> entrys = getDistricts().entrySet();
        List<BaseCondition> mRecommendAreas = new ArrayList<BaseCondition>();
        for (Entry<String, String> entry : entrys) {
            BaseCondition baseCondition = new BaseCondition(entry.getValue(), entry.getKey());
            baseCondition.setType(DISTRICT);
            mRecommendAreas.add(baseCondition);
        }
        return mRecommendAreas;
    }

    public static Set<String> getMetroSet() {
        return getMetros().keySet();
    }

    /**
     * Line n maps to "b" followed by n, so "5号线" maps to "b5". The map is built once and cached.
     */
    public static Map<String, String> getMetros() {

        if (metros == null) {
            metros = new LinkedHashMap<String, String>();
            metros.put("全部", "");
            metros.put("1号线", "b1");
            metros.put("2号线", "b2");
            metros.put("3号线", "b3");
            metros.put("4号线", "b4");
            metros.put("5号线", "b5");
            metros.put("6号线", "b6");
            metros.put("7号线", "b7");
            metros.put("8号线", "b8");
            metros.put("9号线", "b9");
            metros.put("10号线", "b10");
            metros.put("11号线", "b11");
            metros.put("12号线", "b12");
            metros.put("13号线", "b13");
        }

        return metros;
    }

    /**
     * Same conversion as getDistrictList, but tagged METRO. The local list shadows the static
     * metros field, which is only read through getMetros().
     */
    public static List<BaseCondition> getMetrosList() {
        Set<Entry<String, String>> entrys = getMetros().entrySet();
        List<BaseCondition> metros = new ArrayList<BaseCondition>();
        for (Entry<String, String> entry : entrys) {
            BaseCondition baseCondition = new BaseCondition(entry.getValue(), entry.getKey());
            baseCondition.setType(METRO);
            metros.add(baseCondition);
        }
        return metros;
    }

    public static Set<String> getRentSet() {
        return getRents().keySet();
    }

    /**
     * A null or empty id returns "不限" before any search. Otherwise the first item whose id equals
     * the argument wins, and no match returns null. The "不限" item has a null id, so the null check
     * skips it. For example, "constellation-3" returns the third string of the constellations
     * array.
     */
    public static String getConstellationsById(Context context, String constellationId) {
        List<BaseCondition> datas = getConstellations(context);

        if (!TextUtils.isEmpty(constellationId)) {
            for (BaseCondition condition : datas) {
                if (condition.id != null && condition.id.equals(constellationId)) {
                    return condition.name;
                }
            }
        } else {
            return "不限";
        }
        return null;
    }

    /**
     * Compares the argument with each type's int turned into text, so "2" gives "合租" and "0" gives
     * "全部"; no match returns an empty string. The cast holds because getRoomTypes adds only
     * RoomType items.
     */
    public static String getRentTypeById(Context context, String roomTypeId) {
        List<BaseCondition> datas = getRoomTypes(context);

        for (BaseCondition condition : datas) {
            RoomType type = (RoomType) condition;
            if (roomTypeId.equals(type.type + "")) {
                return type.name;
            }
        }
        return "";
    }

    public static List<BaseCondition> getSpecials() {
        return null;
    }

    /**
     * Band codes run from "a1" for the lowest listed band to "a6" for the open-ended top band; the
     * map is built once and cached.
     */
    public static Map<String, String> getRents() {

        if (rents == null) {
            rents = new LinkedHashMap<String, String>();
            rents.put("全部", "");
            rents.put("1500-2000元", "a1");
            rents.put("2000-2500元", "a2");
            rents.put("2500-3000元", "a3");
            rents.put("3000-3500元", "a4");
            rents.put("3500-4000元", "a5");
            rents.put("4000元以上", "a6");
        }

        return rents;
    }

    /**
     * Same conversion as getDistrictList, but tagged RENT. The local list shadows the static rents
     * field.
     */
    public static List<BaseCondition> getRentsList() {
        Set<Entry<String, String>> entrys = getRents().entrySet();
        List<BaseCondition> rents = new ArrayList<BaseCondition>();
        for (Entry<String, String> entry : entrys) {
            BaseCondition baseCondition = new BaseCondition(entry.getValue(), entry.getKey());
            baseCondition.setType(RENT);
            rents.add(baseCondition);
        }
        return rents;
    }

    /**
     * Built fresh on each call. A null-id "不限" item comes first, then one item per resource string
     * with ids counted from 1, so the first string gets "constellation-1".
     */
    public static List<BaseCondition> getConstellations(Context context) {
        List<BaseCondition> conditions = new ArrayList<BaseCondition>();
        conditions.add(new BaseCondition(null, "不限"));
        String[] stringArray = context.getResources().getStringArray(R.array.constellations);
        for (int i = 0; i < stringArray.length; i++) {
            conditions.add(new BaseCondition("constellation-" + (i + 1), stringArray[i]));
        }
        return conditions;
    }

    /**
     * A fresh list each call: a null-id "不限" item, then four flat types with ids "flatType-1" to
     * "flatType-4".
     */
    public static List<BaseCondition> getFlatTypes(Context context) {
        List<BaseCondition> flatTypes = new ArrayList<BaseCondition>();
        BaseCondition condition0 = new BaseCondition(null, "不限");
        BaseCondition condition1 = new BaseCondition("flatType-1", "公房");
        BaseCondition condition2 = new BaseCondition("flatType-2", "老洋房");
        BaseCondition condition3 = new BaseCondition("flatType-3", "酒店式公寓");
        BaseCondition condition4 = new BaseCondition("flatType-4", "公寓");
        flatTypes.add(condition0);
        flatTypes.add(condition1);
        flatTypes.add(condition2);
        flatTypes.add(condition3);
        flatTypes.add(condition4);
        return flatTypes;
    }

    /**
     * A fresh list each call. Type numbers 0 to 3 are what getRentTypeById matches, and "全部" gets
     * colour 0 while the others read a colour resource.
     */
    public static List<BaseCondition> getRoomTypes(Context context) {
        List<BaseCondition> roomTypes = new ArrayList<BaseCondition>();
        RoomType condition0 = new RoomType("全部", 0, 0);
        RoomType condition1 = new RoomType("单身公寓", 1, context.getResources().getColor(R.color.roommate_text_color_2));
        RoomType condition2 = new RoomType("合租", 2, context.getResources().getColor(R.color.roommate_text_color_3));
        RoomType condition3 = new RoomType("整租", 3, context.getResources().getColor(R.color.roommate_text_color_1));

        roomTypes.add(condition0);
        roomTypes.add(condition1);
        roomTypes.add(condition2);
        roomTypes.add(condition3);
        return roomTypes;
    }

    /**
     * District label to the metro line labels listed for it, built on the first getMetroByDistrict
     * call.
     */
    static Map<String, String[]> district_metros;

    /**
     * Returns the cached array itself for a district label, or null for any label not put below,
     * including "全部". Each array starts with "地铁不限".
     */
    public static String[] getMetroByDistrict(String district) {
        if (district_metros == null) {
            district_metros = new LinkedHashMap<>();
            String[] huangpu_metro = new String[] {
                    "地铁不限", "1号线", "2号线", "4号线", "8号线", "9号线", "10号线"
            };
            String[] xuhui_metro = new String[] {
                    "地铁不限", "1号线", "3号线", "4号线", "7号线", "9号线", "10号线", "11号线"
            };
            String[] changning_metro = new String[] {
                    "地铁不限","2号线", "3号线", "4号线", "10号线", "11号线"
            };
            String[] jingan_metro = new String[] {
                    "地铁不限","2号线", "7号线"
            };
            String[] putuo_metro = new String[] {
                    "地铁不限","3号线", "4号线", "7号线", "11号线", "13号线"
            };
            String[] zhabei_metro = new String[] {
                    "地铁不限","1号线", "3号线", "4号线", "8号线", "12号线"
            };
            String[] hongkou_metro = new String[] {
                    "地铁不限","3号线", "4号线", "8号线", "10号线", "12号线"
            };
            String[] yangpu_metro = new String[] {
                    "地铁不限","4号线", "8号线", "10号线", "12号线"
            };
            String[] minhang_metro = new String[] {
                    "地铁不限","1号线", "2号线", "5号线", "8号线", "9号线", "10号线"
            };
            String[] baoshan_metro = new String[] {
                    "地铁不限","1号线", "3号线", "7号线"
            };
            String[] jiading_metro = new String[] {
                    "地铁不限","11号线", "13号线"
            };
            String[] pudong_metro = new String[] {
                    "地铁不限","2号线", "4号线", "6号线", "7号线", "8号线", "9号线", "11号线", "12号线", "16号线"
            };

            // Keys reuse the getDistricts labels, so a label from that map can be passed in
            // directly.
            district_metros.put("黄浦区", huangpu_metro);
            district_metros.put("徐汇区", xuhui_metro);
            district_metros.put("长宁区", changning_metro);
            district_metros.put("静安区", jingan_metro);
            district_metros.put("普陀区", putuo_metro);
            district_metros.put("闸北区", zhabei_metro);
            district_metros.put("虹口区", hongkou_metro);
            district_metros.put("杨浦区", yangpu_metro);
            district_metros.put("闵行区", minhang_metro);
            district_metros.put("宝山区", baoshan_metro);
            district_metros.put("嘉定区", jiading_metro);
            district_metros.put("浦东新区", pudong_metro);
        }
        return district_metros.get(district);
    }

    /**
     * Metro line label to the district labels listed for it, built on the first getDistrictByMetro
     * call.
     */
    static Map<String, String[]> metro_districts;

    /**
     * Returns the cached array for a line label or null for any label not put below; "5号线" gives
     * "全部" and "闵行区". This table and district_metros are written separately, so a change to one
     * needs a matching change in the other.
     */
    public static String[] getDistrictByMetro(String metro) {
        if (metro_districts == null) {
            metro_districts = new LinkedHashMap<>();
            String[] line_1 = new String[] {
                    "全部","宝山区","闸北区","黄浦区","徐汇区","闵行区"
            };
            String[] line_2 = new String[] {
                    "全部","闵行区","长宁区","静安区","黄浦区","浦东新区"
            };
            String[] line_3 = new String[] {
                    "全部","徐汇区","长宁区","普陀区","闸北区","虹口区","宝山区"
            };
            String[] line_4 = new String[] {
                    "全部","徐汇区","黄浦区","浦东新区","杨浦区","虹口区","闸北区","普陀区","长宁区","徐汇区"
            };
            String[] line_5 = new String[] {
                    "全部","闵行区"
            };
            String[] line_6 = new String[] {
                    "全部","浦东新区"
            };
            String[] line_7 = new String[] {
                    "全部","浦东新区","徐汇区","静安区","普陀区","宝山区"
            };
            String[] line_8 = new String[] {
                    "全部","闵行区","浦东新区","黄浦区","闸北区","虹口区","杨浦区"
            };
            String[] line_9 = new String[] {
                    "全部","浦东新区","黄浦区","徐汇区","闵行区"
            };
            String[] line_10 = new String[] {
                    "全部","杨浦区","虹口区","徐汇区","黄浦区","长宁区","闵行区"
            };
            String[] line_11 = new String[] {
                    "全部","浦东新区","徐汇区","长宁区","普陀区","嘉定区"
            };
            String[] line_12 = new String[] {
                    "全部","浦东新区","杨浦区","虹口区","闸北区"
            };
            String[] line_13 = new String[] {
                    "全部","嘉定区","普陀区"
            };

            metro_districts.put("1号线", line_1);
            metro_districts.put("2号线", line_2);
            metro_districts.put("3号线", line_3);
            metro_districts.put("4号线", line_4);
            metro_districts.put("5号线", line_5);
            metro_districts.put("6号线", line_6);
            metro_districts.put("7号线", line_7);
            metro_districts.put("8号线", line_8);
            metro_districts.put("9号线", line_9);
            metro_districts.put("10号线", line_10);
            metro_districts.put("11号线", line_11);
            metro_districts.put("12号线", line_12);
            metro_districts.put("13号线", line_13);
        }
        return metro_districts.get(metro);
    }

    /**
     * Type tags set on items from getDistrictList, getMetrosList and getRentsList respectively.
     */
    public final static int DISTRICT = 1;

    public final static int METRO = 2;

    public final static int RENT = 3;
}
