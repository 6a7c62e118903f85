/*
 * Serializable request pairing a reservation order ID with a room ID for detail lookup.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class ReqReserveOrderRoomDetail implements Serializable {
    /**
     * 预约单id
     */
    public String reservationOrderId;
    /**
     * 房间ID
     */
    public String roomId;
}
