/*
 * Callback contract that reports a payment's outcome as success, failure or user cancellation,
 * each with a message.
 */
package com.garmetor.payment.callback;

public interface IPayCallback {

    /**
     * 支付成功
     */
    void success(String msg);

    /**
     * 支付失败
     */
    void failed(String msg);

    /**
     * 用户取消支付
     */
    void cancel(String msg);

}
