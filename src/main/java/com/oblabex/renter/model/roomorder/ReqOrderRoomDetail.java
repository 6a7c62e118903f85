package com.oblabex.renter.model.roomorder;

/**
 * 类描述：签约房间信息
 */
public class ReqOrderRoomDetail {
    /**
     * 房间ID
     */
    public String roomId;
}
