// Stand-in for com.baidu.mapapi.search.poi.PoiDetailResult (Baidu Map SDK, not served): the details of one place (older form).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String name = "", address = "", uid = "", tag = "";
    LatLng location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getUid() {
        return uid;
    }

    public String getTag() {
        return tag;
    }

    public LatLng getLocation() {
        return location;
    }
}
