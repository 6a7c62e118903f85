/*
 * Electricity price and overdraw charge as strings; both BillAdd and ReqAddBill carry it.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class ElecFeeInfo implements Serializable {
    public String electricPrice;
    public String overdrawCharge;
}
