/*
 * Login actions a view can ask for: fetch an image verify code, request an SMS or a voice code,
 * and log in either by password or by verify code.
 */
package com.oblabex.renter.login.contract;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.common.quicklogin.ReqSMSCode;
import com.oblabex.renter.common.quicklogin.ReqVerifyCodeLogin;
import com.oblabex.renter.model.roomsearch.ReqLogin;

public interface LoginPresenter extends BasePresenter {

    /**
     *  获取图形验证码
     */
    void refreshImageVerifyCode();
    /**
     * 获取验证码
     */
    void sendSMSCode(ReqSMSCode smsCode);

    /**
     * 发送语音验证码
     */
    void sendVoiceCode(ReqSMSCode smsCode);

    /**
     * 登陆
     */
    void loginByPassword(ReqLogin reqLogin);

    /**
     * 验证码登录
     */
    void loginByVerifyCode(ReqVerifyCodeLogin reqVerifyCodeLogin);
}
