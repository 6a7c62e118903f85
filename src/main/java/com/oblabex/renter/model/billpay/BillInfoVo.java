/*
 * A named group of BillInfoItemVo rows; items stays null until it is assigned.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.ArrayList;

public class BillInfoVo implements Serializable {
    public String groupName;
    public ArrayList<BillInfoItemVo> items;
}
