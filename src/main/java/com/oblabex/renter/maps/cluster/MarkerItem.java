/*
 * ClusterManager projects getPosition to screen pixels for grouping. Every item it places must
 * also be a ClusterItem.
 */
package com.oblabex.renter.maps.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * Something the ClusterManager puts on the map: an id and a position (AMap coordinates).
 */
public interface MarkerItem {
    Integer getId();

    LatLng getPosition();
}
