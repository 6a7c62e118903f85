/*
 * Request body for monthly-pay details, identified by bill id and loan contract id; the
 * two-argument constructor fills both at once.
 */
package com.oblabex.renter.model.monthpay;

public class ReqMonthPayDetailBean {


    /**
     * billId : RBxM001655208
     */

    public String billId;

    /**
     * loanContractId : 022816d1-6c3d-41c4-a856-5337df41421a
     */

    public  String loanContractId;


    public ReqMonthPayDetailBean() {
    }

    public ReqMonthPayDetailBean(String billId,String loanContractId) {
        this.billId = billId;
        this.loanContractId = loanContractId;
    }

}
