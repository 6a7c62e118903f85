/*
 * Handles a click in the room search's room type popup. The chosen condition's id becomes both the
 * single rentType and a one-item rentTypes list, and its name goes in the label. Both marker
 * layers are cleared and the rooms are requested again.
 */
package com.oblabex.renter.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.oblabex.renter.entity.BaseCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * A room type picked in the room type popup: it becomes the rent type filter ("全部" clears it)
 * and the rooms are searched again.
 */
class RoomTypePopupListener implements AdapterView.OnItemClickListener {

    private final RoomSearchActivity activity;
    private final List<BaseCondition> roomTypes;

    RoomTypePopupListener(RoomSearchActivity activity, List<BaseCondition> roomTypes) {
        this.activity = activity;
        this.roomTypes = roomTypes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BaseCondition roomType = roomTypes.get(position);
        // A null or empty id marks the all-types item, and both fields become null.
        if (TextUtils.isEmpty(roomType.id)) {
            activity.rentType = null;
            activity.rentTypes = null;
        } else {
            activity.rentType = roomType.id;
            // A fresh list is made each time, so the earlier choice is never kept next to the new
            // one.
            activity.rentTypes = new ArrayList<>();
            activity.rentTypes.add(roomType.id);
        }
        activity.rentTypeText.setText(roomType.name);
        activity.clearCommunityMarkers();
        activity.clearDistrictMarkers();
        // Markers are cleared before the request, so old results do not remain under the new
        // filter.
        activity.requestCommunityRooms(null);
    }
}
