/*
 * Serializable area entry with id, name, pinyin, count and string coordinates. getLatLng converts
 * the coordinates to a Baidu map LatLng.
 */
package com.oblabex.renter.model.roomsearch;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class Area implements Serializable {
    public String areaId;
    public String areaName;
    public String pinyin;
    public String lat;
    public String lng;
    public String count;

    public Area(){

    }
    public Area(String areaName) {
        this.areaName = areaName;
    }

    public LatLng getLatLng() {
        LatLng mm = null;
        // Returns null when either coordinate is null or empty, but a non-numeric string still
        // throws NumberFormatException from parseDouble. For example, lat "39.9" and lng "116.4"
        // yield LatLng(39.9, 116.4).
        if (!TextUtils.isEmpty(this.lat) && !TextUtils.isEmpty(this.lng)) {
            double latitude = Double.parseDouble(this.lat);
            double longitude = Double.parseDouble(this.lng);
            mm = new LatLng(latitude, longitude);
        }
        return mm;
    }
}
