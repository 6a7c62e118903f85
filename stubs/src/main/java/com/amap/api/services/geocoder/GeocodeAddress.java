// Stand-in for com.amap.api.services.geocoder.GeocodeAddress (AMap search SDK, not served): a position found for an address.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class GeocodeAddress {
    final String formatAddress, city, district;
    final LatLonPoint point;

    GeocodeAddress(String formatAddress, String city, String district, LatLonPoint point) {
        this.formatAddress = formatAddress;
        this.city = city;
        this.district = district;
        this.point = point;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public LatLonPoint getLatLonPoint() {
        return point;
    }
}
