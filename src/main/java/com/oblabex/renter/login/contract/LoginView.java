/*
 * Callbacks the login presenter uses to report to the screen: code-sent notices, the two kinds of
 * login success carrying the User, a new image-code bitmap, and showing or hiding progress.
 */
package com.oblabex.renter.login.contract;

import android.graphics.Bitmap;

import com.oblabex.renter.base.data.User;
import com.oblabex.renter.mvp.BaseView2;

public interface LoginView extends BaseView2<LoginPresenter> {


    /**
     * 发送短信验证码成功
     *
     */
    void sendSMSCodeSuccess();

    /**
     * 发送语音验证码成功
     */
    void sendVoiceCodeSuccess();
    /**
     * 通过验证码登录成功
     *
     */
    void loginSuccessByVC(User user);

    /**
     * 通过密码登陆成功
     */
    void loginSuccessByPSW(User user);

    /**
     * 加载图形验证码
     */
    void loadImageVerifyCode(Bitmap bitmap);
    /**
     * 显示进度
     */
    void loading();

    /**
     * 隐藏进度
     */
    void dismiss();
}
