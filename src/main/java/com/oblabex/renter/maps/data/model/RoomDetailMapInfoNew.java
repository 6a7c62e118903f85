/*
 * Serializable place near a room, with text fields, coordinates and a line_type code.
 */
package com.oblabex.renter.maps.data.model;

import java.io.Serializable;

public class RoomDetailMapInfoNew implements Serializable {
    public String type;
    public String name;
    public String address;
    public String city;
    public Double lat;
    public Double lng;
    public Integer line_type;

    @Override
    public String toString() {
        // Joins only the four text fields with "/" and prints null as "null": type "subway", name
        // "A", address null and city "B" give "subway/A/null/B".
        return type + "/" + name + "/" + address + "/" + city;
    }
}
