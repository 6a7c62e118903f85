/*
 * Serializable set of fields that AddBankCardActivity fills from its form and passes to
 * WalletApi.bindBankCard; province and city carry names, accountType a list position.
 */
package com.oblabex.renter.wallet.data.model;

import java.io.Serializable;

//绑定银行卡的实体
public class ReqBindBankCard implements Serializable {
    private static final long serialVersionUID = 4415122693723672367L;
    public String bankId;
    public String bankCode;
    public String bankName;
    public String accountName;
    public String province;
    public String city;
    public String bankAccount_No;
    public String bankBranch;
    public int accountType;
}
