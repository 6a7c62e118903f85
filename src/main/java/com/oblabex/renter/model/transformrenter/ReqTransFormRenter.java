/*
 * Request object for an order with contract consent, dates, rent price, renter name and phone, pay
 * type text, remark and butler name.
 */
package com.oblabex.renter.model.transformrenter;

import java.io.Serializable;

public class ReqTransFormRenter implements Serializable {

    private static final long serialVersionUID = 4413122891723672367L;

    public String orderId;

    /**
     * agreeContract is a primitive boolean, so it is false when not set.
     */
    public boolean agreeContract;

    public String deadline;

    public String beginDate;

    public String endDate;

    public String realRentPrice;

    public String renterName;

    public String renterCellphone;

    public String rentPayTypeText;

    public String remark;

    public String butlerName;
}
