/*
 * One lending record: lend id, period, amount, date, and a status code with its description.
 * RespPeriodRecord lists these.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;

public class PeriodRecord implements Serializable {
    public String lendId;
    public String period;
    public String lendAmount;
//  RepayStatusEnum
    public String status;
    public String statusDesc;
    public String lendDate;
}
