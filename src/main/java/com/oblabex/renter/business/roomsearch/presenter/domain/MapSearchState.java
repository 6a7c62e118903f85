/*
 * Holds the map search's mode, filter flag, chosen targets, nearby title and last markers as plain
 * fields with getters and setters, and no logic links them. Unlike MapFilterState, setting a
 * district or subway here leaves the stored area or station untouched, so callers clear those
 * themselves.
 */
package com.oblabex.renter.business.roomsearch.presenter.domain;

import com.amap.api.maps.model.MarkerOptions;
import com.oblabex.renter.room.data.model.AMapTarget;

import java.util.List;

/**
 * What the map search has chosen: the mode (0 nearby, 1 district, 2 subway), whether a district or
 * subway filter applies, the chosen district/area/line/station, the nearby title and the markers
 * last shown.
 */
public class MapSearchState {

    private String title;
    /**
     * Starts at 0, the nearby mode, until it is set.
     */
    private int searchType;
    private boolean filtering;
    private AMapTarget district;
    private AMapTarget area;
    private AMapTarget subway;
    private AMapTarget station;
    /**
     * The list is stored as given and not copied, so later changes the caller makes to it show
     * here.
     */
    private List<MarkerOptions> markers;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public boolean isFiltering() {
        return filtering;
    }

    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    public AMapTarget getDistrict() {
        return district;
    }

    public void setDistrict(AMapTarget district) {
        this.district = district;
    }

    public AMapTarget getArea() {
        return area;
    }

    public void setArea(AMapTarget area) {
        this.area = area;
    }

    public AMapTarget getSubway() {
        return subway;
    }

    public void setSubway(AMapTarget subway) {
        this.subway = subway;
    }

    public AMapTarget getStation() {
        return station;
    }

    public void setStation(AMapTarget station) {
        this.station = station;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public void setMarkers(List<MarkerOptions> markers) {
        this.markers = markers;
    }
}
