/*
 * A serializable plan entry of a BillVo: title, content text and an int jump status.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class BillPlanMP implements Serializable {
    public String contentStr;
    public int jumpStatus;
    public String titleStr;
}
