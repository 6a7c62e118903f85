// Stand-in for com.baidu.mapapi.search.core.PoiDetailInfo (Baidu Map SDK, not served): details of a found place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiDetailInfo {
    /**
     * telephone is never set here, so it is always empty, unlike SDK details from the service.
     */
    String name = "", uid = "", address = "", detail = "", tag = "", city = "", telephone = "";
    int distance;
    LatLng location;

    public PoiDetailInfo() {
    }

    public PoiDetailInfo(String name, String uid, String address, String detail, String tag, String city, int distance, LatLng location) {
        this.name = name;
        this.uid = uid;
        this.address = address;
        this.detail = detail;
        this.tag = tag;
        this.city = city;
        this.distance = distance;
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getAddress() {
        return address;
    }

    public String getDetail() {
        return detail;
    }

    public String getTag() {
        return tag;
    }

    public String getCity() {
        return city;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getDistance() {
        return distance;
    }

    public LatLng getLocation() {
        return location;
    }
}
