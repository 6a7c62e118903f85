/*
 * A paged bill list request; filters holds ReqBillList_FilterVo entries and may be null.
 */
package com.oblabex.renter.model.billpay;

import java.util.ArrayList;

public class ReqBillList {
    public int currentPage;
    public ArrayList<ReqBillList_FilterVo> filters;
    public int showCount;
}
