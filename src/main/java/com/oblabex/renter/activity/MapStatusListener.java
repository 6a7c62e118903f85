/*
 * Reacts once the map stops moving. It stores the new centre in centerPoint and, based on zoom,
 * chooses between the district markers and the community overlays.
 */
package com.oblabex.renter.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.oblabex.renter.util.AppConfig2;

/**
 * Keeps the map's centre, and shows the community markers when zoomed in to a search radius (the
 * district markers when zoomed out further).
 */
class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

    private final RoomSearchActivity activity;

    MapStatusListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // Only the final status is used; the start and change callbacks are empty, so centerPoint
        // does not follow a drag.
        activity.centerPoint = status.target;
        // If the last zoomLevels entry were 15, zoom 14 with district markers present would show
        // the districts, while zoom 15 or more would show the communities.
        boolean zoomedIn = status.zoom >= AppConfig2.zoomLevels[AppConfig2.zoomLevels.length - 1];
        // With no district markers there is nothing to show instead, so communities are shown at
        // any zoom.
        boolean showCommunities = zoomedIn || activity.districtMarkers.isEmpty();
        for (Marker marker : activity.districtMarkers) {
            marker.setVisible(!showCommunities);
        }
        if (showCommunities) {
            activity.showCommunityOverlays();
        } else {
            activity.hideCommunityOverlays();
        }
    }
}
