/*
 * Holds a query result of districts, communities, subways and areas, reusing nested types from
 * DistrictsSubways, plus a total count.
 */
package com.oblabex.renter.room.data.model;

import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.common.model.DistrictsSubways;

import java.io.Serializable;
import java.util.List;

/**
 * 查询行政区、小区信息反参
 *
 */
public class DistrctsCommunities implements Serializable {

    public Integer totalCount;

    public List<DistrictsSubways.District> districts;

    public  List<CommunityInfo> communities;

    public List<DistrictsSubways.Subway> subways;

    /**
     * Area is nested inside District, so this list uses the doubly nested type.
     */
    public List<DistrictsSubways.District.Area> areas;

}
