/*
 * The object ClusterManager attaches to each marker. refreshItem reads it back to find the marker
 * drawn for an item.
 */
package com.oblabex.renter.maps.cluster;

import com.oblabex.renter.maps.data.model.ClusterItem;

import java.util.List;

/**
 * What a marker the ClusterManager adds carries as its object: the item it shows and the items
 * gathered under it.
 */
public class ClusterMarkerTag {
    private final ClusterItem item;
    /**
     * The same list object the manager keeps in its markers map, not a copy.
     */
    private final List<MarkerItem> items;

    public ClusterMarkerTag(ClusterItem item, List<MarkerItem> items) {
        this.item = item;
        this.items = items;
    }

    /**
     * The group's first item. refreshItem matches it by identity.
     */
    public ClusterItem getItem() {
        return item;
    }

    public List<MarkerItem> getItems() {
        return items;
    }
}
