package com.oblabex.renter.model.monthpay;

/**
 * Primitive booleans default to false, so missing flags read as not bound.
 */
public class RespBindBankCard {


    /**
     * bindResult : true
     * bindResultMsg : string
     * needValidCode : true
     */

    public boolean bindResult;//是否绑定成功
    public String bindResultMsg;//错误提示
    public boolean needValidCode;//是否需要验证码
}
