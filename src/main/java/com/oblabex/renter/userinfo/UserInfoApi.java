/*
 * Lazily created shared client for three renter-operation endpoints on MGSimpleHttp: reading
 * renter info, posting edited renter info and posting an avatar. Request objects are flattened
 * into form parameters with ValueUtil.objectToStringMap. Each call returns the Disposable from
 * execute so callers can cancel, and results arrive through the given SimpleCallBack.
 */
package com.oblabex.renter.userinfo;

import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.model.HttpParams;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.model.mydata.RenterInfo;
import com.oblabex.renter.model.mydata.ReqUserLogo;
import com.oblabex.renter.room.rating.ValueUtil;

import io.reactivex.disposables.Disposable;

public class UserInfoApi {
    /**
     * volatile makes the double-checked locking in getInstance work: another thread cannot see a
     * reference to a half-constructed instance.
     */
    private static volatile UserInfoApi sInstance;

    private UserInfoApi() {
    }

    public static UserInfoApi getInstance() {
        if (sInstance == null) {
            synchronized (UserInfoApi.class) {
                if (sInstance == null) sInstance = new UserInfoApi();
            }
        }
        return sInstance;
    }

    public Disposable getRenterInfo(SimpleCallBack<RenterInfo> callBack) {
        return MGSimpleHttp.get("renter-operation/info/renterInfo")
                .execute(callBack);
    }

    /**
     * 编辑个人信息
     */
    public Disposable updateRenterInfo(RenterInfo renterInfo, SimpleCallBack<RenterInfo> callBack) {
        HttpParams httpParams = new HttpParams();
        // Every field that objectToStringMap produces is sent as a form parameter, so the server
        // receives whatever the RenterInfo holds.
        httpParams.put(ValueUtil.objectToStringMap(renterInfo));

        return MGSimpleHttp.post("renter-operation/info/renterInfo")
                .params(httpParams)
                .execute(callBack);
    }

    /**
     * 上传用户头像
     */
    public Disposable uploadUserLogo(ReqUserLogo userLogo, SimpleCallBack<User> callBack) {
        HttpParams httpParams = new HttpParams();
        // Like the profile update, the avatar request is sent as a flattened string map, but the
        // response is parsed as a User rather than a RenterInfo.
        httpParams.put(ValueUtil.objectToStringMap(userLogo));

        return MGSimpleHttp.post("renter-operation/info/userLogo")
                .params(httpParams)
                .execute(callBack);
    }
}
