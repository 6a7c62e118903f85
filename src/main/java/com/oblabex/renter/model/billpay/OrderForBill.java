/*
 * A serializable order summary: id, type, status name, address, price and subtitle text,
 * hidden-bill messages, and flags for credit, adding bills, button availability and selection.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class OrderForBill implements Serializable {
    public String addressInfo;
    public String billsHiddenMessage;
    public String billsHiddenSubMessage;
    public boolean creditFlag;
    public boolean isAddBill;
    public boolean isButtonAvailable;
    public boolean isSelected;
    public String orderHeadTips;
    public String orderId;
    public String orderStatusName;
    public String orderType;
    public String priceInfo;
    public String subtitle;
}
