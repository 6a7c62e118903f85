// Stand-in for com.baidu.location.LocationClientOption (Baidu Location SDK, not served): how the client locates.
package com.baidu.location;

/**
 * Options LocationClient reads when building fixes: coordinate type, scan span, GPS and mode, and
 * whether to add an address and a place description.
 */
public class LocationClientOption {
    public enum LocationMode {Hight_Accuracy, Battery_Saving, Device_Sensors}

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    String coorType = "gcj02";
    int scanSpan;
    boolean isNeedAddress;
    boolean isNeedLocationDescribe;
    boolean openGps;
    boolean ignoreKillProcess = true;
    boolean locationNotify;
    boolean needDeviceDirect;
    String prodName = "";
    String addrType = "noaddr";

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public String getCoorType() {
        return coorType;
    }

    /** Milliseconds between fixes; under 1000 means a single fix. */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean v) {
        isNeedAddress = v;
    }

    public void setAddrType(String type) {
        addrType = type;
        isNeedAddress = "all".equals(type);
    }

    public void setIsNeedLocationDescribe(boolean v) {
        isNeedLocationDescribe = v;
    }

    public void setOpenGps(boolean v) {
        openGps = v;
    }

    public void setIgnoreKillProcess(boolean v) {
        ignoreKillProcess = v;
    }

    public void setLocationNotify(boolean v) {
        locationNotify = v;
    }

    public void setNeedDeviceDirect(boolean v) {
        needDeviceDirect = v;
    }

    public void setProdName(String name) {
        prodName = name;
    }

    public void SetIgnoreCacheException(boolean v) {
    }

    public void setEnableSimulateGps(boolean v) {
    }

    /**
     * Ignored in this stub, so fixes never carry an altitude, unlike the real option.
     */
    public void setIsNeedAltitude(boolean v) {
    }
}
