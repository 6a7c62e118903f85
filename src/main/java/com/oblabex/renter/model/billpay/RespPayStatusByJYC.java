/*
 * Holds a numeric payment status and a nested repayment request as plain public fields, with no
 * logic; neither class declares a serialVersionUID, so the runtime derives one from each class's
 * shape.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

/**
 * @param payStatus   2:待支付(发起支付) ，3：支付中(不可发起支付)，4:支付成功
 * @param repayPageUrl 可跳转到的url 用于展示给用户看
 */

public class RespPayStatusByJYC implements Serializable {
    public int payStatus;

    public RepayRequest repayRequest;

    /**
     * This is a non-static inner class, so every instance keeps a hidden reference to an enclosing
     * RespPayStatusByJYC, and serializing a RepayRequest writes that outer object as well.
     */
    public class RepayRequest implements Serializable {
        public String seq;
        public String merchantCode;
        public String contractNumber;
        public String subject;
        public String content;
        public String callbackUrl;
        public String tradeRule;

        public String showUrl;
        public String repayPageUrl;
    }
}
