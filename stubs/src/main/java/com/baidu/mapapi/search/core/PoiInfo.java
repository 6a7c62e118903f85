// Stand-in for com.baidu.mapapi.search.core.PoiInfo (Baidu Map SDK, not served): a found place.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public enum POITYPE {POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE}

    public String name = "";
    public String uid = "";
    public String address = "";
    public String province = "";
    public String city = "";
    public String area = "";
    public String phoneNum = "";
    public String postCode = "";
    public String tag = "";
    public POITYPE type = POITYPE.POINT;
    public LatLng location;
    public boolean hasCaterDetails;
    public boolean isPano;
    public PoiDetailInfo poiDetailInfo;

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getTag() {
        return tag;
    }

    public LatLng getLocation() {
        return location;
    }

    public POITYPE getType() {
        return type;
    }

    public PoiDetailInfo getPoiDetailInfo() {
        return poiDetailInfo;
    }

    /** Fills a found place from the stand-in's place list; distance in metres from the search centre, or 0. */
    public static PoiInfo of(standin.maps.Places.Place p, int distance) {
        PoiInfo i = new PoiInfo();
        i.name = p.name;
        i.uid = p.id;
        i.address = p.address();
        i.province = p.province;
        i.city = p.city;
        i.area = p.district;
        i.tag = p.type;
        // Only 地铁站 becomes SUBWAY_STATION; bus stops and everything else come out as POINT, and
        // phoneNum and postCode stay empty, unlike service results.
        i.type = "地铁站".equals(p.type) ? POITYPE.SUBWAY_STATION : POITYPE.POINT;
        i.location = standin.maps.BaiduCoords.of(p);
        i.poiDetailInfo = new PoiDetailInfo(p.name, p.id, i.address, p.type, p.type, p.city, distance, i.location);
        return i;
    }
}
