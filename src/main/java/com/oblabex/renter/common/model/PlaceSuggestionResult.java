/*
 * Serializable place suggestion that keeps city, district, business, coordinates, pinyin forms,
 * query and rank data as strings, plus a LatLon location and a room count that suggestions sort
 * by.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;

public class PlaceSuggestionResult implements Serializable, Comparable<PlaceSuggestionResult> {
    private static final long serialVersionUID = 391963854085841377L;

    public String cityid;
    public String key;
    public String city;
    public String uid;
    public String source;
    public String business;
    public String district;
    public String type;
    public String typeName;
    public String xCoordinate;
    public String yCoordinate;
    public String shortPinyin;
    public String fullPinyin;
    public String query;
    public String rank;
    public String queryFrom;
    public String id;
    public String latitude;
    public String longitude;
    public String uuid;
    public String name;
    public String starLv;
    public String logoImage;
    public LatLon location;
    public Integer roomCount;
    public String paraName;
    public String paraValue;

    @Override
    public int compareTo(PlaceSuggestionResult another) {
        // Sorts by roomCount, highest first: if this has 5 and another has 12, it returns 7, so
        // this sorts after. A null roomCount on either side throws NullPointerException when
        // unboxed.
        return another.roomCount - roomCount;
    }
}
