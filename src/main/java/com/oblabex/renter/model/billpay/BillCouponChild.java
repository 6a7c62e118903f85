/*
 * One bill entry of ReqBillCoupon. hasApply is boxed, so it can be null when it is not set.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class BillCouponChild implements Serializable {
    public String acctBillId;
    public Integer hasApply;
}
