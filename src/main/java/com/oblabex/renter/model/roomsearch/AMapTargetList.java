/*
 * Serializable batch of AMap targets with a boxed aggregation value and a total count.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class AMapTargetList implements Serializable {

    public Integer aggregation;//聚合单位
    public Integer totalCount;//总数量
    public List<AMapTarget> targetList;
}
