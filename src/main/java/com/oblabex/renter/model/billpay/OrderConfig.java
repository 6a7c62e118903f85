/*
 * Serializable order settings: head tips, hidden-bill messages, button title and style, and a
 * bill-availability flag.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class OrderConfig implements Serializable {
    public String billsHiddenMessage;
    public String billsHiddenSubMessage;
    public String buttonStyle;
    public String buttonTitle;
    public boolean isBillAvailable;
    public String orderHeadTips;
}
