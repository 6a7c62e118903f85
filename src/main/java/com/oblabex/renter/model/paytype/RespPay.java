/*
 * Response wrapper whose only field, payPara, holds the structured PayJson payment parameters.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;

public class RespPay implements Serializable {
    private static final long serialVersionUID = -1530792614613632431L;
    /**
     * 支付需要的响应字段
     */
    public PayJson payPara;
}
