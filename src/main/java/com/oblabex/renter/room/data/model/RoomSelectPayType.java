/*
 * Holds one payment option as text: tips logo, price and pay type.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

public class RoomSelectPayType implements Serializable {
    public String tipsLogo;
    public String payPrice;
    public String payType;
}
