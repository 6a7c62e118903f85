/*
 * A serializable holder of two integer states. The fixed serialVersionUID keeps its serialized
 * form's version stable.
 */
package com.oblabex.renter.common.quicklogin;

import java.io.Serializable;

public class RespVerify implements Serializable {

    private static final long serialVersionUID = 4416122991723672367L;

    /**
     * 支付密码状态
     */
    public int payPwdState;

    /**
     * 身份证状态
     */
    public int idCardState;
}
