// Stand-in for com.amap.api.services.geocoder.StreetNumber (AMap search SDK, not served): the street and number of an address.
package com.amap.api.services.geocoder;

public class StreetNumber {
    String street = "", number = "";

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
