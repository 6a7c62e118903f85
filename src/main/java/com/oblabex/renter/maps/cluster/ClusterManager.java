/*
 * Groups items by screen distance and shows one AMap marker per group. setItems stores the items
 * and calls refresh. refresh projects each item to screen pixels, puts it in the first group whose
 * anchor is within the grid, and adds a marker at the group's first item, with the icon from
 * updateIcon or else from the renderer. The markers map ties each marker to its group, and
 * onMarkerTapped and selectItem use it to report taps. refresh must run again after the camera
 * moves, because the grouping depends on the projection at that moment.
 */
package com.oblabex.renter.maps.cluster;

import android.content.Context;
import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.oblabex.renter.maps.data.model.ClusterItem;
import com.oblabex.renter.maps.op.DoneCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Puts items on the map as markers. Items whose screen positions fall within gridSize dp of a
 * marker already placed are gathered under that marker; a tap reports the marker with its items.
 */
public class ClusterManager {
    private final AMap aMap;
    private final int iconWidth;
    private final float density;
    private ClusterRenderer renderer;
    private ClusterClickListener clickListener;
    /**
     * Grouping distance in dp. refresh multiplies it by the display density, so 48 on a density-2
     * screen gives 96 px.
     */
    private int gridSize = 48;
    private final List<MarkerItem> items = new ArrayList<>();
    /**
     * Icons set through updateIcon, keyed by item id. setItems and clearItems empty this map, so
     * such icons last only until the next item set.
     */
    private final Map<Integer, BitmapDescriptor> icons = new HashMap<>();
    /**
     * Insertion order follows the group order of the last refresh. Each value is the very list
     * stored in that marker's tag.
     */
    private final Map<Marker, List<MarkerItem>> markers = new LinkedHashMap<>();

    public ClusterManager(AMap aMap, int iconWidth, Context context) {
        this.aMap = aMap;
        this.iconWidth = iconWidth;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public void setRenderer(ClusterRenderer renderer) {
        this.renderer = renderer;
    }

    public void setClickListener(ClusterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    /** Shows these items in place of the ones shown before. */
    public void setItems(List<MarkerItem> newItems, String aggregationType) {
        // Clearing the icons here means any updateIcon call must come after setItems to take
        // effect.
        items.clear();
        icons.clear();
        items.addAll(newItems);
        refresh();
    }

    /** Gathers and places the markers again, for the camera as it is now. */
    public void refresh() {
        // The old markers are removed first, so a refresh never leaves two markers for the same
        // item.
        removeMarkers();
        float grid = gridSize * density;
        List<Point> placed = new ArrayList<>();
        List<List<MarkerItem>> groups = new ArrayList<>();
        for (MarkerItem item : items) {
            // Screen points come from the current projection. The same items can therefore group
            // differently at another zoom.
            Point point = aMap.getProjection().toScreenLocation(item.getPosition());
            int group = -1;
            for (int i = 0; i < placed.size() && group < 0; i++) {
                Point p = placed.get(i);
                // An item is compared only with each group's first point, not with the group's
                // centre, and it joins the first group that matches. With a 96 px grid, items at
                // (100,100), (150,180) and (250,100) make two groups: the second item is 50 and 80
                // px from the first, while the third is 150 px away in x.
                if (Math.abs(p.x - point.x) < grid && Math.abs(p.y - point.y) < grid) {
                    group = i;
                }
            }
            if (group < 0) {
                placed.add(point);
                groups.add(new ArrayList<MarkerItem>());
                group = groups.size() - 1;
            }
            groups.get(group).add(item);
        }
        for (List<MarkerItem> group : groups) {
            // Every item handed to setItems must also be a ClusterItem, or this cast throws.
            ClusterItem first = (ClusterItem) group.get(0);
            MarkerOptions options = new MarkerOptions().position(first.getPosition()).icon(iconOf(first));
            Marker marker = aMap.addMarker(options);
            marker.setObject(new ClusterMarkerTag(first, group));
            markers.put(marker, group);
        }
    }

    private BitmapDescriptor iconOf(ClusterItem item) {
        // A cached icon wins over the renderer. With neither, the result is null.
        BitmapDescriptor icon = icons.get(item.getId());
        if (icon == null && renderer != null) {
            icon = renderer.getMarkerIcon(item);
        }
        return icon;
    }

    /** The icon to show for the item with this id from now on. */
    public void updateIcon(Integer id, BitmapDescriptor icon) {
        icons.put(id, icon);
    }

    /** Redraws the marker showing this item. */
    public void refreshItem(ClusterItem item) {
        for (Marker marker : markers.keySet()) {
            // Compares by identity with the tag's item, which is the group's first item. An item
            // gathered under another item's marker changes no icon.
            if (((ClusterMarkerTag) marker.getObject()).getItem() == item) {
                marker.setIcon(iconOf(item));
            }
        }
    }

    /** Acts as a tap on the marker showing this item. */
    public void selectItem(ClusterItem item) {
        for (Marker marker : new ArrayList<>(markers.keySet())) {
            // contains uses equals on the group list. The first marker whose group holds the item
            // is reported as if it were tapped.
            if (markers.get(marker).contains(item)) {
                onMarkerTapped(marker);
                return;
            }
        }
    }

    public void onMarkerTapped(Marker marker) {
        // Markers this manager did not add have no group and are ignored, as are taps while no
        // listener is set.
        List<MarkerItem> group = markers.get(marker);
        if (group != null && clickListener != null) {
            clickListener.onClusterClick(marker, group);
        }
    }

    /** Removes every item and marker, then tells the callback. */
    public void clearItems(DoneCallback callback) {
        items.clear();
        icons.clear();
        removeMarkers();
        if (callback != null) {
            // The callback runs on the calling thread, after all markers have been removed.
            callback.onDone();
        }
    }

    private void removeMarkers() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
    }
}
