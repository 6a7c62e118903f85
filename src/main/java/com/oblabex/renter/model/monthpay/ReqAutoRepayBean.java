/*
 * Request body carrying only the loan contract id for an auto-repay call.
 */
package com.oblabex.renter.model.monthpay;

public class ReqAutoRepayBean {


    /**
     * loanContractId : b06d755e-4d9f-4815-82d2-dc053a1572cb
     */

    public String loanContractId;
}
