/*
 * Holds the display state of one community marker on the map: identity, community data, text,
 * position, selection and click flags, a map target, an optional aggregation value and an alpha.
 * Each fluent method sets one field and returns this, so a marker can be built in one chained
 * expression. The fields stay public and can also be set directly.
 */
package com.oblabex.renter.business.roomsearch.presenter.domain;

import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.model.roomsearch.MapTarget;

import java.io.Serializable;

// 小区图标
public class CommunityMarker implements Serializable {
    public String id; //唯一ID
    public CommunityInfo communityInfo;
    public String title;
    public String textInfo;
    public LatLng latLng;
    /**
     * 是否被选中
     */
    public boolean isSelected;

    /**
     * 是否被点击
     */
    public boolean isClicked;

    /**
     * 是否为上一次点击的小区
     */
    public boolean isLastClicked;

    public MapTarget mapTarget;

    /**
     * 聚合信息(如果有)
     */
    public Integer aggregation;



    /**
     * Starts at 1f; every other field starts at its Java default, null or false.
     */
    public float alpha = 1f;

    /**
     * Leaves all fields at their defaults; populate them through the chained setters.
     */
    public CommunityMarker() {
    }

    public CommunityMarker id(String id) {
        this.id = id;
        return this;
    }

    public CommunityMarker communityInfo(CommunityInfo communityInfo) {
        this.communityInfo = communityInfo;
        return this;
    }

    public CommunityMarker title(String title) {
        this.title = title;
        return this;
    }

    public CommunityMarker textInfo(String textInfo) {
        this.textInfo = textInfo;
        return this;
    }

    public CommunityMarker latLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public CommunityMarker isSelected(boolean isSelected) {
        this.isSelected = isSelected;
        return this;
    }

    public CommunityMarker isClicked(boolean isClicked) {
        this.isClicked = isClicked;
        return this;
    }

    public CommunityMarker isLastClicked(boolean isLastClicked) {
        this.isLastClicked = isLastClicked;
        return this;
    }

    public CommunityMarker mapTarget(MapTarget mapTarget) {
        this.mapTarget = mapTarget;
        return this;
    }

    public CommunityMarker aggregation(Integer aggregation) {
        this.aggregation = aggregation;
        return this;
    }

    public CommunityMarker alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }
}
