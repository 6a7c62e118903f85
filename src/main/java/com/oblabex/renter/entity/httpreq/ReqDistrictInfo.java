/*
 * Request payload asking for one city's district data, identified only by the city id given to the
 * constructor.
 */
package com.oblabex.renter.entity.httpreq;

import com.oblabex.renter.model.roomsearch.RequestBean;

/**
 * [获取区域数据信息]
 * 
 */
public class ReqDistrictInfo extends RequestBean {

	private static final long serialVersionUID = -4297559327812821080L;

	public String cityId;

	public ReqDistrictInfo(String cityId) {
		this.cityId = cityId;
	}
}
