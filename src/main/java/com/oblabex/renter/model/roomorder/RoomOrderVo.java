/*
 * Serializable wrapper around one OrderInfo, which must also be Serializable when set.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class RoomOrderVo implements Serializable {
    public OrderInfo orderInfo;
}
