/*
 * Handles a click in the place popup's second list when it shows stations. The station's line is
 * looked up among the lines listed in districtAdapter, and both ids are stored on the activity.
 * The label shows the line and station names, the activity filters by the station, and the
 * district popup closes.
 */
package com.oblabex.renter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.model.DistrictsSubways.Subway.Station;

/**
 * A station picked beside its subway line: the rooms are searched near it (on its line) and the
 * popup closes.
 */
class SubwayPopupListener implements AdapterView.OnItemClickListener {

    private final RoomSearchActivity activity;

    SubwayPopupListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Area items share this list; anything that is not a Station is ignored.
        if (!(item instanceof Station)) {
            return;
        }
        Station station = (Station) item;
        Subway line = lineOf(station);
        // A station found on no listed line leaves subwayId null.
        activity.subwayId = line == null ? null : line.subwayId;
        // An empty stationId is stored as null.
        activity.stationId = TextUtils.isEmpty(station.stationId) ? null : station.stationId;
        // A line "L" with a station "S" shows "L S"; without a line, only the station name is
        // shown.
        activity.locationText.setText(line == null ? station.stationName : line.subwayName + " " + station.stationName);
        activity.filterByStation(station);
        activity.districtPopup.dismiss();
    }

    /** The line (of those the popup lists) the station is on. */
    private Subway lineOf(Station station) {
        // Lines are scanned in list order, and the first whose stations contain this one wins.
        // contains uses Station's equals, so a station shared by two lines goes to the earlier
        // one.
        for (int i = 0; i < activity.districtAdapter.getCount(); i++) {
            Object item = activity.districtAdapter.getItem(i);
            if (item instanceof Subway && ((Subway) item).stations != null && ((Subway) item).stations.contains(station)) {
                return (Subway) item;
            }
        }
        return null;
    }
}
