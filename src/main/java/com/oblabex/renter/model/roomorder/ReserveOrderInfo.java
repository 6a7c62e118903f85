/*
 * Serializable record of a book order id, deposit, pay description and business type, each kept as
 * a plain string.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class ReserveOrderInfo implements Serializable {
    public String bookOrderId;

    public String deposit;

    public String payDescribe;

    public String businessType;
}
