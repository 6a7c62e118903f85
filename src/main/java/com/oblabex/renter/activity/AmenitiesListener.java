/*
 * Turns the amenities popup's checked array into the high-level filter's four display flags and
 * request fields, then rebuilds the label from the flags.
 */
package com.oblabex.renter.activity;

import android.text.TextUtils;

import com.oblabex.renter.widget.AmenitiesPopup;

/**
 * Writes the amenities checked on the high-level filter into its request ("1" or, for WIFI, 1 when
 * wanted) and into the flags and label the screen shows them by.
 */
class AmenitiesListener implements AmenitiesPopup.OnSelectListener {

    private final HighLevelFilterActivity activity;

    AmenitiesListener(HighLevelFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelect(int[] checked) {
        // Slots are fixed by position (0 balcony, 1 window, 2 toilet, 3 WIFI). checked needs at
        // least four entries, and any non-zero value counts as checked.
        activity.balconyFlag = checked[0] != 0 ? "独立阳台" : "";
        activity.windowFlag = checked[1] != 0 ? "飘窗" : "";
        activity.toiletFlag = checked[2] != 0 ? "独立卫生间" : "";
        activity.wifiFlag = checked[3] != 0 ? "WIFI" : "";
        // An unchecked slot sets the field to null rather than "0". WIFI alone is stored as an
        // Integer.
        activity.request.hasBalcony = checked[0] != 0 ? "1" : null;
        activity.request.hasWindow = checked[1] != 0 ? "1" : null;
        activity.request.hasToilet = checked[2] != 0 ? "1" : null;
        activity.request.hasWifi = checked[3] != 0 ? Integer.valueOf(1) : null;
        // Empty flags still add their separating spaces. With only window and WIFI checked, the
        // text is a space, the window label, two spaces, then "WIFI".
        String text = activity.balconyFlag + " " + activity.windowFlag + " " + activity.toiletFlag + " " + activity.wifiFlag;
        // With nothing checked the text is three spaces, which trims to empty, so the label is
        // cleared.
        activity.amenitiesText.setText(TextUtils.isEmpty(text.trim()) ? "" : text);
    }
}
