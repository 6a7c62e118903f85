/*
 * Swaps the place popup's first list between subway lines and districts. On every tab change it
 * hides list 2, so children of the previous tab's pick are not shown.
 */
package com.oblabex.renter.activity;

import android.view.View;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.AreaPickerPopup;

/**
 * The place popup's tabs: "区域" lists the city's districts, "地铁" its subway lines; the list of
 * areas or stations beside it closes until one is picked.
 */
class AreaSubwayTabListener implements AreaPickerPopup.OnTabSelectedListener {

    private final RoomSearchActivity activity;

    AreaSubwayTabListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int tabId) {
        // Only the subway tab id selects lines. Any other id falls back to districts.
        if (tabId == R.id.subwayTabText) {
            activity.showSubwayList();
        } else {
            activity.showDistrictList();
        }
        // DistrictPopupDismissListener shows list 2 again when a pick opens its children.
        activity.districtPopup.getListView(2).setVisibility(View.GONE);
    }
}
