/*
 * Serializable list of MapTarget markers plus a boxed aggregation value.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 地图气泡列表
 */

public class MapTargetList implements Serializable {

    public Integer aggregation;//聚合单位
    public List<MapTarget> targetList;

}
