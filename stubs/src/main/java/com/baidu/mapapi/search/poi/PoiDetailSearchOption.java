// Stand-in for com.baidu.mapapi.search.poi.PoiDetailSearchOption (Baidu Map SDK, not served): places to look up by id.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchOption {
    String uids = "";

    public PoiDetailSearchOption poiUid(String uid) {
        uids = uid;
        return this;
    }

    public PoiDetailSearchOption poiUids(String uids) {
        this.uids = uids;
        return this;
    }
}
