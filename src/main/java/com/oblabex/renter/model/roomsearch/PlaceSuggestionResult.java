/*
 * Serializable search suggestion with type, names, ids, region fields, coordinates, pinyin and a
 * boxed room count. compareTo orders suggestions by room count, highest first.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class PlaceSuggestionResult implements Serializable, Comparable<PlaceSuggestionResult> {
    private static final long serialVersionUID = 391963854085841377L;
    public String type;
    public String name;
    public String paraName;
    public String paraValue;
    public String id;
    public String uid;//百度城市地址
    public String uuid;//商圈、精确地址
    public String district;
    public String city;
    public String business;
    public String cityid;
    public String xCoordinate;
    public String yCoordinate;
    public String query;
    public String queryFrom;
    public String source;
    public String rank;
    public String logoImage;
    public String shortPinyin;
    public String fullPinyin;
    public LatLon location;
    public Integer roomCount;
    public String typeName;
    public String starLv;

    @Override
    public int compareTo(PlaceSuggestionResult o) {
        // The reversed subtraction gives descending order: with this count 5 and the other 12, 12
        // - 5 = 7 > 0, so 5 sorts after 12. A null roomCount on either side throws
        // NullPointerException on unboxing.
        return o.roomCount - this.roomCount;
    }
}
