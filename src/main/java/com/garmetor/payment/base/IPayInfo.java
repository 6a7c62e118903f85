/*
 * Empty marker interface that bounds the payment-info type parameter of IPayStrategy.
 */
package com.garmetor.payment.base;

public interface IPayInfo {

}
