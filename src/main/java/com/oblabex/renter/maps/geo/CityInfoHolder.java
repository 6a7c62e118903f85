/*
 * Process-wide singleton holding the current city, supplied as any CityInfo2 implementation
 * through setCityInfo; each getter reads through to it and returns 0, null or an empty string
 * while none is set.
 */
package com.oblabex.renter.maps.geo;

import com.amap.api.maps.model.LatLng;

/**
 * 当前城市信息
 *
 */
public class CityInfoHolder {

    private static final CityInfoHolder INSTANCE = new CityInfoHolder();
    private CityInfo2 cityInfo;

    private CityInfoHolder() {
    }

    public static CityInfoHolder getInstance() {
        return INSTANCE;
    }

    public int getCityCode2() {
        if (cityInfo == null) {
            return 0;
        }
        return cityInfo.getCityCode();
    }

    public LatLng getCityLocation2() {
        if (cityInfo == null) {
            return null;
        }
        return cityInfo.getCityLocation();
    }

    public String getCityName2() {
        if (cityInfo == null) {
            return "";
        }
        return cityInfo.getCityName();
    }

    /**
     * Replaces the held source outright; passing null puts every getter back on its default.
     */
    public void setCityInfo(CityInfo2 cityInfo) {
        this.cityInfo = cityInfo;
    }

    public interface CityInfo2 {
        int getCityCode();

        LatLng getCityLocation();

        String getCityName();

    }
}
