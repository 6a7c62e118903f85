/*
 * A serializable bill record: amounts and dates kept as strings, state codes as ints, nested
 * month-pay, tip-box and image data, a plan list and detail rows.
 */
package com.oblabex.renter.model.billpay;

import com.oblabex.renter.base.data.ImageVo;

import java.io.Serializable;
import java.util.ArrayList;

public class BillVo implements Serializable {
    public ArrayList<AccessoryInfo> accessoryList;
    public String accountPeriod;
    public String acctBillId;
    public int allowsPay;
    public ImageVo billBackdropImage;
    public String billPrice;
    public int billState;
    public String billStateDesc;
    public String billStatusDescFrontColor;
    public String billStatusDescSuffix;
    public String billTitle;
    public String billType;
    /**
     * Boxed Integer and Boolean fields such as canApply, hasApply and hidePay can be null, which
     * keeps an absent value apart from 0 or false; check them for null before unboxing.
     */
    public Integer canApply;
    public Integer continueApply;
    public String deadlineTime;
    public String detailSubTitle;
    public Integer hasApply;
    public Boolean havePayedRate;
    public Boolean hidePay;
    public int isMerge;
    public ArrayList<ImageVo> itemImages;
    public String landlordId;
    public String landlordName;
    public String landlordPhoneNum;
    public String lastPayTime;
    public String lateFeeRelevanceAcctBillId;
    public String loanContractId;
    public int loanRenterChannel;
    public String margePayRentBillId;
    public String minPayAmount;
    public String mogobaoStatus;
    public MonthPayInfo monthPayInfo;
    public boolean monthPayRelated;
    public String payTime;
    public ArrayList<BillPlanMP> planList;
    public String roomId;
    public ArrayList<MonthPayConfig> salesPayButtonVOList;
    public String sectionName;
    public String signedId;
    public String signedOrderDesc;
    public String sourceType;
    public String subTitle;
    public String timeoutSecond;
    public TipBoxInfo tipBox;
    public String tipLatePayment;
    public String tips;
    /**
     * Starts as an empty list, so rows can be added or iterated without a null check unless the
     * list is replaced.
     */
    public ArrayList<BillInfoItemVo> billDtlList = new ArrayList<>();
    public boolean isSelected;

    /**
     * This is the only constructor, so every BillVo is created with a section name; passing null
     * leaves sectionName null.
     */
    public BillVo(String sectionName) {
        this.sectionName = sectionName;
    }
}
