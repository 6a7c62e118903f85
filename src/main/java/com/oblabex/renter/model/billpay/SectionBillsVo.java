/*
 * Groups bills under one section: groupName labels it and groupValue holds its BillVo items.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.ArrayList;

public class SectionBillsVo implements Serializable {
    public String groupName;
    public ArrayList<BillVo> groupValue;
}
