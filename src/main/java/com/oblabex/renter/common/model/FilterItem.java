/*
 * Tree-shaped filter option: each item may own child items, and clone copies its fields into a new
 * item.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.List;

public class FilterItem implements Serializable, Cloneable {
    public String name;
    /**
     * 多个用|分格
     */
    public String value;
    public String key;
    public String isHot;
    public String enName;
    /**
     * Coordinates are primitive doubles, so an item without a location holds 0.0.
     */
    public double lat;
    public double lng;
    public int order;
    public String minPrice;
    public String maxPrice;
    public List<FilterItem> children;
    public boolean isSelected;
    //类型 0 位置 1 价格 2 房型 3 入住日期 4 在筛选页多出来的 5 排序
    public int pattern;

    public FilterItem() {

    }


    @Override
    public FilterItem clone() {
        FilterItem nItem = new FilterItem();
        nItem.value = this.value;
        nItem.name = this.name;
        nItem.enName = this.enName;
        nItem.order = this.order;
        nItem.lat = this.lat;
        nItem.lng = this.lng;
        // The copy is shallow here: the clone shares this children list, so selecting a child
        // through the copy also changes the original's child.
        nItem.children = this.children;
        nItem.key = this.key;
        nItem.isSelected = this.isSelected;
        nItem.maxPrice = this.maxPrice;
        nItem.minPrice = this.minPrice;
        nItem.pattern = this.pattern;
        return nItem;
    }
}
