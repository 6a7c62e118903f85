/*
 * One repayment entry: status code and description, deadline, amount, tip text and ItemVo line
 * items. RespPeriodDetail and RespRepayList both hold lists of it.
 */
package com.oblabex.renter.model.creditrent;

import com.oblabex.renter.model.ItemVo;

import java.io.Serializable;
import java.util.List;

public class RepayDetail implements Serializable {
    public String lendId;
//  RepayStatusEnum
    public String status;
    public String statusDesc;
    public String deadline;
    public String repayAmount;
    public String tips;

    public List<ItemVo>  items;
}
