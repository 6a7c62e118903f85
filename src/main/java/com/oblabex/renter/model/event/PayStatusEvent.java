package com.oblabex.renter.model.event;

import com.oblabex.renter.model.billpay.BillPaymentParameter;

import java.io.Serializable;
import java.util.List;

/**
 * Has no constructor, so every field starts null or false until assigned.
 */
public class PayStatusEvent implements Serializable{

    public String fromActivity;
    /**
     * "From" and "To" mark which activity finishes and which one refreshes.
     */
    public boolean isNeedFinishFrom;
    public boolean isNeedRefreshTo;
    public String toActivity;
    public String orderId;
    public String bookOrderId;
    public String tabStatus;
    public String billType;
    /**
     * Both lists are held by reference and are not copied.
     */
    public List<BillPaymentParameter> orderList;
    public List<String> couponIdList;
    /**
     * "1" when the rent is paid by monthly financing; the older pay screen then sets businessType.
     */
    public String mogobaoStatus;
    public String businessType;
}
