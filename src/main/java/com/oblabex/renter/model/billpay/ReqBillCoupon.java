/*
 * A coupon request: bill entries, the chosen coupon codes, singOrderId, and a boxed flag that may
 * be null.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.List;

public class ReqBillCoupon implements Serializable {
    public List<BillCouponChild> acctBillInfoList;
    public List<String> couponCodeList;
    public Boolean haveSelectCoupon;
    public String singOrderId;
}
