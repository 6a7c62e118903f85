/*
 * String keys for how map points are aggregated; ClusterItem defaults to district.
 */
package com.oblabex.renter.maps.data.model;

public interface AggregationType {
    String district = "district";
    String business = "business";
    String community = "community";
    String subway = "subway";
    String station = "station";
}
