// Stand-in for com.baidu.mapapi.search.busline.BusLineSearchOption (Baidu Map SDK, not served): a line to look up by id in a city.
package com.baidu.mapapi.search.busline;

public class BusLineSearchOption {
    String city, uid;

    public BusLineSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public BusLineSearchOption uid(String uid) {
        this.uid = uid;
        return this;
    }
}
