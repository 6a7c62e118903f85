package com.oblabex.renter.room.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 地图目标集合
 *
 */
public class MapTargetList implements Serializable {
    //聚合类型 1：县级，2：商圈
    public Integer aggregation;
    //查询结果
    public List<MapTarget> targetList;
}
