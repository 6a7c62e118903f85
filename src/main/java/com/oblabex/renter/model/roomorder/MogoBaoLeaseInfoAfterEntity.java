/*
 * Serializable payment summary with amount paid, amount still owed and price package.
 */
package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

import java.io.Serializable;

public class MogoBaoLeaseInfoAfterEntity implements Serializable{
	public int amountPayed;
	public RoomPricePackage roomPricePackage;
	public int amountYetToPay;
}
