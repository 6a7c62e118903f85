/*
 * Prepares and starts bill payments for a screen. buildPaymentParams wraps one bill in a list, and
 * buildPayStatusEvent packs that list with navigation and refresh hints into a PayStatusEvent.
 * startPay then routes that event to the pay status screen. showTipDialog explains why payment
 * can't go ahead and sends the user on. The context and activity are held until release() clears
 * them, after which the methods that check them do nothing.
 */
package com.oblabex.renter.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.mogopay.view.PayStatusRouter;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.model.billpay.ButtonInfo;
import com.oblabex.renter.model.billpay.TipBoxInfo;
import com.oblabex.renter.util.OrderNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：账单支付<br>
 */
public class PayHelper {
    private Context context;
    private BaseActivity activity;

    public PayHelper(Context context) {
        this.context = context;
        // The cast throws ClassCastException unless the context is a BaseActivity.
        activity = (BaseActivity) context;
    }

    public List<BillPaymentParameter> buildPaymentParams(String billId, String billType, String money) {
        List<BillPaymentParameter> billPaymentParameterList = new ArrayList<BillPaymentParameter>();
        BillPaymentParameter billPaymentParameter = new BillPaymentParameter();
        billPaymentParameter.billType = billType;
        billPaymentParameter.billId = billId;
        // An empty or null money leaves amount unset rather than storing "".
        if(!TextUtils.isEmpty(money)){
            billPaymentParameter.amount = money;
        }
        billPaymentParameterList.add(billPaymentParameter);
        return billPaymentParameterList;
    }

    /**
     * Returns null when the bill list is null or empty. Otherwise the optional strings are copied
     * only when they are not empty, so the event's defaults stay for blank ones.
     */
    public PayStatusEvent buildPayStatusEvent(String fromActivity, String toActivity, boolean isNeedFinishFrom,
                                              boolean isNeedRefreshTo, String tabRefresh,
                                              String orderId, String bookOrderId, List<String> couponIdList,
                                              List<BillPaymentParameter> billPaymentParameterList) {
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

            // orderId sets billType "2" and bookOrderId sets "1". When both are given, the later
            // check wins, so the result is "1".
            if (!TextUtils.isEmpty(orderId)) {
                payStatusEvent.orderId = orderId;
                payStatusEvent.billType = "2";
            }
            if (!TextUtils.isEmpty(bookOrderId)) {
                payStatusEvent.bookOrderId = bookOrderId;
                payStatusEvent.billType = "1";
            }
            // couponIdList is stored as passed, so it may be null.
            payStatusEvent.couponIdList = couponIdList;
            payStatusEvent.orderList = billPaymentParameterList;

        } else {
            payStatusEvent = null;
        }

        return payStatusEvent;
    }

    /**
     * Shows why the bills can't be paid now: the tip box's title and text with its first button;
     * a button with a link opens it, one without goes back to the given page of the orders.
     */
    public void showTipDialog(final String fromActivity, final int page, TipBoxInfo tipBoxInfo) {
        if (context == null || tipBoxInfo == null) {
            return;
        }
        // Only the first button is used. With none, the label falls back to the fixed default and
        // a click just closes the dialog.
        final ButtonInfo button = tipBoxInfo.buttons != null && !tipBoxInfo.buttons.isEmpty() ? tipBoxInfo.buttons.get(0) : null;
        DialogUtils.showTipsDialog(context, tipBoxInfo.title, tipBoxInfo.content == null ? "" : tipBoxInfo.content,
                button == null || TextUtils.isEmpty(button.name) ? "知道了" : button.name, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (button == null || context == null) {
                            return;
                        }
                        // A link goes through the app router. With no link, the user is sent to
                        // the orders at the given page.
                        if (!TextUtils.isEmpty(button.link)) {
                            RouterUtil.commonRouter(context, button.link, "");
                        } else {
                            OrderNavigator.navigate(context, fromActivity, page, null);
                        }
                    }
                });
    }

    public void startPay(PayStatusEvent payStatusEvent) {
        if (context != null) {
            // An event without bills shows a toast instead of opening the pay screen; this matches
            // the null that buildPayStatusEvent returns for an empty list.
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
