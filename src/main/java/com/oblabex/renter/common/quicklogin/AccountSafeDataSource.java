/*
 * Sends account-security requests to the renter-operation permission endpoints: verification-code
 * login and sending an SMS security code. A lazily built singleton holds no state, and each method
 * posts form parameters through MGSimpleHttp. It returns the request's Disposable, so callers can
 * cancel it while the result goes to their SimpleCallBack.
 */
package com.oblabex.renter.common.quicklogin;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.request.PostRequest;
import com.oblabex.renter.base.data.User;

import io.reactivex.disposables.Disposable;

public class AccountSafeDataSource {

    /**
     * Volatile so a thread reading the field outside the lock never sees a partly built instance.
     */
    private static volatile AccountSafeDataSource singleton;

    private AccountSafeDataSource() {
    }

    public static AccountSafeDataSource getInstance() {
        // The unlocked check skips synchronization once the instance exists, and the second check
        // inside the lock stops two racing threads from each building one.
        if (singleton == null) {
            synchronized (AccountSafeDataSource.class) {
                if (singleton == null) {
                    singleton = new AccountSafeDataSource();
                }
            }
        }
        return singleton;
    }

    public Disposable postVerifyCodeLogin(String mobile, String vcode, String regId, String picVerifyCode, String picVerifyCodeToken, SimpleCallBack<User> simpleCallBack) {
        // The casts keep the chain typed as PostRequest so execute can be called. The channel is
        // fixed at "1" for every login.
        return ((PostRequest) ((PostRequest) MGSimpleHttp.post("renter-operation/renterPermission/verifyCodeLogin")
                .params("mobile", mobile)
                .params("mobileVerifyCode", vcode)
                .params("regId", regId)
                .params("channel", "1")
                .params("picVerifyCode", picVerifyCode))
                .params("picVerifyCodeToken", picVerifyCodeToken))
                .execute(simpleCallBack);
    }

    /**
     * Sends only the mobile and business type, without a picture verification code.
     */
    public Disposable sendMessageSecurityCode(String phone, String type, SimpleCallBack<Object> simpleCallBack) {
        return ((PostRequest) MGSimpleHttp.post("renter-operation/renterPermission/sendMessageSecurityCode")
                .params("mobile", phone)
                .params("bizType", type))
                .execute(simpleCallBack);
    }

    /**
     * Adds the picture verification code and its token for when the request must pass that check.
     */
    public Disposable sendMessageSecurityCode(String phone, String type, String picVerifyCode, String picVerifyCodeToken, SimpleCallBack<Object> simpleCallBack) {
        return ((PostRequest) MGSimpleHttp.post("renter-operation/renterPermission/sendMessageSecurityCode")
                .params("mobile", phone)
                .params("bizType", type)
                .params("picVerifyCode", picVerifyCode)
                .params("picVerifyCodeToken", picVerifyCodeToken))
                .execute(simpleCallBack);
    }
}
