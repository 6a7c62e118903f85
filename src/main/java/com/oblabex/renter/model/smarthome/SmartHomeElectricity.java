/*
 * One electricity meter entry: date range, price, status codes with descriptions, balance and a
 * key id.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;

//智能电表
public class SmartHomeElectricity implements Serializable{

    private static final long serialVersionUID = -713452477174997589L;

    public String startDate;

    public String endDate;

    public String electricPrice; //电价

    public String elemStatusDesc;
    /**
     * Each int code sits beside a Desc string; the int reads 0 when the source omits it.
     */
    public int elemStatus;

    public String onlineStatusDesc;
    public int onlineStatus;

    public String elemBalanceDesc;
    /**
     * elemBalance is a double while electricPrice is a string, so the two need different handling.
     */
    public double elemBalance;

    public String updateTimeDesc;

    public int payMode;

    public String showMsg;

    public String hwKeyId;

}
