/*
 * Request holding bank card, identity, phone, format-check and SMS code fields. The one-argument
 * constructor pre-fills only the reserved cellphone.
 */
package com.oblabex.renter.model.roomorder;

public class ReqBindBankCard {
    // 开户银行
    public String bankBranch;
    // 银行账号
    public String account;
    // 银行预留手机号
    public String cellphone;
    // 真实姓名
    public String realName;
    // 身份证号
    public String idCard;
    //格式校验结果 0不支持1可支持
    public  int validate;
    //短信验证码
    public String sms;

    public ReqBindBankCard() {
    }
    public ReqBindBankCard(String cellphone) {
        this.cellphone = cellphone;
    }
}
