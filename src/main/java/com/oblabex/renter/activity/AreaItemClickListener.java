/*
 * Turns a tapped area into a deliverLocation call on the search input, passing a point and the
 * area's name.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.LatLon;

/**
 * An area tapped in the search input's place panel is the place searched for.
 */
class AreaItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchInputActivity activity;

    AreaItemClickListener(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Area area = (Area) parent.getItemAtPosition(position);
        // A point needs both coordinates. If either is null, the area is still delivered by name
        // with a null point.
        LatLon point = area.lat == null || area.lng == null ? null : new LatLon(area.lat, area.lng);
        activity.deliverLocation(point, area.areaName);
    }
}
