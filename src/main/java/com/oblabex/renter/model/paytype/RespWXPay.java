/*
 * Response holding the WeChat payment parameters as a single payPara string.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;

public class RespWXPay implements Serializable {
    private static final long serialVersionUID = -1530792614613632431L;
    /**
     * 微信支付需要的响应字段
     */
    public String payPara;

}
