/*
 * The four string fields sent for a verification-code login.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class ReqVerifyCodeLogin implements Serializable {

    public String cellPhone;//手机
    public String regId;//推送Id
    public String channel;//登录渠道
    public String verifyCode;//验证码
}
