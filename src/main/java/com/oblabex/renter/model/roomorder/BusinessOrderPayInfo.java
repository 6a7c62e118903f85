/*
 * Holds a business order's payment summary as strings: number, amount, description and overdue
 * time.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class BusinessOrderPayInfo implements Serializable {
    public String payDescribe;
    public String payOverdueTime;
    public String businessNum;
    public String payMoney;
}
