/*
 * Carries the fields of an SMS-code request. The quick-login dialog fills codeAccount, type,
 * bizType and picVerifyCode, and getSMSCode passes on all of these except type.
 */
package com.oblabex.renter.common.quicklogin;

import java.io.Serializable;

public class ReqSMSCode implements Serializable {

    /**
     * 业务类型
     */
    public String bizType;

    /**
     * 手机号码
     */
    public String cellphone;

    public String account;

    /**
     * 图片验证码
     */
    public String picVerifyCode;

    /**
     * 邮箱
     */
    public String email;

    /**
     * 密码
     */
    public String pwd;


    /**
     * 验证码
     */
    public String code;


    /**
     * 消息内容
     */
    public String content;

    /**
     * 类型
     */
    public String type;


    /**
     * 身份证号
     */
    public String idCard;

    /**
     * The quick-login dialog puts the entered phone number here.
     */
    public String codeAccount;
}
