// Stand-in for com.baidu.mapapi.map.offline.MKOfflineMap (Baidu Map SDK, not served): offline city maps; none are stored, so nothing is found or imported.
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    public static final int TYPE_NEW_OFFLINE = 6;
    public static final int TYPE_VER_UPDATE = 4;
    public static final int TYPE_NETWORK_ERROR = 2;

    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return null;
    }

    public ArrayList<MKOLUpdateElement> getAllUpdateInfo() {
        return null;
    }

    public int importOfflineData() {
        return 0;
    }

    public int importOfflineData(boolean overwrite) {
        return 0;
    }

    /**
     * Always false here, and nothing downloads or reaches the listener; the SDK starts the city's
     * download.
     */
    public boolean start(int cityId) {
        return false;
    }

    public boolean pause(int cityId) {
        return false;
    }

    public boolean remove(int cityId) {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
