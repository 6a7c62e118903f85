/*
 * Retry handler for the current-location row: shows the locating label again and asks the
 * activity's presenter to load hot tags.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.view.View;

import com.oblabex.renter.R;

class LocationRetryClickListener implements View.OnClickListener {

    final CurrentLocationUpdater updater;

    LocationRetryClickListener(CurrentLocationUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        updater.activity.tvCurLocAddr.setText(updater.activity.getString(R.string.roomsearch_loc));
        updater.activity.presenter.loadHotTags();
    }
}
