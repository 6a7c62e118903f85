/*
 * Response describing one district by id, name, a room count and coordinates, all as strings, plus
 * pinyin.
 */
package com.oblabex.renter.entity.httpresp;

/**
 * 
 * [商圈数据]
 * 
 */
public class DistrictInfo extends BaseResp {

	private static final long serialVersionUID = 5113652610798483586L;

	/** 商圈id **/
	public String districtId;
	/** 商圈名 **/
	public String districtName;
	/** 房间数 **/
	public String count;
	/** 地图坐标 **/
	public String lat, lng;
	
	public String pinyin;

	/**
	 * Leaves every field null so that callers can fill them one by one.
	 */
	public DistrictInfo() {
	}

	/**
	 * Sets every field except pinyin, which stays null until it is assigned directly.
	 */
	public DistrictInfo(String districtId, String districtName, String count, String lat, String lng) {
		this.districtId = districtId;
		this.districtName = districtName;
		this.count = count;
		this.lat = lat;
		this.lng = lng;
	}

}
