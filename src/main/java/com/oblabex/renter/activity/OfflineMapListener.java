/*
 * Receives the Baidu offline map's state events. For download updates, it reads that city's update
 * record and passes the progress ratio to the activity's download notification.
 */
package com.oblabex.renter.activity;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;

/**
 * The offline map's download progress (state is the city id) goes to the download notification.
 */
class OfflineMapListener implements MKOfflineMapListener {

    private final RoomSearchActivity activity;

    OfflineMapListener(RoomSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // Every other event type is ignored.
        if (type != MKOfflineMap.TYPE_DOWNLOAD_UPDATE) {
            return;
        }
        MKOLUpdateElement update = activity.mOffline.getUpdateInfo(state);
        // A city with no update record reports nothing.
        if (update != null) {
            activity.updateDownloadProgress(state, update.ratio);
        }
    }
}
