/*
 * Serializable, cloneable map marker with id, name, boxed coordinates, count and per-block tag
 * values. getLatLng turns the boxed lat and lng into an AMap LatLng.
 */
package com.oblabex.renter.model.roomsearch;

import com.amap.api.maps.model.LatLng;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.Serializable;

public class AMapTarget implements Serializable, Cloneable {

    public String targetId;
    public Double lng;
    public Double lat;
    public String targetName;
    public Integer count;
    public Integer flatTag;//新房标注
    public Integer aggregation;//聚合单位
    public Integer minPrice;//当前块最小价格

    /**
     * Auto-unboxing of lat and lng means a null coordinate throws NullPointerException rather than
     * giving a null result.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    @Override
    public AMapTarget clone() {
        // Object.clone makes a shallow copy, and the Double, Integer and String fields are
        // immutable, so the two objects do not affect each other. The class implements Cloneable,
        // so the catch branch and its null return are not reached.
        AMapTarget target = null;
        try {
            target = (AMapTarget) super.clone();
        } catch (CloneNotSupportedException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return target;
    }
}
