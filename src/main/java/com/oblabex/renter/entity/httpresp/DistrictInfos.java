/*
 * Response wrapping a list of DistrictInfo entries; the list-taking constructor stores the given
 * reference as is.
 */
package com.oblabex.renter.entity.httpresp;

import java.util.List;

public class DistrictInfos extends BaseResp {

	private static final long serialVersionUID = 5113652610798483586L;

	public List<DistrictInfo> districts;

	public DistrictInfos() {
	}

	public DistrictInfos(List<DistrictInfo> districts) {
		this.districts = districts;
	}
}
