/*
 * Request payload asking for one city's districts and subway lines, inheriting _from from the
 * RequestBean in this package.
 */
package com.oblabex.renter.entity.httpreq;

/**
 * [获取城市下的商圈和地铁线路]
 * 
 */
public class ReqDistrictsSubways extends RequestBean {

	private static final long serialVersionUID = 6541070401858126015L;

	public String cityId;

	public ReqDistrictsSubways(String cityId) {
		this.cityId = cityId;
	}

}
