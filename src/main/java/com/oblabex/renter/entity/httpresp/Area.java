package com.oblabex.renter.entity.httpresp;

/**
 * [商圈]
 * 
 */
public class Area {

	/** 经纬度 */
	public String lat;
	/** 经纬度 */
	public String lng;
	/** 拼音 */
	public String pinyin;
	/** 片区编号 */
	public String areaId;
	/** 片区名称 */
	public String areaName;
}
