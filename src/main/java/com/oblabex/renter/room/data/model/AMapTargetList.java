/*
 * Holds a list of map targets with a total count and an aggregation value for the whole result.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 地图目标集合
 *
 */
public class AMapTargetList implements Serializable {
    public Integer totalCount;

    public Integer aggregation;

    public List<AMapTarget> targetList;
}
