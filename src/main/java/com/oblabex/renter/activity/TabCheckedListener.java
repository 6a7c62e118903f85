/*
 * Switches the room search between its map mode and its other modes whenever a tab is checked.
 */
package com.oblabex.renter.activity;

import android.widget.RadioGroup;

import com.oblabex.renter.R;

/**
 * The room search's mode tabs: the map mode shows the filter bar (and the fragment last shown),
 * the other tabs hide it.
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final RoomSearchActivity activity;

    TabCheckedListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radioButton_find_map_mode) {
            activity.showFilterPanel();
        } else {
            // Every other checked id hides the filter bar and shows the list, including -1 from a
            // cleared group.
            activity.hideFilterAndShowList();
        }
    }
}
