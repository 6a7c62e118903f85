/*
 * A serializable reply that carries one string payload in data.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class RespAliPay implements Serializable {
    public String data;
}
