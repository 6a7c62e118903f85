/*
 * Routes a first-level tap in the room search's place popup. A subway line goes to selectSubway
 * and anything else to selectDistrict, whose boolean reports whether the popup already closed.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.widget.AdapterView;

import com.oblabex.renter.common.model.DistrictsSubways.Subway;

/**
 * A district or subway line picked in the place popup: a line, or a district with areas, opens
 * its areas or stations beside it; "全部"/"全城" searches at once and closes the popup.
 */
class DistrictPopupDismissListener implements AdapterView.OnItemClickListener {

    private final RoomSearchActivity activity;

    DistrictPopupDismissListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean dismissed;
        if (activity.districtAdapter.getItem(position) instanceof Subway) {
            activity.selectSubway(position);
            // A line always opens its stations, so the popup never closes from this branch.
            dismissed = false;
        } else {
            dismissed = activity.selectDistrict(position);
        }
        // Only while the popup is still open is the row highlighted and list 2 shown.
        if (!dismissed) {
            activity.districtAdapter.setSelection(position);
            activity.districtPopup.getListView(2).setVisibility(View.VISIBLE);
        }
    }
}
