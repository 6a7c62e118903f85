/*
 * Forwards the tapped tab id to the high-level filter's switchTab.
 */
package com.oblabex.renter.activity;

import com.oblabex.renter.widget.AreaPickerPopup;

/**
 * Fills the high-level filter's place picker for the tab tapped (districts or subway lines).
 */
class AreaTabListener implements AreaPickerPopup.OnTabSelectedListener {

    private final HighLevelFilterActivity activity;

    AreaTabListener(HighLevelFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(int tabId) {
        activity.switchTab(tabId);
    }
}
