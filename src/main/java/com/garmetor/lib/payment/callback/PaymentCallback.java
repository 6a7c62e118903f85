/*
 * Receives the outcome of a payment as success, failure or cancellation, each with a string.
 */
package com.garmetor.lib.payment.callback;

public interface PaymentCallback {

    void success(String extra);

    void failed(String extra);

    void cancel(String extra);
}
