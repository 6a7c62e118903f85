/*
 * Serializable set of public fields describing one suggested place: ids, name, city, district,
 * business and a LatLon location.
 */
package com.oblabex.renter.entity;

import java.io.Serializable;

public class PlaceSuggestionResult implements Serializable {

    private static final long serialVersionUID = 391963854085841377L;

    public String uid;

    public String name;

    public String city;

    public String cityid;

    public LatLon location;

    public String business;

    public String district;
}
