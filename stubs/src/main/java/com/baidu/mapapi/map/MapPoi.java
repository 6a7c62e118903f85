// Stand-in for com.baidu.mapapi.map.MapPoi (Baidu Map SDK, not served): a base-map place that was tapped.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapPoi {
    private final String name, uid;
    private final LatLng position;

    public MapPoi(String name, String uid, LatLng position) {
        this.name = name;
        this.uid = uid;
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public LatLng getPosition() {
        return position;
    }
}
