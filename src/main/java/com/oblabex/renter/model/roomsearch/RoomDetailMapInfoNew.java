/*
 * A map point with type, coordinates, address, name, line type and city.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class RoomDetailMapInfoNew implements Serializable {

    public String type;
    public Double lng;
    public Double lat;
    public String address;
    public String name;
    public Integer line_type;
    public String city;

    /**
     * Joins four fields with slashes; a null one prints as "null", e.g. "bus/Stop A/null/Beijing".
     */
    @Override
    public String toString() {
        return type + "/" + name + "/" + address + "/" + city;
    }
}
