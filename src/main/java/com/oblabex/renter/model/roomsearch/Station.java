/*
 * Serializable subway station with string coordinates, a price summary and its communities. The
 * two getLatLng methods turn the string lat and lng into a Baidu map LatLng.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.CommunityInfo;

import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

public class Station implements Serializable {

    public String stationId;
    public String stationName;
    public String minPrice;
    public CommunityInfo minPriceCommunity;
    public String lng;
    public String lat;
    public String count;
    public String sort;
    public String pinyin;
    public List<CommunityInfo> communitySummary;

    public Station() {
    }

    public Station(String name) {
        this.stationName = name;
    }

    /**
     * Reads the coordinates of the given station, not this one; a null, empty or non-numeric value
     * makes parsing throw.
     */
    public LatLng getLatLng(Station s) {
        double x = Double.parseDouble(s.lat);
        double y = Double.parseDouble(s.lng);
        return new LatLng(x, y);
    }

    public LatLng getLatLng() {
        LatLng default_ll = null;
        // Returns null instead of throwing when either coordinate is empty; non-numeric text still
        // throws.
        if(!TextUtils.isEmpty(lat)&&!TextUtils.isEmpty(lng)){
            double x = Double.parseDouble(lat);
            double y = Double.parseDouble(lng);
            return new LatLng(x, y);
        }
        return default_ll;
    }
}
