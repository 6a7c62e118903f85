/*
 * Holds one map target with its name, lowest price, coordinates, count, aggregation and rent-type
 * flags, and converts its coordinates to a LatLng.
 */
package com.oblabex.renter.room.data.model;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 城市、小区、地铁站、标志物
 *
 */
public class MapTarget implements Serializable, Cloneable {

    public String targetName;

    public Integer minPrice;

    public Double lat;

    public Double lng;

    public Integer count;

    public String targetId;

    public Integer aggregation; //1聚合房间0离散房间

    public Integer flatTag;//1即整租，0即合租

    /**
     * Both lat and lng must be set first; a null Double fails when it is unboxed for the LatLng
     * constructor.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    /**
     * Shallow copy through Object.clone; since the class is Cloneable, the catch branch is not
     * reached and the copy is not null in practice.
     */
    @Override
    public MapTarget clone()
    {
        MapTarget target = null;
        try{
            target = (MapTarget)super.clone();
        }catch(CloneNotSupportedException e){
            e.printStackTrace();
        }
        return target;
    }
}
