/*
 * The month-pay block of a BillVo: text, icon URL, and a list of MonthPayConfig buttons.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.ArrayList;

public class MonthPayInfo implements Serializable {
    public ArrayList<MonthPayConfig> monthPayConfig;
    public String text;
    public String textIconUrl;
}
