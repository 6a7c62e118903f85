/*
 * Search response holding a list of RoomListDetails rows, a total count kept as a string, and cid.
 */
package com.oblabex.renter.entity.httpresp;

import java.util.List;

/**
 * [搜索返回对象]
 * 
 */
public class RoomsInfoResp extends BaseResp {

	private static final long serialVersionUID = 5788372075214340672L;

	/**
	 * 记录
	 */
	public List<RoomListDetails> info;
	/**
	 * 总条数
	 */
	public String totalCount;

	public String cid;

}
