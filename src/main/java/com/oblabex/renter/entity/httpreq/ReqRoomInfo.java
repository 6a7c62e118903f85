/*
 * Room search request that holds every filter as a public field. The fields cover location (city,
 * area, district, subway line and station), a price range, room attributes and paging. Besides the
 * single rentType and flatType strings, it also carries list forms of both. It inherits _from from
 * the RequestBean in this package.
 */
package com.oblabex.renter.entity.httpreq;

import java.util.List;

/**
 * [获取房间数据信息]
 * 
 */
public class ReqRoomInfo extends RequestBean {

	private static final long serialVersionUID = -7868213552152229508L;

	public String cityId;
	public String areaId;
	public String districtId;
	public String stationId;
	public String subwayId;
	/**
	 * The price bounds are strings, so no numeric or min-not-above-max check happens here.
	 */
	public String minPrice;
	public String maxPrice;
	/** 星标 */
	public String constellation;
	/** 户型类别 */
	public String rentType;
	/** 朝向 */
	public String face;
	/** 房源来源 */
	public String flatType;
	/**无线网**/
	public String hasWifi ;
	/**独立阳台**/
	public String hasBalcony;
	/**独立卫生间**/
	public String hasToilet;
	/**飘窗**/
	public String hasWindow;
	/**电视机**/
	public String hasTV;
	public String currentPage;
	public String showCount;
	/**小区Id**/
	public String communityId;
	/**类型**/
	public List<String> rentTypes;
	/**来源**/
	public List<String> flatTypes;
	
	

	@Override
	public String toString() {
		// Builds a one-line text of the filters, which leaves out hasTV, rentTypes, flatTypes and
		// _from.
		return "ReqRoomInfo [cityId=" + cityId + ", areaId=" + areaId + ", districtId=" + districtId + ", stationId=" + stationId + ", subwayId=" + subwayId + ", minPrice=" + minPrice
				+ ", maxPrice=" + maxPrice + ", constellation=" + constellation + ", rentType=" + rentType + ", face=" + face + ", flatType=" + flatType + ", currentPage=" + currentPage
				+ ", showCount=" + showCount + ", hasBalcony=" + hasBalcony + ", hasToilet=" + hasToilet + ", hasWindow=" + hasWindow + ", hasWifi=" + hasWifi +", communityId=" 
				+ communityId + "]";
	}
	
	

}
