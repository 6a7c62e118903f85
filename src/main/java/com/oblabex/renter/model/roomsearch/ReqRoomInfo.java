/*
 * Carries the parameters of a room search: coordinates, city, price range, list-valued filters,
 * single on/off flags, and paging and order values. Callers can fill or read any field by name
 * through setValueByKey and getValueByKey. Both use reflection, and setting converts string input
 * for Integer and Double fields. clone makes a shallow copy, so a copy and its original share
 * every list.
 */
package com.oblabex.renter.model.roomsearch;

import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ReqRoomInfo implements Serializable,Cloneable{
    public Double lng;
    public Double lat;
    public String cityId;
    @Deprecated
    public String districtId;
    @Deprecated
    public String areaId;
    @Deprecated
    public String subwayId;
    @Deprecated
    public String stationId;
    public List<String> flatTypes;
    public java.util.List<String> flatsTags;
    public java.util.List<String> payTypes;
    public java.util.List<String> rentTypes;
    public List<ReqSubwayStations> subwayStations;
    public java.util.List<String> houseType;
    public java.util.List<String> brandTypes;
    public java.util.List<String> brokerType;
    public java.util.List<Integer> districtIds;
    public java.util.List<Integer> areaIds;
    public java.util.List<Integer> subwayIds;
    public java.util.List<Integer> stationIds;
    public java.util.List<String> level;

    public String roomId;
    public String minPrice;
    public String maxPrice;
    public Integer areaFlag;
    public Integer brokerId;
    public Integer distance;
    public String currentPage;
    public String tabId;
    public String nearbyMark;
    public String flatType;
    public String order;
    public Integer bayWindow;
    public Integer veranda;
    public Integer hasTV;
    public Integer hasPic;
    public Integer airCond;
    public Integer readyDate;
    public String companyModuleFlag;
    public Integer sourceType;
    public String searchTimeStamp;
    public String showCount;
    public Integer aggregation;

    // 地铁线名字
    public String subwayName;
    public java.util.List<String> hasService;
    public String career;
    public String constellation;
    // 通勤方式
    public Integer commutingMode;
    public Integer brandId;
    public Integer hasWifi;
    public String hobby;
    public String  communityId;
    //耗时时间区间
    public String transitTime;
    public String orientation;
    public Integer roomMateGender;//男女生

    /**
     * Object.clone copies field references only, so flatTypes, subwayStations and the other lists
     * are the same objects in both copies, and adding to a list on the copy changes the original
     * as well. The catch only logs, and then null is returned.
     */
    @Override public ReqRoomInfo clone() {
        ReqRoomInfo reqRoomInfo = null;
        try {
            reqRoomInfo = (ReqRoomInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return reqRoomInfo;
    }
    public Integer toilet;//独卫

    public String roomMateCnstl;//合租星座
    /**
     * These four are private and this class has no accessors for them, so they are reached only by
     * name through setValueByKey and getValueByKey, which call setAccessible.
     */
    private String kSubwayId;
    private String kStationId;
    private String kDistrictId;
    private String kAreaId;

    /**
     * Finds a field declared by the runtime class under the exact key and sets it; a null value
     * returns at once and leaves the field as it was. A String bound for an Integer or Double
     * field is parsed first, e.g. ("distance", "500") stores 500 and ("lat", "31.2") stores 31.2.
     * Any other value goes to Field.set unchanged. An unknown key is logged and otherwise ignored.
     */
    public void setValueByKey(String key, Object value) {

        if (null == value) {
            return ;
        }

        try {
            Field field = this.getClass().getDeclaredField(key);
            if (field != null) {
                field.setAccessible(true);
                Class<?> clazz = field.getType();

                Object renewValue = value;

                // 判断value对应的类型是否与ReqRoomInfo中的属性类型一致，如果不一致则做强制类型转换
                if (clazz != value.getClass()) {
                    if (value.getClass() == String.class) {
                        String valueString = (String)value;

                        // 做一些string转其它类型的处理逻辑
                        if (clazz == Integer.class) {
                            // A non-numeric string such as "abc" makes parseInt throw
                            // NumberFormatException, which neither catch below handles, so it
                            // reaches the caller.
                            renewValue = Integer.parseInt(valueString);
                        } else if (clazz == Double.class) {
                            renewValue = Double.parseDouble(valueString);
                        }

                        // 如果String的转法没有进行，说明不符合转为ReqRoomInfo中字段类型的规则
                        // 因此这里继续保持默认的方式
                    }
                }

                field.set(this, renewValue);
            }
        } catch (NoSuchFieldException e) {
            ThrowableExtension.printStackTrace(e);
            Log.e("ReqRoomInfo", "ReqRoomInfo不包含" + key);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
            Log.e("ReqRoomInfo", "ReqRoomInfo不包含" + key);
        }
    }

    /**
     * Returns the field's current value, or null for a null or empty key or an unknown key
     * (logged). A field that was never set also gives null, so a null result alone can't tell
     * these cases apart.
     */
    public Object getValueByKey(String key) {
        Object value = null;
        if (!TextUtils.isEmpty(key)) {
            try {
                Field field = this.getClass().getDeclaredField(key);
                if (field != null) {
                    field.setAccessible(true);
                    value = field.get(this);
                }
            } catch (NoSuchFieldException e) {
                ThrowableExtension.printStackTrace(e);
                Log.e("ReqRoomInfo", "ReqRoomInfo不包含" + key);
            } catch (IllegalAccessException e) {
                ThrowableExtension.printStackTrace(e);
                Log.e("ReqRoomInfo", "ReqRoomInfo不包含" + key);
            }
        }
        return value;
    }
}
