/*
 * Holds a cached address with its latitude and longitude; the public fields and the empty
 * constructor let it be created first and then filled field by field.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;

/**
 * 缓存的定位：地址与坐标（LocationCache 以 JSON 存入 SharedPreferences）
 */
public class BDLocCacheEntity implements Serializable {
    public String address;
    public double latitude;
    public double longitude;

    public BDLocCacheEntity() {
    }

    public BDLocCacheEntity(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
