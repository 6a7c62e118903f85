package com.oblabex.renter.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.mogopay.view.PayStatusRouter;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.event.PayStatusEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：账单支付<br>
 */
public class PayHelper {
    private Context context;
    private BaseActivity activity;

    /**
     * The context must be a BaseActivity, since it is cast without a check.
     */
    public PayHelper(Context context) {
        this.context = context;
        activity = (BaseActivity) context;
    }

    /**
     * Always returns a one-item list. The amount stays unset when money is null or empty.
     */
    public List<BillPaymentParameter> buildPaymentParams(String billId, String billType, String money) {
        List<BillPaymentParameter> billPaymentParameterList = new ArrayList<BillPaymentParameter>();
        BillPaymentParameter billPaymentParameter = new BillPaymentParameter();
        billPaymentParameter.billType = billType;
        billPaymentParameter.billId = billId;
        if(!TextUtils.isEmpty(money)){
            billPaymentParameter.amount = money;
        }
        billPaymentParameterList.add(billPaymentParameter);
        return billPaymentParameterList;
    }

    public PayStatusEvent buildPayStatusEvent(String fromActivity, String toActivity, boolean isNeedFinishFrom,
                                              boolean isNeedRefreshTo, String tabRefresh,
                                              String orderId, String bookOrderId, List<String> couponIdList,
                                              List<BillPaymentParameter> billPaymentParameterList) {
        // Returns null when there are no payment parameters, and startPay turns that into a toast.
        // Null or empty strings leave the matching fields unset.
        PayStatusEvent payStatusEvent = new PayStatusEvent();

        if (billPaymentParameterList != null && !billPaymentParameterList.isEmpty()) {

            if (!TextUtils.isEmpty(fromActivity)) {
                payStatusEvent.fromActivity = fromActivity;
            }
            if (!TextUtils.isEmpty(toActivity)) {
                payStatusEvent.toActivity = toActivity;
            }

            payStatusEvent.isNeedFinishFrom = isNeedFinishFrom;
            payStatusEvent.isNeedRefreshTo = isNeedRefreshTo;

            if (!TextUtils.isEmpty(tabRefresh)) {
                payStatusEvent.tabStatus = tabRefresh;
            }

            if (!TextUtils.isEmpty(orderId)) {
                payStatusEvent.orderId = orderId;
                payStatusEvent.billType = "2";
            }
            // Checked after orderId, so when both ids are present billType ends as "1".
            if (!TextUtils.isEmpty(bookOrderId)) {
                payStatusEvent.bookOrderId = bookOrderId;
                payStatusEvent.billType = "1";
            }
            payStatusEvent.couponIdList = couponIdList;
            payStatusEvent.orderList = billPaymentParameterList;

        } else {
            payStatusEvent = null;
        }

        return payStatusEvent;
    }

    public void startPay(PayStatusEvent payStatusEvent) {
        // Does nothing without a context. Routes only when the event carries at least one payment
        // item.
        if (context != null) {
            if (payStatusEvent != null && payStatusEvent.orderList != null && !payStatusEvent.orderList.isEmpty()) {
                PayStatusRouter.builder().payStatusEvent(payStatusEvent).build().navigate(context);
            } else {
                Toast.makeText(context, "缺少支付参数", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** Opens the pay screen with the given intent; finishFrom closes the calling screen after it. */
    public void startPay(boolean finishFrom, Intent intent) {
        if (activity != null) {
            activity.startActivity(intent);
            if (finishFrom) {
                activity.finish();
            }
        }
    }

    public void release() {
        context = null;
        activity = null;
    }
}
