/*
 * Bundles what the cashier needs for one business order: the amount, timing values as millisecond
 * strings, coupon ids, the list of PayType options, and the credit rent settings in
 * CreditRentPayType.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;
import java.util.List;

public class PayTypes implements Serializable {
    private static final long serialVersionUID = -1530796614613632431L;
    public String businessNum;
    public String businessType;
    public String currentTimeForMilliSec;
    public String overdueTimeForMilliSec;
    public String is_SupportsOffline;
    public String money;
    public String payDescribe;
    public String payOverdueTime;
    public String payRateFlag;
    public List<String> couponIdList;
    public List<PayType> payTypeDetailList;
    public CreditRentPayType creditPayCashierVo;
}
