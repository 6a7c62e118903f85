/*
 * A Serializable response whose only field, reserveId, is marked deprecated.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class RespBookingRoom implements Serializable {

    @Deprecated
    public String reserveId;       // 预定id，已废弃
}
