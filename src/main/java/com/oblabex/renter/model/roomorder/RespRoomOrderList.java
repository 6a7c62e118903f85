package com.oblabex.renter.model.roomorder;

import java.util.ArrayList;

/**
 * Wraps the order list; data stays null unless assigned.
 */
public class RespRoomOrderList {
    public ArrayList<OrderInfo> data;
    // The older order list fragments read the page's rows here.
    public ArrayList<RoomOrderVo> orders;
}
