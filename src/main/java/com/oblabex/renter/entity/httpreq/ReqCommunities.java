/*
 * Request payload naming one district by id, to ask which communities lie in it.
 */
package com.oblabex.renter.entity.httpreq;

import com.oblabex.renter.model.roomsearch.RequestBean;

/**
 * [商圈下的小区]
 * 
 */
public class ReqCommunities extends RequestBean {

	private static final long serialVersionUID = -4297559327812821080L;

	public String districtId;

	public ReqCommunities(String districtId) {
		this.districtId = districtId;
	}

}
