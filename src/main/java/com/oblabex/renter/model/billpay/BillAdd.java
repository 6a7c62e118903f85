/*
 * Serializable add-bill data: order id, title, amount limit, selectable FeeInfo items and
 * electricity fee info.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.ArrayList;

public class BillAdd implements Serializable {
    public String amountLimit;
    public ElecFeeInfo electricFeeServiceDTO;
    public ArrayList<FeeInfo> feeList;
    public String orderId;
    public String title;
}
