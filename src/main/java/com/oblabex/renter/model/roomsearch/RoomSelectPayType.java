/*
 * One pay option of a room: pay type, price and tips logo, all strings.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class RoomSelectPayType implements Serializable {

    private static final long serialVersionUID = 1L;

    public String payType;
    public String payPrice;
    public String tipsLogo;
}
