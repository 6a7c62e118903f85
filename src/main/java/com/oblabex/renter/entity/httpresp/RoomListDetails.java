/*
 * Serializable row of a room list. Its id, titles, image, metro text, price, facing, district,
 * community, room and style names, area and floors are all strings, while distance is a double.
 */
package com.oblabex.renter.entity.httpresp;

import java.io.Serializable;

public class RoomListDetails implements Serializable {

	private static final long serialVersionUID = -5926581259325165733L;
	/**ID**/
	public String id;
	/**标题**/
	public String title;
	/**副标题**/
	public String subtitle;
	/**图片**/
	public String images;
	/**地铁**/
	public String metroDetail;
	/**价格**/
	public String price;
	/**朝向**/
	public String face;
	/**城区**/
	public String districtName;
	/**小区名称**/
	public String comName;
	/**房间名称**/
	public String roomname;
	/**风格**/
	public String stylename;
	/**面积**/
	public String area;
	/**楼层**/
	public String floornum;
	/**总楼层**/
	public String floorcount;
	/**距离**/
	public double distance;
}
