/*
 * The payment.helper ThirdPayHelper fills payResult with the SDK's extra string, leaves certNum
 * null, and passes the extra string as wxPayStatus.
 */
package com.oblabex.renter.payment.helper;

/**
 * The end of a third-party payment that ThirdPayHelper started: paid (with the trade log id), or
 * not paid (failed or cancelled, with a message to show).
 */
public interface PayResultListener {

    void onPaySuccess(String payResult, String certNum, String tradeLogId);

    void onPayFailure(String wxPayStatus, String message);
}
