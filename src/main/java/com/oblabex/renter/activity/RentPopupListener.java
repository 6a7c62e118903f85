/*
 * Handles a click in the room search's price popup. The chosen band's min and max go into the
 * activity's price fields and label; then both marker layers are cleared and the community rooms
 * are requested again under the new filter.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.oblabex.renter.model.roomsearch.Rent;

import java.util.List;

/**
 * A rent band picked in the price popup: it becomes the price filter and the rooms are searched
 * again.
 */
class RentPopupListener implements AdapterView.OnItemClickListener {

    private final RoomSearchActivity activity;
    private final List<Rent> rents;

    RentPopupListener(RoomSearchActivity activity, List<Rent> rents) {
        this.activity = activity;
        this.rents = rents;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes rents directly, so the list must match the popup's rows.
        Rent rent = rents.get(position);
        activity.minPrice = rent.minPrice;
        activity.maxPrice = rent.maxPrice;
        activity.priceText.setText(rent.toString());
        // Markers are cleared before the new request, so old results do not stay on the map.
        activity.clearCommunityMarkers();
        activity.clearDistrictMarkers();
        activity.requestCommunityRooms(null);
    }
}
