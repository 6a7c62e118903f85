/*
 * Holds a located city code and string coordinates, and converts them into point objects. The
 * converters return null when either string is missing or unparseable.
 */
package com.oblabex.renter.common.model;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 类描述：定位成功实体类
 */
public class CurrentLatLon implements Serializable {

    /**
     * A fixed serialVersionUID keeps older serialized instances readable after the class changes.
     */
    private static final long serialVersionUID = 6381883273851148625L;


    public int locCityCode;

    public String lat;
    public String lng;

    public CurrentLatLon(int locCityCode, String lat, String lng) {
        this.locCityCode = locCityCode;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * 将定位的LatLon转换为LatLng，解析失败时返回null
     */
    public LatLng toBDLatLng() {
        // Catching Exception covers both the NullPointerException from a null field and the
        // NumberFormatException from bad text, so callers must check the result for null.
        try {
            double dlat = Double.parseDouble(lat);
            double dlng = Double.parseDouble(lng);
            return new LatLng(dlat, dlng);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将定位的LatLon转换为MGLatLng，解析失败时返回null
     */
    public MGLatLng toMGLatLng() {
        try {
            double dlat = Double.parseDouble(lat);
            double dlng = Double.parseDouble(lng);
            return new MGLatLng(dlat, dlng);
        } catch (Exception ex) {
            return null;
        }
    }

    @Override
    public String toString() {
        // Prints only the coordinates; locCityCode is left out.
        return "CurrentLatLon{" +
                "lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }
}
