/*
 * Serializable record for one room in search results. It holds the room's ids and names, area,
 * several price fields, titles, an image, special and metro lists, floor data, and rent and flat
 * types. It also holds district, community and facing, each as a string or a list of strings.
 */
package com.oblabex.renter.entity.httpresp;

import java.io.Serializable;
import java.util.List;

public class RoomInfo implements Serializable {

	private static final long serialVersionUID = 7899647079633712007L;

	/** 房间ID */
	public String roomId;
	/** 房间名称 */
	public String roomName;
	/** 面积 */
	public String area;
	/** 价格 */
	public String price;
	/** 标题 */
	public String title;
	/** 副标题 */
	public String subtitle;
	/** 图片 */
	public String image;
	/** 特别 */
	public List<String> specials;
	/** 地铁信息 */
	public List<String> metroInfo;
	/** 楼层信息 */
	public String floorNum;
	/** 总楼层 */
	public String floorCount;
	public String roomPrice;
	public String salePrice;
	public String rentType;
	public String districtName;
	public String comName;
	public String flatType;
	public String face;
}
