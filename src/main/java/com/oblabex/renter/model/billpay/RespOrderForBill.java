/*
 * A reply that lists OrderForBill orders.
 */
package com.oblabex.renter.model.billpay;

import java.util.ArrayList;

public class RespOrderForBill {
    public ArrayList<OrderForBill> orderList;
}
