/*
 * Serializable pairing of a located city code with string coordinates, convertible to either a
 * Baidu LatLng or the app's MGLatLng. Both converters parse the same two strings and return null
 * instead of throwing when parsing fails.
 */
package com.oblabex.renter.model.roomsearch;

import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.maputil.map.model.MGLatLng;

import java.io.Serializable;

public class CurrentLatLon implements Serializable {
    private static final long serialVersionUID = 6381883273851148625L;
    public int locCityCode;
    public String lat;
    public String lng;

    public CurrentLatLon(int locCityCode, String lat, String lng) {
        this.locCityCode = locCityCode;
        this.lat = lat;
        this.lng = lng;
    }

    public LatLng toBDLatLng() {
        LatLng mm = null;
        // Any exception, including one from a null or non-numeric lat or lng, is swallowed, so
        // callers must check the result for null.
        try {
            double latitude = Double.parseDouble(this.lat);
            double longitude = Double.parseDouble(this.lng);
            mm = new LatLng(latitude, longitude);
        } catch (Exception e) {
        }
        return mm;
    }

    /**
     * Uses the same parsing as toBDLatLng; for example, lat "31.2" and lng "121.5" give
     * MGLatLng(31.2, 121.5).
     */
    public MGLatLng toMGLatLng() {
        MGLatLng mm = null;
        try {
            double latitude = Double.parseDouble(this.lat);
            double longitude = Double.parseDouble(this.lng);
            mm = new MGLatLng(latitude, longitude);
        } catch (Exception e) {
        }
        return mm;
    }

    @Override
    public String toString() {
        // Leaves out locCityCode, so instances for different cities with the same coordinates
        // print the same text.
        return "CurrentLatLon{" +
                "lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                '}';
    }
}
