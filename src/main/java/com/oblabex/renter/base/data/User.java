/*
 * Serializable profile of the signed-in renter, covering identity, contact details, verification
 * and settings flags, a token and a nested XiaoerInfo. Most yes/no flags are kept as strings such
 * as "0" or "1" rather than booleans, so callers compare text. resetUser carries values from the
 * deprecated userId and cellphone fields into renterId and mobile, so it belongs after the object
 * has been filled.
 */
package com.oblabex.renter.base.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {


    /**
     * userId: 用户id
     */
    public String renterId;

    /**
     * realUserName: 真实姓名
     */
    public String realName;

    /**
     * cellphone: 手机号
     */
    public String mobile;

    /**
     * identity: 身份证号
     */
    public String idCard;

    /**
     * isVerified:是否实名认证 0-否 1-是
     */
    public String isVerified;

    /**
     * nationalityId：国籍id
     */
    public String nationalityId;

    /**
     * 国旗logo
     */
    public String nationLogoUrl;

    /**
     * userName：客户姓名
     */
    public String userName;

    /**
     * userLogo: 客户头像链接
     */
    public String userLogo;

    /**
     * 求职标签
     */
    public String career;
    /**
     * 兴趣爱好
     */
    public String hobby;
    /**
     * 生日
     */
    public String birthday;
    /**
     * 星座id
     */
    public String constellationId;
    /**
     * 邮件
     */
    public String email;

    /**
     * token:用户唯一标识
     */
    public String token;
    /**
     * 用户id
     *
     */
    public String account;

    /**
     * 用户是否设置密码了，0未设，1已设
     */
    public String pwdState;

    /**
     * 用户设置支付密码了,0未设，1已设
     */
    public String payPwdState;

    /**
     * 身份证认证状态,0未认证，1已认证
     */
    public String idCardState;

    /**
     * 是否关闭消息推送 0-开启消息推送 1-关闭消息推送
     */
    public String turnOffFlag;

    /***
     * 性别
     */
    public String sex;

    /**
     * 是否有公寓，0没有，1有
     */
    public boolean hasPrivateCustom;

    /**
     * 个人隐私信息密码
     */
    public String pwd;

    /**
     * 登录类型：1-个人 0-企业
     */
    public int isConvertRenter;

    /**
     * 消息推送登录设备平台 1-ios 2-android
     */
    public String loginDevicePlatForm;

    public XiaoerInfo xiaoerInfo;

    @Deprecated
    public String userId;

    @Deprecated
    public String cellphone;

    public String regId;

    /**
     * A legacy value is copied only when the newer field is null or empty and the legacy one is
     * not. A filled renterId or mobile is never overwritten, so calling this again changes
     * nothing.
     */
    public void resetUser() {
        if(TextUtils.isEmpty(renterId) && !TextUtils.isEmpty(userId)) {
            renterId = userId;
        }

        if(TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(cellphone)) {
            mobile = cellphone;
        }
    }

}
