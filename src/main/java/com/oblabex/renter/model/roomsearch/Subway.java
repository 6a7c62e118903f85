/*
 * Serializable subway line with its id, name, colour, coordinates and price summary, holding its
 * stations as Station objects.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class Subway implements Serializable {

    public String subwayId;
    public String subwayName;
    public String color;
    public String lat;
    public String lng;
    public String count;
    public String minPrice;
    public String pinyin;
    public List<Station> stations;
}
