/*
 * Serializable payment summary holding the amount already paid and the selected price package.
 */
package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

import java.io.Serializable;

public class MogoBaoLeaseInfoBeforeEntity implements Serializable{
	public int amountPayed;
	public RoomPricePackage roomPricePackage;
}
