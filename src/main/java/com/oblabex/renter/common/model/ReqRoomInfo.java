package com.oblabex.renter.common.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * 房间列表请求参数
 */

public class ReqRoomInfo implements Serializable, Cloneable {

    /**
     * 指定区域ID  不要跟districtIds同时使用
     */

    @Deprecated
    public String areaId;
    public List<Integer> areaIds;

    public String career;           // 职业：单选互斥  1上班族；2实习生；3在校生
    public String constellation;    // 星座：单选互斥  1水瓶座；2双鱼座；3白羊座；4金牛座；5双子座；6巨蟹座；7狮子座；8处女座；9天秤座；10天蝎座；11射手座；12摩羯座
    public String hobby;            // 爱好：单选互斥  1运动健康；2文化艺术；3美食爱好；4旅游出行；5交友聚会；6理财经济；7电影聊天；8育儿亲子

    public Double lat;//当前坐标
    public Double lng;//当前坐标

    public String searchWord;
    /**
     * 地铁ID  不要跟subwayIds同时使用
     */
    @Deprecated
    public String subwayId;
    public List<Integer> subwayIds;
    public String subwayName;

    /**
     * 地铁站ID 不要跟stationIds同时使用
     */
    @Deprecated
    public String stationId;
    public List<Integer> stationIds;

    public Integer brandId;  //品牌公寓id
    public String landlordId; // 房东id
    public Integer isExcellent;//是否优选房源

    public String customTitle;

    public String minPrice;
    public String maxPrice;
    public String transitTime;//通勤时间
    public Integer distance;//单位是min
    public String currentPage;

    public List<String> houseType; // 1-整租; 2-合租;
    public Integer areaFlag; // 区域范围: 1：地铁附近；2：公寓周边；3：公司附近
    public Integer commutingMode; // 通勤方式: 1公交；2地铁；3公交+地铁；4步行；5自驾；6骑行
    public String cityId;

    @Deprecated
    public String districtId;
    public List<Integer> districtIds;

    public String businessId;

    /**
     * 指定小区ID  不要跟communityIds同时使用
     */
    public String communityId;
    public List<Integer> communityIds;

    public List<String> hasService;

    public List<String> rentTypes;
    public List<String> level;
    public List<String> flatTypes;

    public String roomNum;
    public String roomId;

    public String searchType; //1:企业列表 2:园区列表 3:竣工日期列表 4:情侣入住列表 5:地铁列表
    public String aggregationType;//聚合类型
    public List<String> payTypes;//租金支付方式
    public List<String> brandTypes;//品牌类型
    public List<String> brokerType;//经纪人类型
    public List<String> polygonPoints;    //地图多边形操作，地图形状一部分绘制点坐标；
    public List<String> flatsTags;    //0:不限，1:地铁房，2:长租房，3:精致合租，4:放心住，5:临近小区；

    public List<Integer> sourceTypes;//房源类型 0靠谱合租 1精致合租 2集中式公寓 3分布式公寓（新版本必传）
    public Integer readyDate; //0:随时入住 7：一周内入住
    public Integer activities; // 品牌公寓活动 1:拎包入住补贴续租种草 2:拎包入住补贴包宽带 3:拎包入住补贴限时拼单 4:一卡通 5:美丽置业5重礼签约季 6:优惠0元宽带 7:优惠0元租房
    public Integer aggregation;//是否是合租公寓
    public String flatType;
    /** The oldest search's rent type (1 all, 2 shared, 3 whole) and its amenity flags (any value: wanted). */
    public String rentType;
    public String hasBalcony;
    public String hasWindow;
    public String hasToilet;
    /** The oldest search's facing of the room. */
    public String face;

    public Integer brokerId; //经纪人id
    public String showCount;//是否显示公寓

    public String companyModuleFlag; //是否走企业列表
    public String tabId;//tab类型:1：置业 5：租房

    public String nearbyMark;       // 附近标签

    public List<ReqSubwayStations> subwayStations;

    public Integer airCond; // 1有空调；2无空调
    public Integer bayWindow; // 1有飘窗；2无飘窗
    public Integer hasTV; // 1 有电视; 2 无电视
    public Integer hasWifi; // 	是否有wifi 1 有 2 无
    public Integer veranda; // 	1有阳台 ；2无阳台
    public Integer hasPic; // 1有图片；2 无图片
    public Integer toilet; // 1独卫 ；2公卫
    /**
     * Private and without accessors, so these are reached only by name through getValueByKey and
     * setValueByKey.
     */
    private String kStationId;
    private String kSubwayId;
    private String kDistrictId;
    private String kAreaId;
    private String kActivities;
    public String searchTimeStamp;
    public String orientation;// 1南 2北 3西 4东
    public String order;
    public Integer sourceType;
    public Integer distanceMeters;
    public Integer roomMateGender;   // 性别
    public String roomMateCnstl;    // 星座



    /**
     * Reads a field by its declared name, private ones included. getDeclaredField searches only
     * this class, not superclasses; an empty or unknown key returns null, just like an unset
     * field.
     */
    public Object getValueByKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        try {
            Field field = getClass().getDeclaredField(key);
            field.setAccessible(true);
            return field.get(this);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes a field by name, converting String values to the field's type. An unknown key prints
     * the stack trace and leaves the object unchanged.
     */
    public void setValueByKey(String key, Object value) {
        try {
            Field field = getClass().getDeclaredField(key);
            field.setAccessible(true);

            // 若null 则直接设空
            if (value == null) {
                field.set(this, null);
                return;
            }

            Class fieldType = field.getType();

            // 纠正类型,最好由传达的人指定正确类型
            if (fieldType != value.getClass()) {
                if (value.getClass() == String.class) {
                    if (fieldType == Integer.class) {
                        // "12" becomes 12; a non-numeric string throws NumberFormatException,
                        // which is not caught here.
                        field.set(this, Integer.parseInt((String) value));
                        return;
                    } else if (fieldType == Double.class) {
                        field.set(this, Double.parseDouble((String) value));
                        return;
                    } else if (fieldType == List.class) {        // 逗号分隔的字符串转为List
                        String valueStr = (String) value;
                        // "1,2,3" becomes ["1","2","3"] as Strings, or [1,2,3] for a List<Integer>
                        // field; Arrays.asList returns a fixed-size list, so add or remove on it throws.
                        String[] parts = valueStr.split(",");
                        Type genericType = field.getGenericType();
                        if (genericType instanceof ParameterizedType
                                && ((ParameterizedType) genericType).getActualTypeArguments()[0] == Integer.class) {
                            Integer[] ints = new Integer[parts.length];
                            for (int i = 0; i < parts.length; i++) {
                                ints[i] = Integer.parseInt(parts[i]);
                            }
                            value = Arrays.asList(ints);
                        } else {
                            value = Arrays.asList(parts);
                        }
                    }
                }
            }

            field.set(this, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shallow copy: the lists and subwayStations stay shared with the original, so replace them
     * rather than mutate them in the clone.
     */
    @Override
    public ReqRoomInfo clone() {
        ReqRoomInfo newCloneUpdate = null;
        try {
            newCloneUpdate = (ReqRoomInfo) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return newCloneUpdate;
    }
}
