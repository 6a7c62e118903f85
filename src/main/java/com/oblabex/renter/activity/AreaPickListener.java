/*
 * Handles the place picker one level at a time. A district or subway line clears the request's
 * other place ids, keeps its name on the activity and shows its children through openLevel. Areas
 * and stations go to onAreaSelected and onStationSelected. Items of any other type are ignored.
 */
package com.oblabex.renter.activity;

import android.view.View;

import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.District.Area;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;
import com.oblabex.renter.widget.AreaPickerPopup;

/**
 * Takes a pick in the high-level filter's place picker. A district or line becomes the request's
 * place and opens its areas or stations (named on the third tab, and the prefix of the label); an
 * area or station goes to the screen's own handling.
 */
class AreaPickListener implements AreaPickerPopup.OnPickListener {

    private final HighLevelFilterActivity activity;

    AreaPickListener(HighLevelFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPick(Object item) {
        if (item instanceof District) {
            District district = (District) item;
            // A district's name goes to districtLabel, while a line's name goes to stationLabel.
            activity.districtLabel = district.districtName;
            // District and line ids exclude each other: a district nulls the line and station ids,
            // and a line nulls the district and area ids.
            activity.request.districtId = district.districtId;
            activity.request.areaId = null;
            activity.request.subwayId = null;
            activity.request.stationId = null;
            openLevel(item, district.districtName);
        } else if (item instanceof Subway) {
            Subway subway = (Subway) item;
            activity.stationLabel = subway.subwayName;
            activity.request.subwayId = subway.subwayId;
            activity.request.districtId = null;
            activity.request.areaId = null;
            activity.request.stationId = null;
            openLevel(item, subway.subwayName);
        } else if (item instanceof Area) {
            activity.onAreaSelected((Area) item);
        } else if (item instanceof Station) {
            activity.onStationSelected((Station) item);
        }
    }

    /**
     * Writes the name into areaText and onto tab index 2, makes that tab visible, then has
     * areaSubwayAdapter list the parent's children.
     */
    private void openLevel(Object parent, String name) {
        activity.areaText.setText(name);
        activity.areaPicker.getTabView(2).setText(name);
        activity.areaPicker.getTabView(2).setVisibility(View.VISIBLE);
        activity.areaSubwayAdapter.showChildren(parent);
    }
}
