package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class RespVerify implements Serializable {

    private static final long serialVersionUID = 4416122991723672367L;
    /**
     * An int defaults to 0, so an absent value reads as unverified.
     */
    public int idCardState;//用户认证信息 0：未认证 1： 认证
    public int payPwdState;//用户支付密码 0:未设置 1：设置

}
