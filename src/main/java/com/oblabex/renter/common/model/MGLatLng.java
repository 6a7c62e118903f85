/*
 * Carries a latitude and longitude pair; being Serializable lets it travel between screens, and
 * the getters mirror the public fields.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;

/**
 * A point in latitude and longitude, handed between screens (route arguments).
 */
public class MGLatLng implements Serializable {

    public double latitude;
    public double longitude;

    public MGLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
