/*
 * Handles a tap on the area list of the room search's place popup. It records the area id, shows
 * the name in locationText and runs filterByArea. Only then does it close districtPopup.
 */
package com.oblabex.renter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.oblabex.renter.common.model.DistrictsSubways.District.Area;

/**
 * An area picked beside its district: the rooms are searched in it and the popup closes.
 */
class AreaPopupListener implements AdapterView.OnItemClickListener {

    private final RoomSearchActivity activity;

    AreaPopupListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows that are not Area objects do nothing and leave the popup open.
        if (!(item instanceof Area)) {
            return;
        }
        Area area = (Area) item;
        // An empty id is stored as null, the same as no area chosen.
        activity.areaId = TextUtils.isEmpty(area.areaId) ? null : area.areaId;
        activity.locationText.setText(area.areaName);
        activity.filterByArea(area);
        // Dismissed last, after filterByArea has run with the new area.
        activity.districtPopup.dismiss();
    }
}
