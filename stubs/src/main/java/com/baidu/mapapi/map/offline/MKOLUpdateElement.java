// Stand-in for com.baidu.mapapi.map.offline.MKOLUpdateElement (Baidu Map SDK, not served): the state of one offline city map.
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
    public static final int UNDEFINED = 0, DOWNLOADING = 1, WAITING = 2, SUSPENDED = 3, FINISHED = 4;

    public int cityID;
    public String cityName = "";
    public int ratio;
    public int status = UNDEFINED;
    public int size;
    public int serversize;
    public boolean update;
}
