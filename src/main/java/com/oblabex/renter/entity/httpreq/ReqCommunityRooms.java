/*
 * Request payload asking for the rooms of one community, one page at a time, with the page number
 * and page size both carried as strings.
 */
package com.oblabex.renter.entity.httpreq;

import com.oblabex.renter.model.roomsearch.RequestBean;

/**
 * [小区下的房间]
 * 
 */
public class ReqCommunityRooms extends RequestBean {

	private static final long serialVersionUID = -4297559327812821080L;

	public String communityId;
	public String currentPage;
	public String showCount;

	public ReqCommunityRooms() {
		super();
	}

	/**
	 * Values are stored exactly as given, and nothing checks that the paging fields hold numbers.
	 */
	public ReqCommunityRooms(String communityId, String currentPage, String showCount) {
		this.communityId = communityId;
		this.currentPage = currentPage;
		this.showCount = showCount;
	}

}
