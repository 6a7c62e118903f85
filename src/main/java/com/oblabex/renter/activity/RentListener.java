/*
 * Listens to the rent popup on the high-level filter screen. It copies the chosen Rent's bounds
 * into the activity's request and shows the chosen band in the rent label.
 */
package com.oblabex.renter.activity;

import android.text.TextUtils;

import com.oblabex.renter.model.roomsearch.Rent;
import com.oblabex.renter.widget.ListPopup2;

import java.util.List;

/**
 * Writes the rent band picked on the high-level filter into its request's price bounds and its
 * label; the band without bounds clears them.
 */
class RentListener implements ListPopup2.OnItemSelectedListener {

    private final HighLevelFilterActivity activity;
    private final List<Rent> rents;

    RentListener(HighLevelFilterActivity activity, List<Rent> rents) {
        this.activity = activity;
        this.rents = rents;
    }

    @Override
    public void onItemSelected(int position) {
        // position indexes rents directly, so the list must be in the same order as the popup's
        // items.
        Rent rent = rents.get(position);
        activity.request.minPrice = rent.minPrice;
        activity.request.maxPrice = rent.maxPrice;
        // Both bounds null or "" means no limit, so the label is cleared instead of showing the
        // band's text.
        boolean any = TextUtils.isEmpty(rent.minPrice) && TextUtils.isEmpty(rent.maxPrice);
        activity.rentText.setText(any ? "" : rent.toString());
    }
}
