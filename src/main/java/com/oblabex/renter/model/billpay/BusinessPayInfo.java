/*
 * A payment summary: business number, description, amount and overdue time, all as strings.
 */
package com.oblabex.renter.model.billpay;

public class BusinessPayInfo {
    public String businessNum;
    public String payDescribe;
    public String payMoney;
    public String payOverdueTime;
}
