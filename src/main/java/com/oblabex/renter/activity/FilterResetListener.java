/*
 * Resets the price filter dialog's controls to their defaults and leaves RoomSearchActivity's
 * filter fields alone.
 */
package com.oblabex.renter.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.oblabex.renter.common.widget.rangebar.RangeBar;

/**
 * The price filter dialog's clear button: the price bar back to its whole range, every choice
 * unchecked (the search's filter changes only on confirm).
 */
class FilterResetListener implements View.OnClickListener {

    private final RoomSearchActivity activity;
    private final RangeBar rangeBar;
    private final ViewGroup[] groups;

    FilterResetListener(RoomSearchActivity activity, RangeBar rangeBar, ViewGroup rentTypeGroup,
                        ViewGroup facilityGroup, ViewGroup flatTypeGroup) {
        this.activity = activity;
        this.rangeBar = rangeBar;
        this.groups = new ViewGroup[]{rentTypeGroup, facilityGroup, flatTypeGroup};
    }

    @Override
    public void onClick(View v) {
        // Uses FilterConfirmListener's bounds, so both listeners agree on the bar's full range.
        rangeBar.setRangePinsByValue(FilterConfirmListener.MIN_PRICE, FilterConfirmListener.MAX_PRICE);
        // Every child of each group must be a CompoundButton, the same rule checkedTags relies on.
        for (ViewGroup group : groups) {
            for (int i = 0; i < group.getChildCount(); i++) {
                ((CompoundButton) group.getChildAt(i)).setChecked(false);
            }
        }
    }
}
