package com.oblabex.renter.util;

import android.content.Context;
import android.content.Intent;

import com.oblabex.renter.helper.PayHelper;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.event.PayStatusEvent;

import java.util.List;

/**
 * Pays a bill from its detail: builds the payment parameters and pay event and opens the pay
 * screen, through the built PayHelper.
 */
public class BillPayManager {

    private PayHelper payHelper;

    public BillPayManager(Context context) {
        payHelper = new PayHelper(context);
    }

    public List<BillPaymentParameter> buildPaymentParameters(String billId, String billType, String amount) {
        return payHelper.buildPaymentParams(billId, billType, amount);
    }

    /** The pay event of a bill; mogobaoStatus is the bill's deposit-insurance state. */
    public PayStatusEvent createPayStatusEvent(String fromActivity, String toActivity, boolean isNeedFinishFrom,
                                               boolean isNeedRefreshTo, String tabRefresh, String mogobaoStatus,
                                               List<String> couponIdList, List<BillPaymentParameter> parameters) {
        PayStatusEvent event = payHelper.buildPayStatusEvent(fromActivity, toActivity, isNeedFinishFrom,
                isNeedRefreshTo, tabRefresh, null, null, couponIdList, parameters);
        if (event != null) {
            event.mogobaoStatus = mogobaoStatus;
        }
        return event;
    }

    public void pay(PayStatusEvent event) {
        payHelper.startPay(event);
    }

    /** Opens the bill-to-pay screen of the bill with the given intent. */
    public void startBillPay(Intent intent, String billId) {
        intent.putExtra("bundle_key_bill_ID", billId);
        payHelper.startPay(false, intent);
    }

    /** The same for a bill paid by instalments (the loan channel). */
    public void startJingNangBillPay(Intent intent, String billId) {
        startBillPay(intent, billId);
    }

    public void release() {
        payHelper.release();
    }
}
