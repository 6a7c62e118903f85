/*
 * Serializable request for binding a bank card, carrying bank, account holder, account number and
 * branch location fields; the primitive accountType defaults to 0.
 */
package com.oblabex.renter.model.wallet;

import java.io.Serializable;

public class ReqBindBankCard implements Serializable {
    private static final long serialVersionUID = 4415122693723672367L;
    public String bankId ;
    public String bankName ;
    public String bankCode ;
    public String accountName ;
    public String bankAccount_No ;
    public int accountType ;
    public String province ;
    public String city ;
    public String bankBranch ;
}
