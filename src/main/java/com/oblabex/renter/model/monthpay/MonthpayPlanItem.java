/*
 * A titled group of monthly-pay plan entries, each a MonthpayPlanListItem.
 */
package com.oblabex.renter.model.monthpay;

import java.util.List;

public class MonthpayPlanItem {
    public String planTitle;
    public List<MonthpayPlanListItem> planList;
}
