// Stand-in for com.baidu.mapapi.search.core.VehicleInfo (Baidu Map SDK, not served): the line a transit step rides.
package com.baidu.mapapi.search.core;

public class VehicleInfo {
    private String title = "", uid = "";
    private int passStationNum, totalPrice, zonePrice;

    public VehicleInfo() {
    }

    public VehicleInfo(String title, String uid, int passStationNum, int totalPrice) {
        this.title = title;
        this.uid = uid;
        this.passStationNum = passStationNum;
        this.totalPrice = totalPrice;
        this.zonePrice = totalPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public int getPassStationNum() {
        return passStationNum;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public int getZonePrice() {
        return zonePrice;
    }
}
