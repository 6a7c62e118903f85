/*
 * Holds a code-login request. loginVerifyCode sends every field except channel and
 * picVerifyCodeToken, and supplies its own token.
 */
package com.oblabex.renter.common.quicklogin;

import java.io.Serializable;

public class ReqVerifyCodeLogin implements Serializable {

    /**
     * 手机号
     */
    public String cellPhone;

    /**
     * 验证码
     */
    public String verifyCode;

    /**
     * 渠道：1 android手机
     */
    public String channel;

    /**
     * 极光推送
     */
    public String regId;
    public String picVerifyCode;

    public String picVerifyCodeToken;
}
