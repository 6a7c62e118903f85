package com.oblabex.renter.business.roomsearch.presenter.domain;

import com.oblabex.renter.model.roomsearch.AMapTarget;
import com.oblabex.renter.common.model.CommunityInfo;

import java.io.Serializable;

/**
 * Map marker state built with chained setters, each returning this. When a marker is serialized,
 * every non-null field must be serializable as well, including CommunityInfo and AMapTarget.
 */
public class AMapCommunityMarker implements Serializable {

    public CommunityInfo communityInfo;
    public AMapTarget mapTarget;
    /**
     * Boxed, so this stays null until set, and unchecked unboxing throws NullPointerException.
     */
    public Integer aggregation;
    public String textInfo;
    public boolean isClicked;
    public boolean isLastClicked;
    public boolean isSelected;

    /**
     * Both are null until latLng sets them together.
     */
    public Double lat, lng;
    public String title;
    /**
     * A marker starts fully opaque unless alpha is called.
     */
    public float alpha = 1.0f;
    public String minPrice;


    public String id;
    public String count;

    public AMapCommunityMarker() {

    }

    public AMapCommunityMarker communityInfo(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        return this;
    }

    public AMapCommunityMarker mapTarget(AMapTarget mapTarget) {
        this.mapTarget = mapTarget;
        return this;
    }

    public AMapCommunityMarker aggregation(Integer aggregation) {
        this.aggregation = aggregation;
        return this;
    }

    public AMapCommunityMarker textInfo(String textInfo) {
        this.textInfo = textInfo;
        return this;
    }

    public AMapCommunityMarker isClicked(boolean isClicked) {
        this.isClicked = isClicked;
        return this;
    }

    public AMapCommunityMarker isLastClicked(boolean isLastClicked) {
        this.isLastClicked = isLastClicked;
        return this;
    }

    public AMapCommunityMarker isSelected(boolean isSelected) {
        this.isSelected = isSelected;
        return this;
    }

    public AMapCommunityMarker latLng(Double lat, Double lng) {
        this.lat = lat;
        this.lng = lng;
        return this;
    }

    public AMapCommunityMarker alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public AMapCommunityMarker title(String title) {
        this.title = title;
        return this;
    }

    public AMapCommunityMarker id(String id) {
        this.id = id;
        return this;
    }

    public AMapCommunityMarker count(String count) {
        this.count = count;
        return this;
    }

    public AMapCommunityMarker minPrice(String minPrice) {
        this.minPrice = minPrice;
        return this;
    }
}
