/*
 * Response listing the communities of one district, alongside the inherited response code and
 * message.
 */
package com.oblabex.renter.entity.httpresp;

import java.util.List;

public class CommunityInfos extends BaseResp {

	private static final long serialVersionUID = -3709238217351149006L;

	public String districtId;
	public List<CommunityInfo> communities;

}
