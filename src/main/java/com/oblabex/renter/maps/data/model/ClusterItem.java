/*
 * Holds one clustered map marker as parsed from the map endpoint and exposes it to the cluster
 * layer through MarkerItem. Its position is rebuilt from lat and lng on every call, and its
 * identity depends on pointId alone.
 */
package com.oblabex.renter.maps.data.model;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.amap.api.maps.model.LatLng;
import com.oblabex.renter.maps.cluster.MarkerItem;
import com.oblabex.renter.maps.geo.CoordTransform;

import java.io.Serializable;
import java.util.Objects;

public class ClusterItem implements Serializable, MarkerItem {
    public String aggregationType = AggregationType.district;
    /**
     * Holds one of the Colorful constants below and starts as normal (1).
     */
    public int colorful = Colorful.normal;
    public String minPrice;
    public Integer pointId;
    public int count;
    // 纬度
    public Double lat;
    // 经度
    public Double lng;
    public boolean isShowList = false; // 当前项目是否展示弹出楼盘列表
    public String name;

    public String getClusterType() {
        return aggregationType;
    }

    public Integer getId() {
        return pointId;
    }

    @Override
    public LatLng getPosition() {
        // lat and lng are unboxed here, so both must be non-null; the result is then passed
        // through CoordTransform.convertFromBaidu.
        LatLng latLng = new LatLng(lat, lng, false);
        return CoordTransform.convertFromBaidu(latLng);
    }

    public interface Colorful {
        /**
         * 普通样式
         */
        int normal = 1;
        /**
         * 选中样式
         */
        int click = 2;
        /**
         * 去除选中样式
         */
        int unClicked = 3;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ClusterItem)) return false;
        ClusterItem that = (ClusterItem) o;
        // Two items with the same pointId are equal whatever their other fields hold, for example
        // pointId 7 with counts 3 and 5; two null ids are also equal.
        return Objects.equals(pointId, that.pointId);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int hashCode() {

        // Hashes only pointId, which keeps hashCode consistent with equals; java.util.Objects
        // needs API 19, the level the annotation records.
        return Objects.hash(pointId);
    }
}
