/*
 * Handles session actions for the exit view. exit() logs the user out and routes to login;
 * checkExit() logs in again with the stored mobile and password and saves the returned user.
 * Session state lives in static AppConfig fields and in the "UserInfo" shared preferences:
 * saveUser fills both and exit() clears both, so the two methods must stay in step when session
 * fields change. The login request's Disposable is held so destroy() or a repeated checkExit can
 * cancel it.
 */
package com.oblabex.renter.home.presenter2;

import android.app.Activity;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.quicklogin.RenterStatusModel;
import com.oblabex.renter.home.contract2.ExitPresenter;
import com.oblabex.renter.home.contract2.ExitView;
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.model.roomsearch.ReqLogin;
import com.oblabex.renter.renter_api.HomeRouteFactory;
import com.oblabex.renter.renter_api.LoginRouteFactory;
import com.fenrezo.acn.im.socket.IMNetworkAPIFactory;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;

public class LoginPresenterImpl implements ExitPresenter {
    private RenterStatusModel statusModel;
    ExitView view;
    private Disposable loginDisposable;

    public LoginPresenterImpl(ExitView loginView) {
        this.view = loginView;
        loginView.setPresenter(this);
        // statusModel is created here because saveUser uses it without a null check.
        statusModel = new RenterStatusModel(view.getContext());
    }

    private void saveUser(User user) {
        // A null user is ignored entirely, which leaves the current AppConfig session values
        // untouched.
        if (user != null) {
            AppConfig.mUser = user;
            AppConfig.renterId = user.renterId;
            AppConfig.TOKEN = user.token;
            // Status is refreshed only when the view's context is an Activity, since
            // getRenterStatus takes one.
            if (view != null && view.getContext() != null && view.getContext() instanceof Activity) {
                statusModel.getRenterStatus((Activity) view.getContext());
            }
            SharedPreferencesUtil sf = SharedPreferencesUtil.newInstance(view.getContext()).setSharedPreferences("UserInfo");
            // getFields returns only public fields, including inherited public ones. Each non-null
            // field is written under its own name, so user.token is stored under the key "token".
            // Null fields are not written, so any value already stored under that key stays.
            Field[] fields = user.getClass().getFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);
                    if (field.get(user) != null) {
                        sf.put(field.getName(), field.get(user));
                    }
                } catch (IllegalAccessException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void start() {
        view.init();
        view.setResultMessage();
    }

    @Override
    public void destroy() {
        if (statusModel != null) {
            statusModel.destroy();
        }
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            loginDisposable.dispose();
        }
    }

    @Override
    public void exit() {
        // 埋点：登录页面-登出
        BuriedPointUtil.genPoint((String) null, BuriedPointConfig.Setting_URL, BuriedPointConfig.Login_LOGOUT_PN);

        HomeRouteFactory.newRequest().build().navigate(view.getContext());

        // The mobile is read before AppConfig.mUser is cleared below. Moving the clearing above
        // this check would always take the branch with no prefilled number.
        if (AppConfig.mUser != null && !TextUtils.isEmpty(AppConfig.mUser.mobile)) {
            LoginRouteFactory.newRequest()
                    .withFromActivity("LoginInvalidActivity")
                    .withCell(AppConfig.mUser.mobile)
                    .build()
                    .navigate(view.getContext());
        } else {
            LoginRouteFactory.newRequest()
                    .withFromActivity("LoginInvalidActivity")
                    .build()
                    .navigate(view.getContext());
        }
        // Preferences and static session fields are cleared only after both navigations have been
        // requested, which the mobile lookup above relies on.
        SharedPreferencesUtil.newInstance(view.getContext()).setSharedPreferences("UserInfo").clear();
        AppConfig.renterId = null;
        AppConfig.TOKEN = null;
        AppConfig.mUser = null;
        AppConfig.isRenter = null;
        AppConfig.customizationFlag = false;
        AppConfig.needRecommend = 1;
        // The IM client's token is overwritten together with the app token, so the socket config
        // no longer carries the old user's token.
        IMNetworkAPIFactory.INSTANCE.getConfig().setToken("");
        view.dismiss();
    }

    @Override
    public void checkExit() {
        // Without a current user nothing is sent and the view is left as it is.
        if (AppConfig.mUser != null) {
            ReqLogin reqBody = new ReqLogin();
            reqBody.act = AppConfig.mUser.mobile;
            reqBody.pwd = AppConfig.mUser.pwd;
            // The push registration ID is sent with the credentials. The fields are gathered into
            // ReqLogin and then passed to loginByPassword one by one.
            reqBody.regId = JPushInterface.getRegistrationID(view.getContext());

            if (loginDisposable != null && !loginDisposable.isDisposed()) {
                loginDisposable.dispose();
            }

            loginDisposable = RenterAuthApi.getInstance().loginByPassword(reqBody.act, reqBody.pwd, reqBody.regId, new SimpleCallBack<User>() {

                @Override
                public void onStart() {
                    super.onStart();
                    view.loading();
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // The view is dismissed from onCompleted after a normal finish, and directly
                    // from onError on failure.
                    view.dismiss();
                }

                @Override
                public void onError(ApiException e) {
                    view.dismiss();
                    ToastUtils.showShort(e.getMessage());
                }

                @Override
                public void onSuccess(User res) {
                    // The qualified this reaches the outer presenter from inside the anonymous
                    // callback. Success goes through saveUser, which refreshes both AppConfig and
                    // "UserInfo".
                    LoginPresenterImpl.this.saveUser(res);
                }
            });
        }
    }
}
