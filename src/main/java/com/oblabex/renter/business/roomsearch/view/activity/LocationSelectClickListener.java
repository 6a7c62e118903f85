/*
 * Starts a nearby search with the location that the creating CurrentLocationUpdater was built
 * with.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.view.View;

class LocationSelectClickListener implements View.OnClickListener {

    final CurrentLocationUpdater updater;

    LocationSelectClickListener(CurrentLocationUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View v) {
        updater.activity.presenter.searchNearby(updater.location);
    }
}
