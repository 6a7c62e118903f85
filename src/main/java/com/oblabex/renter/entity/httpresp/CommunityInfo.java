/*
 * Serializable record for one community that holds its name, id, a count, map coordinates and
 * pinyin as strings.
 */
package com.oblabex.renter.entity.httpresp;

import java.io.Serializable;

public class CommunityInfo implements Serializable {

	private static final long serialVersionUID = -3709238217351149006L;

	public String comName;
	public String communityId;
	public String count;
	public String lat;
	public String lng;
	public String pinyin;

}
