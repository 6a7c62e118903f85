/*
 * Details of one lending: lent amount, amount, period, its RepayDetail installments and a contract
 * URL. hasLoan is a boxed Boolean and may be null.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;
import java.util.List;

public class RespPeriodDetail implements Serializable {

    public String lendAmount;
    public String amount;
    public String period;
    public List<RepayDetail> repayList;
    /**
     *
     * 合同地址
     */
    public String contractUrl;
    /**
     * 是否有借款
     */
    public Boolean hasLoan;
}
