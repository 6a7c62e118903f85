/*
 * Describes one map point of interest, using the Baidu map SDK's LatLng and POI type.
 */
package com.oblabex.renter.model.roomsearch;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.Serializable;

public class RoomDetailMapInfo implements Serializable {

    public LatLng latLng;
    public String name;
    public String address;
    public String city;
    public String type;
    public PoiInfo.POITYPE line_type;

    /**
     * Joins type, name, address and city with slashes, so bus, A, B, C gives bus/A/B/C; a null
     * field prints as null.
     */
    @Override
    public String toString() {
        return type+"/"+name+"/"+address+"/"+city;
    }
}
