/*
 * Serializable activity record of id, name, description, start and end time and two showModal
 * strings.
 */
package com.oblabex.renter.model.coupon;

import java.io.Serializable;

public class Active implements Serializable {

    public String actiId;
    public String actiName;
    public String actiDesc;
    public String startTime;
    public String endTime;
    public String showModal;
    public String showModalType;
}
