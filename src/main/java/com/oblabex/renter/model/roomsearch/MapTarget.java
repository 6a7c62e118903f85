/*
 * Serializable, cloneable map marker with the same fields as AMapTarget, but getLatLng produces a
 * Baidu LatLng.
 */
package com.oblabex.renter.model.roomsearch;

import com.baidu.mapapi.model.LatLng;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Serializable;

/**
 * @desc 地图气泡
 */
public class MapTarget implements Serializable, Cloneable {

    public String targetId;
    public Double lng;
    public Double lat;
    public String targetName;
    public Integer count;
    public Integer flatTag;//新房标注
    public Integer aggregation;//聚合单位
    public Integer minPrice;//当前块最小价格

    /**
     * Auto-unboxing means a null lat or lng throws NullPointerException.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    @Override
    public MapTarget clone() {
        // Object.clone makes a shallow copy, and its Double, Integer and String fields are
        // immutable, so changes to one object's fields do not show in the other. The class
        // implements Cloneable, so the null return path is not reached.
        MapTarget target = null;
        try {
            target = (MapTarget) super.clone();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return target;
    }

}
