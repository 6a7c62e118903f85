/*
 * Gathers the filter and paging parameters for a brand room query: location ids, price range,
 * roommate preferences, sort order and several multi-select lists.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * 优选品牌公寓
 *
 */
public class ReqPreferredBrand implements Serializable {

    public String id;

    public String brandId;

    public String sourceType;

    public String stationId;

    public String subwayName;

    public String subwayId;

    public String areaId;

    public String communityId;

    public String districtId;

    /**
     * The page number is a string, like every scalar field here, so callers convert numbers before
     * setting it.
     */
    public String currentPage;

    public List<String> rentTypes;

    public String maxPrice;

    public String minPrice;

    public String hobby;

    public String career;

    public String roomMateCnstl;

    public String roomId;

    public String order;

    public List<String> flatsTags;

    public List<String> houseType;

    public List<String> level;

    public List<String> areaFilter;

    public List<String> brandPromiseFilter;

    public String cityId;

    public List<String> specialConfs;
}
