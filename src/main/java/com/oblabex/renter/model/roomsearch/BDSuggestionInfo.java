/*
 * One place suggestion: the point-of-interest uid and name, its coordinates, the city and the
 * district.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class BDSuggestionInfo implements Serializable {

    public String uid;      //	poiuid。当前版本不建议使用poiuid获取想要的poi详情
    public String key;      //	Poi名称
    public LocalLatLng pt;  //	经纬度
    public String city;     //	所在城市
    public String district; //所在区域

    /**
     * Nested coordinate holder that stores latitude and longitude both as plain values and in E6
     * form, all as doubles.
     */
    public static class LocalLatLng implements Serializable{
        public double latitude;
        public double longitude;
        public double latitudeE6;
        public double longitudeE6;


    }

}
