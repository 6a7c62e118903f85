/*
 * Serializable community summary whose identity rests only on communityId. Coordinates are kept as
 * strings and parsed on demand into map library points. The parsing methods have no fallback, so
 * each needs both coordinate strings to hold parseable decimals.
 */
package com.oblabex.renter.common.model;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 类描述：商圈|地铁|小区的小区简单实体类
 */
public class CommunityInfo implements Serializable {


    /**
     * A fixed serialVersionUID keeps the serialized form readable after changes to the class,
     * instead of relying on a hash computed from its structure.
     */
    private static final long serialVersionUID = -3709238217351149006L;

    /**
     * 区域ID
     */
    public String districtId;

    /**
     * 小区ID
     */
    public String communityId;

    /**
     * 小区名字
     */
    public String comName;
    /**
     * 房间数
     */
    public String count;
    /**
     * 最低价格
     */
    public String minPrice;
    /**
     * 纬度
     */
    public String lat;
    /**
     * 经度
     */
    public String lng;
    /**
     * 拼音
     */
    public String pinyin;

    /**
     * 小区简称
     */
    public String flatTag;

    /**
     * 商圈id
     */
    public String businessId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommunityInfo communityInfo = (CommunityInfo) o;

        // Two communities with equal ids are equal even if their names, prices or coordinates
        // differ; two null ids are also equal.
        return communityId != null ? communityId.equals(communityInfo.communityId) : communityInfo.communityId == null;

    }

    @Override
    public int hashCode() {
        // Rests on communityId alone, as equals does; a null id gives 0.
        return communityId != null ? communityId.hashCode() : 0;
    }

    /**
     * Double.parseDouble throws NullPointerException on a null field and NumberFormatException on
     * unparseable text.
     */
    public LatLng getLatLng() {
        double lat1 = Double.parseDouble(lat);
        double lng1 = Double.parseDouble(lng);
        return new LatLng(lat1, lng1);
    }
    /**
     * Reads the argument's fields, not this object's. For example, lat "31.2" and lng "121.5" give
     * LatLng(31.2, 121.5).
     */
    public LatLng getLatLng(CommunityInfo communityInfo) {
        double lat1 = Double.parseDouble(communityInfo.lat);
        double lng1 = Double.parseDouble(communityInfo.lng);
        return new LatLng(lat1, lng1);
    }

    /** The same point of the argument for the Baidu map screens. */
    public com.baidu.mapapi.model.LatLng getBDLatLng(CommunityInfo communityInfo) {
        return new com.baidu.mapapi.model.LatLng(Double.parseDouble(communityInfo.lat), Double.parseDouble(communityInfo.lng));
    }
}
