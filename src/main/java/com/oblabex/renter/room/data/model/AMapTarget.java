/*
 * Holds one map target with its name, lowest price, coordinates, count and flags, and can turn its
 * coordinates into a map LatLng or copy itself.
 */
package com.oblabex.renter.room.data.model;

import com.amap.api.maps.model.LatLng;

import java.io.Serializable;

/**
 * 目标城市、小区、地铁站、标志物，附近定位
 *
 */
public class AMapTarget implements Serializable, Cloneable {

    public String targetName;

    public Integer minPrice;

    public Double lat;

    public Double lng;

    public Integer count;

    public String targetId;

    public Integer aggregation;

    //1即整租，0即合租
    public Integer flatTag;

    /**
     * Builds a new LatLng on each call; both lat and lng must be set first, because a null Double
     * fails when it is unboxed for the constructor.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    /**
     * Shallow copy through Object.clone, so the copy shares the same field objects; since the
     * class implements Cloneable, the catch branch is not reached and the result is not null in
     * practice.
     */
    @Override
    public AMapTarget clone()
    {
        AMapTarget target = null;
        try{
            target = (AMapTarget)super.clone();
        }catch(CloneNotSupportedException e){
            e.printStackTrace();
        }
        return target;
    }

}
