// Stand-in for com.amap.api.maps.offlinemap.OfflineMapManager (AMap 3D map SDK, not served): offline city maps (none are downloaded).
package com.amap.api.maps.offlinemap;

import android.content.Context;

public class OfflineMapManager {
    public interface OfflineMapDownloadListener {
        void onDownload(int status, int completeCode, String name);

        void onCheckUpdate(boolean hasNew, String name);

        void onRemove(boolean success, String name, String describe);
    }

    private OfflineMapDownloadListener listener;

    public OfflineMapManager(Context context, OfflineMapDownloadListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }
}
