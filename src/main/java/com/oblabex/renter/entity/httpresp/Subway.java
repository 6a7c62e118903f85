/*
 * One subway line with its id, name, pinyin and coordinates, plus its list of Station entries.
 */
package com.oblabex.renter.entity.httpresp;

import java.util.List;

/**
 * [地铁线路]
 * 
 */
public class Subway {

	/** 经纬度 */
	public String lat;
	/** 经纬度 */
	public String lng;
	/** 拼音 */
	public String pinyin;
	/** 站点 */
	public List<Station> stations;

	public String subwayId;

	public String subwayName;
}
