/*
 * Request holding only the cityId string, which is set through its sole constructor.
 */
package com.oblabex.renter.model.roomsearch;

/**
 * @desc 行政区、地铁
 */

public class ReqDistrictsSubways {

    public String cityId;

    /**
     * 行政区、地铁
     *
     * @param cityId
     */
    public ReqDistrictsSubways(String cityId) {
        this.cityId = cityId;
    }

}
