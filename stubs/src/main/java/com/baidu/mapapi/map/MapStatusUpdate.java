// Stand-in for com.baidu.mapapi.map.MapStatusUpdate (Baidu Map SDK, not served): a change of map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    interface Change {
        MapStatus apply(MapStatus from, int width, int height);
    }

    final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }
}
