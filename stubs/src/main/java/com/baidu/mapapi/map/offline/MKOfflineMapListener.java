// Stand-in for com.baidu.mapapi.map.offline.MKOfflineMapListener (Baidu Map SDK, not served): hears offline map events.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
