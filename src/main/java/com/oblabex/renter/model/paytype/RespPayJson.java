/*
 * Response wrapper holding payment parameters as one raw payPara string, unlike RespPay.
 */
package com.oblabex.renter.model.paytype;

import java.io.Serializable;

public class RespPayJson implements Serializable {
    private static final long serialVersionUID = -1530792614613632431L;
    public String payPara;
}
