/*
 * One subway station with its id, name, pinyin and coordinates, all kept as strings.
 */
package com.oblabex.renter.entity.httpresp;

/**
 * [站点]
 * 
 */
public class Station {
	public String lat;
	public String lng;
	public String pinyin;
	public String stationId;
	public String stationName;
}
