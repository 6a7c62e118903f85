/*
 * Groups the filter option lists by category, with the location lists nested in an inner
 * DistrictSubwayVo.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.List;

public class FilterItemsVo implements Serializable, Cloneable {

    public List<FilterItem> checkInTimes; //入住日期
    public List<FilterItem> prices;
    public List<FilterItem> houseType;
    public DistrictSubwayVo districtSubway;
    public List<FilterItem> moreFilters;
    public List<FilterItem> orders;


    @Override
    public FilterItemsVo clone() {
        // Shallow copy: the clone shares these lists and the same DistrictSubwayVo, so edits made
        // through either object show in both.
        FilterItemsVo clone = new FilterItemsVo();
        clone.districtSubway = this.districtSubway;
        clone.moreFilters = this.moreFilters;
        clone.prices = this.prices;
        clone.houseType = this.houseType;
        clone.checkInTimes = this.checkInTimes;
        clone.orders = this.orders;
        return clone;
    }

    /**
     * This is a non-static inner class, so each instance keeps a reference to an enclosing
     * FilterItemsVo. Its clone builds the new instance against that same enclosing object.
     */
    public class DistrictSubwayVo implements Serializable, Cloneable {
        public List<FilterItem> districts;
        public List<FilterItem> subways;


        @Override
        public DistrictSubwayVo clone() {
            DistrictSubwayVo clone = new DistrictSubwayVo();
            clone.districts = this.districts;
            clone.subways = this.subways;
            return clone;
        }
    }
}
