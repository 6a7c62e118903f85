/*
 * Writes the application's whole search history as one Gson JSON string through
 * DeviceUtils.putSharedPrefString.
 */
package com.oblabex.renter.activity;

import com.google.gson.Gson;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.util.DeviceUtils;

/**
 * Saves the places searched before in the app's preferences (under "SearchHistory", where the
 * search input reads them back when the app has none in memory).
 */
class HistorySaveTask implements Runnable {

    private final SearchInputActivity activity;

    HistorySaveTask(SearchInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MogoApplication app = (MogoApplication) activity.getApplication();
        // The history is read when run executes, so whatever the list holds at that moment is what
        // gets saved.
        DeviceUtils.putSharedPrefString(app, "SearchHistory", new Gson().toJson(app.getSearchHistory()));
    }
}
