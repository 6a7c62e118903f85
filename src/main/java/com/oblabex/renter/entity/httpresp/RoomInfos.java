/*
 * Response holding a list of RoomInfo entries, with the total page count kept as an int.
 */
package com.oblabex.renter.entity.httpresp;

import java.util.List;

public class RoomInfos extends BaseResp {

	private static final long serialVersionUID = 7899647079633712007L;

	/** 总页数 */
	public int totalPage;
	/** 房间信息 */
	public List<RoomInfo> roomInfos;
}
