/*
 * Holds one district's coordinates, pinyin, id and name, plus the areas it contains; unlike the
 * response classes, it is not Serializable.
 */
package com.oblabex.renter.entity.httpresp;

import java.util.List;

/**
 * [片区]
 * 
 */
public class District {
	/** 经纬度 */
	public String lat;
	/** 经纬度 */
	public String lng;
	/** 拼音 */
	public String pinyin;
	/** 片区编号 */
	public String districtId;
	/** 片区名称 */
	public String districtName;

	public List<Area> areas;
}
