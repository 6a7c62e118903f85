/*
 * Reads the price filter dialog when the user confirms and writes the result onto
 * RoomSearchActivity. The constructor registers this object on the range bar, and
 * onRangeChangeListener keeps the latest pin indices and values for onClick. onClick turns the
 * pins into minPrice and maxPrice and collects the checked tags of the three groups. It then
 * updates the price label, closes the dialog, clears both marker layers and calls
 * requestCommunityRooms again.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.oblabex.renter.common.widget.rangebar.RangeBar;
import com.oblabex.renter.model.roomsearch.Rent;
import com.oblabex.renter.widget.dialog.DialogPlus;

import java.util.ArrayList;
import java.util.List;

/**
 * The price filter dialog's confirm button: the price range (a pin on a bound's tick sets no
 * limit on that side), the checked rent types, facilities (by their tags) and flat types become
 * the search's filter, the dialog closes and the rooms are searched again.
 */
class FilterConfirmListener implements View.OnClickListener, RangeBar.OnRangeBarChangeListener {

    /** The bounds of the dialog's price bar. */
    static final float MIN_PRICE = 1400;
    /**
     * Must match the bar's first and last tick values, because tickOf turns them into the indices
     * that mean no limit.
     */
    static final float MAX_PRICE = 4600;

    private final RoomSearchActivity activity;
    private final ViewGroup rentTypeGroup;
    private final ViewGroup facilityGroup;
    private final ViewGroup flatTypeGroup;
    private final RangeBar rangeBar;
    private final DialogPlus dialog;
    /**
     * Latest pins reported by the bar. Until the bar reports once, the values are null and both
     * sides count as unbounded.
     */
    private int leftIndex;
    private int rightIndex;
    private String leftValue;
    private String rightValue;

    FilterConfirmListener(RoomSearchActivity activity, ViewGroup rentTypeGroup, ViewGroup facilityGroup,
                          ViewGroup flatTypeGroup, RangeBar rangeBar, DialogPlus dialog) {
        this.activity = activity;
        this.rentTypeGroup = rentTypeGroup;
        this.facilityGroup = facilityGroup;
        this.flatTypeGroup = flatTypeGroup;
        this.rangeBar = rangeBar;
        this.dialog = dialog;
        // Registering here replaces any listener set on the bar before.
        rangeBar.setOnRangeBarChangeListener(this);
    }

    @Override
    public void onRangeChangeListener(RangeBar bar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        leftValue = leftPinValue;
        rightValue = rightPinValue;
    }

    private int tickOf(float price) {
        // Converts a price into a tick index. With a tick start of 1400 and an interval of 200,
        // tickOf(1400) is 0 and tickOf(4600) is (4600 - 1400) / 200 = 16. Rounding absorbs float
        // error.
        return Math.round((price - rangeBar.getTickStart()) / rangeBar.getTickInterval());
    }

    private static List<String> checkedTags(ViewGroup group) {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child must be a CompoundButton with a String tag, or the casts throw.
            CompoundButton button = (CompoundButton) group.getChildAt(i);
            if (button.isChecked()) {
                tags.add((String) button.getTag());
            }
        }
        // When nothing is checked it returns null rather than an empty list, so that choice adds
        // no filter.
        return tags.isEmpty() ? null : tags;
    }

    @Override
    public void onClick(View v) {
        // A left pin on or below the 1400 tick, or a right pin on or above the 4600 tick, leaves
        // that side null.
        activity.minPrice = leftValue == null || leftIndex <= tickOf(MIN_PRICE) ? null : leftValue;
        activity.maxPrice = rightValue == null || rightIndex >= tickOf(MAX_PRICE) ? null : rightValue;
        activity.rentTypes = checkedTags(rentTypeGroup);
        activity.flatTypes = checkedTags(flatTypeGroup);
        List<String> facilities = checkedTags(facilityGroup);
        // Facilities are matched by tag name, so the buttons' tags must be exactly these four
        // strings.
        activity.hasBalcony = facilities != null && facilities.contains("hasBalcony") ? "1" : null;
        activity.hasWindow = facilities != null && facilities.contains("hasWindow") ? "1" : null;
        activity.hasToilet = facilities != null && facilities.contains("hasToilet") ? "1" : null;
        activity.hasTV = facilities != null && facilities.contains("hasTV") ? "1" : null;
        activity.priceText.setText(new Rent(activity.minPrice, activity.maxPrice).toString());
        dialog.dismiss();
        // Markers are cleared before requestCommunityRooms runs, so no markers from the old filter
        // stay on the map.
        activity.clearCommunityMarkers();
        activity.clearDistrictMarkers();
        activity.requestCommunityRooms(null);
    }
}
