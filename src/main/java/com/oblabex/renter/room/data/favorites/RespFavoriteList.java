/*
 * Wraps one page of behavior records with the total count, the page data and the page size.
 */
package com.oblabex.renter.room.data.favorites;

import com.oblabex.renter.common.model.PageNew;

import java.io.Serializable;
import java.util.List;

public class RespFavoriteList implements Serializable {
    /**
     * Integer rather than int, so it stays null when never set.
     */
    public Integer total;

    public PageNew page;

    public List<BehaviorRcord> dataList;

    public Integer pageSize;
}
