/*
 * Holds a place search for map room-finding, serializable so it can travel between screens.
 */
package com.oblabex.renter.common.model.event;

import java.io.Serializable;

/**
 * 地图找房搜索地点
 */
public class MapSearchPoiEvent implements Serializable {
    public String key;
    public String city;
    public String district;
    /**
     * Both coordinates start at 0.0 until a location is set.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;
}
