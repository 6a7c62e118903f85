/*
 * Turns the checked rent type radio button into its code in the high-level filter's request.
 */
package com.oblabex.renter.activity;

import android.widget.RadioGroup;

import com.oblabex.renter.R;

/**
 * Writes the rent type picked on the high-level filter into its request: "1" all, "2" shared,
 * "3" whole (the codes the screen reads back).
 */
class RentTypeListener implements RadioGroup.OnCheckedChangeListener {

    private final HighLevelFilterActivity activity;

    RentTypeListener(HighLevelFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id leaves the request's rentType unchanged. That includes -1, which
        // RadioGroup reports when its check is cleared.
        if (checkedId == R.id.allRentTypeRadio) {
            activity.request.rentType = "1";
        } else if (checkedId == R.id.sharedRentTypeRadio) {
            activity.request.rentType = "2";
        } else if (checkedId == R.id.wholeRentTypeRadio) {
            activity.request.rentType = "3";
        }
    }
}
