package com.oblabex.renter.model.billpay;

import com.oblabex.renter.common.model.PageNew;

import java.util.ArrayList;

/**
 * isCanStage is a String, not a boolean. billList may be null.
 */
public class RespBills {
    public ArrayList<SectionBillsVo> billList;
    /** The older flat form of the list: each bill names its section (sectionName). */
    public ArrayList<BillVo> bills;
    public boolean isButtonAvailable;
    public String isCanStage;
    public boolean isHaveMoreBills;
    public String message;
    public PageNew page;
}
