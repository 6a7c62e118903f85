/*
 * One option of a FormInfoItemVo: a key/value pair plus room, landlord, contact and order type.
 * enabled is boxed and may be null.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class FormInfoItemOptionVo implements Serializable {
    public Boolean enabled;
    public String key;
    public String landlordId;
    public String linkman;
    public String linkphone;
    public String orderType;
    public String roomId;
    public String value;
}
