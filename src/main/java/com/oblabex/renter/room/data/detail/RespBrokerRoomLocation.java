/*
 * Serializable room location response with city, district, business-area and community ids and
 * names, street and address text, and nearby SubwayInfo entries. Coordinates appear twice, as
 * lat/lng and as latString/lngString, and all of them are strings.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

public class RespBrokerRoomLocation implements Serializable{
    public String lat;
    public String lng;
    public String cityId;
    public String cityName;
    public String districtId;
    public String districtName;
    public String businessId;
    public String latString;
    public String lngString;
    public String communityId;
    public String communityName;
    public String street;
    public String address;
    public String location;//地址
    public String subwayStation;
    public String addressTitle;
    public List<SubwayInfo> subwayInfoList;
    public String nong;// 弄/街道/其他
    public String nearestSubway;// 地铁
}
