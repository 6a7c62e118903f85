/*
 * Brand home page response bundling PreferredBrandHome info, a RespRoomFilter, a RoomInfo list and
 * ShareContent; RespRoomFilter resolves from this package since it is not imported.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.common.model.RoomInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class RespPreferredBrandHome implements Serializable {

    private static final long serialVersionUID = 1L;

    public PreferredBrandHome brandInfo;// 品牌信息

    public RespRoomFilter filter; // 房源筛选条件

    public ArrayList<RoomInfo> newestRoomList;// 房源列表

    public ShareContent shareContent;// 分享内容

}
