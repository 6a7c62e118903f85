/*
 * Serializable district with id, name, pinyin, string coordinates, an int count and its list of
 * areas.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class District implements Serializable {
    public String districtId;
    public String districtName;
    public String pinyin;
    public String lat;
    public String lng;
    public int count;
    public List<Area> areas;
}
