/*
 * Keyword search request scoped to a city, which can be narrowed further by brand and excluded
 * types.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class ReqSearch implements Serializable {
    /**关键字*/
    public String searchWord;
    /**城市Id*/
    public int cityId;
    public String brandId;
    /**排除在searchList中已展示的房源(1,2,3,4)*/
    public String excludeTypes;

    /**
     * Only the keyword and the city are required; brandId and excludeTypes stay null unless they
     * are set afterwards.
     */
    public ReqSearch(String searchWord, int cityId) {
        this.searchWord = searchWord;
        this.cityId = cityId;
    }
}
