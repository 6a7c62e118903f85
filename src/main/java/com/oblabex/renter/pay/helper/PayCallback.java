/*
 * The pay.helper ThirdPayHelper passes its channel tag as payType. On failure or cancel, errorCode
 * carries the SDK's extra string.
 */
package com.oblabex.renter.pay.helper;

/**
 * The outcome of a payment started through ThirdPayHelper.
 */
public interface PayCallback {

    void onPaySuccess(String orderNo, String payType, String tradeLogId);

    void onPayFail(String payType, String errorCode);
}
