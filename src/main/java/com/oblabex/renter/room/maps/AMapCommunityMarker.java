/*
 * Holds the data for one community marker on a map: position, labels, price, count, linked models
 * and display flags. Each setter assigns one field and returns this, so a marker can be built in a
 * single chained expression. The fields are also public and can be read or written directly.
 */
package com.oblabex.renter.room.maps;

import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.room.data.model.AMapTarget;

import java.io.Serializable;

/**
 * Because it is Serializable, writing an instance succeeds only if a non-null communityInfo and
 * mapTarget are serializable too.
 */
public class AMapCommunityMarker implements Serializable {
    public String id;
    /**
     * Boxed so that a missing coordinate can stay null; latLng sets lat and lng together.
     */
    public Double lat;
    public Double lng;
    public String title;
    public String minPrice;
    public String count;
    public CommunityInfo communityInfo;
    public AMapTarget mapTarget;
    public String textInfo;
    /**
     * Boxed, and null until aggregation(...) is called.
     */
    public Integer aggregation;
    public boolean isSelected;
    public boolean isClicked;
    public boolean isLastClicked;
    /**
     * Fully opaque unless alpha(...) changes it.
     */
    public float alpha = 1.0f;

    /**
     * Like every setter here, it assigns one field and returns this for chaining.
     */
    public AMapCommunityMarker aggregation(Integer aggregation){
        this.aggregation = aggregation;
        return this;
    }

    public AMapCommunityMarker alpha(float alpha){
        this.alpha = alpha;
        return this;
    }

    public AMapCommunityMarker communityInfo(CommunityInfo communityInfo){
        this.communityInfo = communityInfo;
        return this;
    }

    public AMapCommunityMarker count(String count){
        this.count = count;
        return this;
    }

    public AMapCommunityMarker id (String id){
        this.id = id;
        return this;
    }

    public AMapCommunityMarker isClicked(boolean isClicked){
        this.isClicked = isClicked;
        return this;
    }

    public AMapCommunityMarker isLastClicked(boolean isLastClicked){
        this.isLastClicked = isLastClicked;
        return this;
    }

    public AMapCommunityMarker isSelected(boolean isSelected){
        this.isSelected = isSelected;
        return this;
    }

    public AMapCommunityMarker latLng(Double lat, Double lng){
        this.lat = lat;
        this.lng = lng;
        return this;
    }

    public AMapCommunityMarker mapTarget(AMapTarget mapTarget){
        this.mapTarget = mapTarget;
        return this;
    }

    public AMapCommunityMarker minPrice(String minPrice){
        this.minPrice = minPrice;
        return this;
    }

    public AMapCommunityMarker textInfo(String textInfo) {
        this.textInfo = textInfo;
        return this;
    }

    public AMapCommunityMarker title(String title){
        this.title = title;
        return this;
    }
}
