// Stand-in for com.amap.api.services.geocoder.RegeocodeAddress (AMap search SDK, not served): the address found for a position.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    /**
     * adCode is never filled by this stub's search, so it stays empty, unlike AMap's area code.
     */
    String formatAddress = "", province = "", city = "", cityCode = "", district = "", township = "", adCode = "";
    List<PoiItem> pois = new ArrayList<>();
    StreetNumber streetNumber = new StreetNumber();

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getAdCode() {
        return adCode;
    }

    public List<PoiItem> getPois() {
        return pois;
    }
}
