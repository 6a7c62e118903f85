package com.garmetor.lib.payment.base;

/**
 * 支付快取类
 *
 */
public interface PaymentInfo {

}
