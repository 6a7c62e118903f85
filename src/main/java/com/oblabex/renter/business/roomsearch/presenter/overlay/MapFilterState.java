/*
 * Holds the selections of the nearby map search as plain fields that callers set and read. Two
 * setters keep pairs consistent: a new district clears the area and a new subway line clears the
 * station. The marker list is stored by reference as given.
 */
package com.oblabex.renter.business.roomsearch.presenter.overlay;

import com.baidu.mapapi.map.MarkerOptions;
import com.oblabex.renter.model.roomsearch.MapTarget;

import java.util.List;

/**
 * The choices of the nearby map search: the tab, the radius, the district and area or subway line
 * and station picked, the filter mode (0 place, 1 district, 2 subway), whether a place is
 * picked, the place name shown for the location tab and the markers last loaded.
 */
public class MapFilterState {

    private int currentTab;
    private int distanceIndex;
    private MapTarget district;
    private MapTarget area;
    private MapTarget subwayLine;
    private MapTarget station;
    /**
     * Set on its own; setDistrict and setSubwayLine do not change it.
     */
    private boolean targetSelected;
    private int filterMode;
    private String locationName;
    private List<MarkerOptions> markers;

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    public void setDistanceIndex(int distanceIndex) {
        this.distanceIndex = distanceIndex;
    }

    public MapTarget getDistrict() {
        return district;
    }

    /** A new district drops the area picked in the one before. */
    public void setDistrict(MapTarget district) {
        this.district = district;
        // Call setArea after this: setting the area first and then the district leaves the area
        // null.
        this.area = null;
    }

    public MapTarget getArea() {
        return area;
    }

    public void setArea(MapTarget area) {
        this.area = area;
    }

    public MapTarget getSubwayLine() {
        return subwayLine;
    }

    /** A new line drops the station picked on the one before. */
    public void setSubwayLine(MapTarget subwayLine) {
        this.subwayLine = subwayLine;
        // The order is the same as for districts, so setStation must follow this call.
        this.station = null;
    }

    public MapTarget getStation() {
        return station;
    }

    public void setStation(MapTarget station) {
        this.station = station;
    }

    public boolean isTargetSelected() {
        return targetSelected;
    }

    public void setTargetSelected(boolean targetSelected) {
        this.targetSelected = targetSelected;
    }

    public int getFilterMode() {
        return filterMode;
    }

    public void setFilterMode(int filterMode) {
        this.filterMode = filterMode;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    public void setMarkers(List<MarkerOptions> markers) {
        this.markers = markers;
    }
}
