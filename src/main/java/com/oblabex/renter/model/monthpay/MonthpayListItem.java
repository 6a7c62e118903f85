/*
 * Pairs one monthly-pay summary with its list of repayment plan groups.
 */
package com.oblabex.renter.model.monthpay;

import java.util.List;

public class MonthpayListItem {
    public MonthpaySubItem monthlyPay;//月付信息
    public List<MonthpayPlanItem> monthlyPlan;//月付计划

}
