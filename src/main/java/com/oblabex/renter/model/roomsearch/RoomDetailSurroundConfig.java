/*
 * Holds a location, a subway station and key and value pairs about the surroundings.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class RoomDetailSurroundConfig implements Serializable{

    private static final long serialVersionUID = 7899647171133712007L;

    /**
     * Coordinates are strings and need parsing before any numeric use.
     */
    public String lat;
    public String lng;

    public String location;

    public String subwayStation;

    public List<KeyAndValue> surroundConfig;
}
