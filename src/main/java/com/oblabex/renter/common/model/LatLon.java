/*
 * Stores a point as two decimal strings and converts between them and map library points.
 */
package com.oblabex.renter.common.model;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 类描述：地址实体类
 */
public class LatLon implements Serializable {

    private static final long serialVersionUID = 6383883273851148625L;

    /**
     * 纬度
     */
    public String lat;
    /**
     * 经度
     */
    public String lng;

    public LatLon() {

    }

    /**
     * 将LatLon转换为LatLng，解析失败时返回null
     */
    public LatLng toBDLatLng() {
        try {
            double dlat = Double.parseDouble(lat);
            double dlng = Double.parseDouble(lng);
            return new LatLng(dlat, dlng);
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * 将LatLon转换为MGLatLng，解析失败时返回null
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


    /**
     * 将LatLng转换为自己的LatLon
     */
    public LatLon toSelf(LatLng latLng) {
        // Ignores this object and builds a new one from the argument; a null argument throws
        // NullPointerException.
        return new LatLon(latLng.latitude + "", latLng.longitude + "");
    }


    public LatLon(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }


    /**
     * A null argument leaves both strings null, so the converters then return null.
     */
    public LatLon(LatLng latLng) {
        if (latLng != null) {
            // Concatenation uses Double.toString, so 39.9 becomes "39.9" and very small values
            // come out like "1.0E-4", which parseDouble still reads back.
            this.lat = latLng.latitude + "";
            this.lng = latLng.longitude + "";
        }
    }
}
