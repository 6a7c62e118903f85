/*
 * One electricity reading entry: a date plus three amounts, each paired with a matching Desc
 * string.
 */
package com.oblabex.renter.model.smarthome;

import java.io.Serializable;

public class ElectricityQuery implements Serializable {

    private static final long serialVersionUID = -839709285651274522L;

    public String date;

    public String consuAmt;
    public String consuAmtDesc;

    public String poolAmt;
    public String poolAmtDesc;

    public String totalAmt;
    public String totalAmtDesc;

}
