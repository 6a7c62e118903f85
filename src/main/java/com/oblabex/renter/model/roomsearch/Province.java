/*
 * Region marker data: an id, a name, a LatLng position from the map SDK and a count.
 */
package com.oblabex.renter.model.roomsearch;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class Province implements Serializable {

    public String id;
    public String name;
    public LatLng latlng;
    public int count;
}
