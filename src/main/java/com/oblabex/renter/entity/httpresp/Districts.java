/*
 * Response giving a city's districts as DistrictInfo entries, together with a city code and an
 * integer total.
 */
package com.oblabex.renter.entity.httpresp;

import java.util.List;

public class Districts extends BaseResp {

	private static final long serialVersionUID = 367249127635607644L;

	/** 城市ID **/
	public String citycode;
	/** 总数 **/
	public int totalCount;

	public List<DistrictInfo> district;

}
