/*
 * A serializable reply with an order id and its bill status string.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class RespBillStatus implements Serializable {
    public String billStatus;
    public String orderId;
}
