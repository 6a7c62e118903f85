package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

/**
 * Description:租客数据：是否收藏：是否可以预约,推荐的，
 */

public class RoomDetailRenterData implements Serializable {
    /**
     * 房间是否喜欢
     */
    public String roomLiked;
    /**
     * 房间的预定条件：
     */
    public String roomCanReserve;
    /**
     * 推荐的房间
     */
    public RoomDetailPromotions promotions;
}
