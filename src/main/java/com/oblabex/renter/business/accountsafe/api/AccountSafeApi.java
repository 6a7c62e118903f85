/*
 * A lazily created singleton that turns each account-safety action into one POST through
 * MGSimpleHttp to a path from HttpAction. Each call adds its arguments as named parameters and
 * hands the reply to the caller's SimpleCallBack. It holds no state, so calls are independent, and
 * no call checks that another came first, such as requestSmsCode before checkIdCardCode.
 */
package com.oblabex.renter.business.accountsafe.api;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.common.metadata.HttpAction;
import com.oblabex.renter.common.quicklogin.RespVerify;

import io.reactivex.disposables.Disposable;

/**
 * The account-safety requests of the older password and pay-password screens (login password,
 * pay password, ID card check). Paths are those of HttpAction; each call returns the request's
 * Disposable so the screen can cancel it.
 */
public class AccountSafeApi {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AccountSafeApi instance;

    public static AccountSafeApi getInstance() {
        // The outer check skips the lock once the instance exists; the inner one, inside the lock,
        // stops two threads that both saw null from making two instances.
        if (instance == null) {
            synchronized (AccountSafeApi.class) {
                if (instance == null) {
                    instance = new AccountSafeApi();
                }
            }
        }
        return instance;
    }

    private AccountSafeApi() {
    }

    /** Whether the renter has set a pay password and an ID card number. */
    public Disposable getVerifyInfo(SimpleCallBack<RespVerify> callBack) {
        // Sends no parameters of its own; the reply is parsed into RespVerify.
        return MGSimpleHttp.post(HttpAction.CheckPayPwdOrIdcard)
                .execute(callBack);
    }

    /** Changes the pay password, given the current one. */
    public Disposable updatePayPassword(String oldPwd, String newPwd, SimpleCallBack<Object> callBack) {
        // The string keys are what go on the wire; renaming the Java arguments changes nothing,
        // but the keys must stay as they are.
        return MGSimpleHttp.post(HttpAction.UpdatePayPwdByOri)
                .params("oldPwd", oldPwd)
                .params("newPwd", newPwd)
                .execute(callBack);
    }

    /** Sends an SMS code to the phone number for the given business type. */
    public Disposable requestSmsCode(String codeAccount, String bizType, SimpleCallBack<Object> callBack) {
        // codeAccount is sent under "mobile", and bizType is passed through unchecked.
        return MGSimpleHttp.post(HttpAction.SendMessageSecurityCode)
                .params("mobile", codeAccount)
                .params("bizType", bizType)
                .execute(callBack);
    }

    /** Checks the SMS code together with the ID card number. */
    public Disposable checkIdCardCode(String idCard, String code, String cellphone, SimpleCallBack<Object> callBack) {
        // All three values go in one request, so the SMS code and the ID card number are checked
        // together.
        return MGSimpleHttp.post(HttpAction.CheckCodeOrIdcard)
                .params("idCard", idCard)
                .params("code", code)
                .params("cellphone", cellphone)
                .execute(callBack);
    }

    /** Sets a new pay password. */
    public Disposable setPayPassword(String payPwd, SimpleCallBack<Object> callBack) {
        // The new password goes out under "newPayPwd"; unlike updatePayPassword, no current
        // password is sent.
        return MGSimpleHttp.post(HttpAction.SetPayPwd)
                .params("newPayPwd", payPwd)
                .execute(callBack);
    }

    /** Resets the login password of the phone number; answers the renter. */
    public Disposable updatePassword(String cellphone, String password, SimpleCallBack<User> callBack) {
        // The reply is parsed into User, the same type setLoginPassword answers with.
        return MGSimpleHttp.post(HttpAction.UpdatePwd)
                .params("cellphone", cellphone)
                .params("password", password)
                .execute(callBack);
    }

    /** Sets the login password of the phone number; answers the renter. */
    public Disposable setLoginPassword(String cellphone, String password, SimpleCallBack<User> callBack) {
        // Sends the very same UpdatePwd request with the same parameters, so setting and resetting
        // the login password differ only in which screen calls them.
        return updatePassword(cellphone, password, callBack);
    }
}
