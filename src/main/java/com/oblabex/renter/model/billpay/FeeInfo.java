/*
 * A serializable fee type with code, id and name; isChecked holds its selection state.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class FeeInfo implements Serializable {
    public String code;
    public String id;
    public boolean isChecked;
    public String name;
}
