/*
 * One chosen filter: the filter id, the picked item id and its name.
 */
package com.oblabex.renter.model.billpay;

public class ReqBillList_FilterVo {
    public int filterId;
    public int itemId;
    public String itemName;
}
