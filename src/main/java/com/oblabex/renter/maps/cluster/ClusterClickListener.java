/*
 * ClusterManager calls this from onMarkerTapped and selectItem. It passes the marker's own group
 * list, in the order the items were set.
 */
package com.oblabex.renter.maps.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * A tap on a marker, with the items it stands for.
 */
public interface ClusterClickListener {
    void onClusterClick(Marker marker, List<MarkerItem> markers);
}
