/*
 * One month-pay button: title, int style and type, and two flags, disabled and isDisabled.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class MonthPayConfig implements Serializable {
    public int buttonStyle;
    public String buttonTitle;
    public boolean disabled;
    public boolean isDisabled;
    public int type;
}
