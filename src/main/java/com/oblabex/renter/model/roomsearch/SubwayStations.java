/*
 * Pairs a subway value with a station value, both as plain strings.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

//地铁站
public class SubwayStations implements Serializable{

    public String subway;

    public String station;

}
