/*
 * Runs off the main thread to check a city's offline map record through the activity's mOffline
 * and start its download when needed. The Boolean result tells whether a start was asked for.
 */
package com.oblabex.renter.activity;

import android.os.AsyncTask;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;

/**
 * Starts the download of a city's offline map, unless it is downloaded and up to date; the
 * progress comes to OfflineMapListener.
 */
class OfflineDownloadTask extends AsyncTask<Integer, Void, Boolean> {

    private final RoomSearchActivity activity;
    private final int cityId;

    OfflineDownloadTask(RoomSearchActivity activity, int cityId) {
        this.activity = activity;
        this.cityId = cityId;
    }

    @Override
    protected Boolean doInBackground(Integer... cityIds) {
        // A city id passed to execute wins over the one given to the constructor.
        int id = cityIds.length > 0 ? cityIds[0] : cityId;
        MKOLUpdateElement update = activity.mOffline.getUpdateInfo(id);
        // Only a finished download with no pending update is skipped; a missing record or any
        // other status starts the download.
        if (update != null && update.status == MKOLUpdateElement.FINISHED && !update.update) {
            return false;
        }
        return activity.mOffline.start(id);
    }
}
