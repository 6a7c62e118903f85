/*
 * Request for hot business areas near a point, given as string coordinates plus a city id.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class ReqHotBusinessArea implements Serializable {
    /**经度*/
    public String lng;
    /**纬度*/
    public String lat;
    public String cityId;
}
