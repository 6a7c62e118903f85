/*
 * Search data source that bundles a total count with lists of districts, communities, areas and
 * subways, reusing the nested types of DistrictsSubways.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.CommunityInfo;
import com.oblabex.renter.common.model.DistrictsSubways;

import java.io.Serializable;
import java.util.List;

public class DistrctsCommunities implements Serializable {
    /**
     * Integer rather than int, so the count is null when it is absent.
     */
    public Integer totalCount;//总数
    public List<DistrictsSubways.District> districts;//区域数据源
    public List<CommunityInfo> communities;//小区数据源
    public List<DistrictsSubways.District.Area> areas;//地点数据源
    public List<DistrictsSubways.Subway> subways;//地铁数据源
}
