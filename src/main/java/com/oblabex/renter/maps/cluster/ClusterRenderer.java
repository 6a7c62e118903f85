/*
 * ClusterManager calls this for each group's first item, and only when no icon was set for that
 * item's id through updateIcon.
 */
package com.oblabex.renter.maps.cluster;

import com.amap.api.maps.model.BitmapDescriptor;
import com.oblabex.renter.maps.data.model.ClusterItem;

/**
 * Makes the marker icon of an item.
 */
public interface ClusterRenderer {
    BitmapDescriptor getMarkerIcon(ClusterItem item);
}
