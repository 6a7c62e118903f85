/*
 * Runs login requests for a LoginView through RenterAuthApi and turns their callbacks into view
 * updates and toasts. Refreshing the image code stores a random id, which later SMS and
 * verify-code login requests send along. Both login paths end in checkContractThenLogin, which may
 * show a choice dialog first. completeLogin then saves the user into AppConfig and preferences and
 * tells the view. Each request kind keeps its own Disposable, so a new call of that kind cancels
 * the one still running, and destroy cancels all of them.
 */
package com.oblabex.renter.login.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.faraday.FaradayUtil;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.data.XiaoerInfo;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.login.contract.LoginPresenter;
import com.oblabex.renter.login.contract.LoginView;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.event.CreditRentWebEvent;
import com.oblabex.renter.common.model.event.PersonalFragmentEvent;
import com.oblabex.renter.common.quicklogin.RenterStatusModel;
import com.oblabex.renter.common.quicklogin.ReqSMSCode;
import com.oblabex.renter.common.quicklogin.ReqVerifyCodeLogin;
import com.oblabex.renter.model.event.MessageEvent;
import com.oblabex.renter.model.event.ScheduleRefreshEvent;
import com.oblabex.renter.model.roomsearch.ReqLogin;
import com.oblabex.renter.room.data.model.WishRefreshEvent;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenterImpl implements LoginPresenter {
    private LoginView view;
    private Disposable smsCodeDisposable;
    private Disposable voiceCodeDisposable;
    private Disposable verifyCodeLoginDisposable;
    private Disposable passwordLoginDisposable;
    /**
     * Created on the first login save and reused after that; destroy releases it.
     */
    private RenterStatusModel statusModel;
    /**
     * Id of the last requested image code. It is null until refreshImageVerifyCode runs and is
     * replaced on each refresh, so the typed image code has to come from the latest image.
     */
    private String picVerifyCodeId;


    public LoginPresenterImpl(LoginView view) {
        this.view = view;
        // Registers with the view at once, so the view can call back into this presenter as soon
        // as it is built.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Sets the global AppConfig user, renterId and token at once, so code running right after
     * login sees them. It asks statusModel for renter status only when the context is an Activity.
     * The preference write and the event posts are deferred by 800 ms.
     */
    private void saveLoginInfo(final Context context, final User user) {
        AppConfig.mUser = user;
        AppConfig.renterId = user.renterId;
        AppConfig.TOKEN = user.token;

        if (statusModel == null) {
            statusModel = new RenterStatusModel(context);
        }
        if (context instanceof Activity) {
            statusModel.getRenterStatus((Activity) context);
        }

        // new Handler() binds to the calling thread's Looper, so the caller's thread must have
        // one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPreferencesUtil sp = SharedPreferencesUtil.newInstance(context).setSharedPreferences("UserInfo");
                // getFields returns only public fields, inherited ones included. Each non-null
                // value is stored under its field name; null fields are skipped, so any earlier
                // value under that name stays in UserInfo.
                Field[] fields = user.getClass().getFields();
                for (Field field : fields) {
                    try {
                        field.setAccessible(true);
                        if (field.get(user) != null) {
                            sp.put(field.getName(), field.get(user));
                        }
                    } catch (IllegalAccessException | IllegalArgumentException e) {
                        e.printStackTrace();
                    }

                }

                // These events are posted after the preference write, in this order. Some are
                // plain strings naming a screen; others are typed event objects.
                KeyAndValue keyAndValue = new KeyAndValue();
                keyAndValue.key = "IsExistFavoriteRecord";
                EventBus.getDefault().post(keyAndValue);
                KeyAndValue keyAndValue1 = new KeyAndValue();
                keyAndValue1.key = "CreditRentLoginRrefresh";
                EventBus.getDefault().post(keyAndValue1);
                EventBus.getDefault().post("SettingActivity");
                EventBus.getDefault().post(new WishRefreshEvent(true));
                EventBus.getDefault().post("PreferredBrandHomeActivity");
                EventBus.getDefault().post(new PersonalFragmentEvent("LoginActivity",true));
                EventBus.getDefault().post(new ScheduleRefreshEvent("LoginActivity",true));
                EventBus.getDefault().post(new CreditRentWebEvent("LoginActivity",
                        false,true,true));
                EventBus.getDefault().post(new MessageEvent("LoginActivity", true,false));

            }
        }, 800L);
    }

    @Override
    public void refreshImageVerifyCode() {
        // A fresh random UUID on each refresh; this id ties the image fetched here to the later
        // SMS or login request.
        picVerifyCodeId = UUID.randomUUID().toString();
        RenterAuthApi.getInstance().fetchPicVerifyCode(picVerifyCodeId, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // OkHttp calls onFailure on a background thread, so the toast is posted to the
                // main Looper.
                new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showShort(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body stream is decoded straight into a Bitmap. If the bytes are not a
                // decodable image, decodeStream returns null, and that null is passed to the view.
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                view.loadImageVerifyCode(bitmap);
            }

        });
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendSMSCode(ReqSMSCode smsCode) {
        // An SMS request still running is cancelled first, so only the newest request's callbacks
        // reach the view.
        if (smsCodeDisposable != null && !smsCodeDisposable.isDisposed()) {
            smsCodeDisposable.dispose();
        }

        smsCodeDisposable = RenterAuthApi.getInstance().sendSecurityCodeWithPicVerify(
                smsCode.codeAccount, smsCode.bizType, smsCode.picVerifyCode, picVerifyCodeId, new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object obj) {
                        view.dismiss();
                        view.sendSMSCodeSuccess();

                    }

                    @Override
                    public void onError(ApiException e) {
                        view.dismiss();
                        if (e != null) {
                            ToastUtils.showShort(e.getMessage());

                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.loading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        view.dismiss();
                    }
                });

    }

    @Override
    public void sendVoiceCode(ReqSMSCode smsCode) {
        if (voiceCodeDisposable != null && !voiceCodeDisposable.isDisposed()) {
            voiceCodeDisposable.dispose();
        }

        // Unlike the SMS request, only the account is sent here, with no image code and no
        // picVerifyCodeId.
        voiceCodeDisposable = RenterAuthApi.getInstance().sendVoiceCode(
                smsCode.codeAccount, new SimpleCallBack<Object>() {
                    @Override
                    public void onSuccess(Object obj) {

                        view.sendVoiceCodeSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.dismiss();
                        if (e != null) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.loading();
                    }

                    @Override
                    public void onCompleted() {
                        view.dismiss();
                    }
                });
    }

    /**
     * 密码登陆
     */
    @Override
    public void loginByPassword(ReqLogin reqLogin) {
        if (passwordLoginDisposable != null && !passwordLoginDisposable.isDisposed()) {
            passwordLoginDisposable.dispose();
        }

        passwordLoginDisposable = RenterAuthApi.getInstance().loginByPassword(
                reqLogin.act, reqLogin.pwd, reqLogin.regId, new SimpleCallBack<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // 2 marks a password login; completeLogin maps it to loginSuccessByPSW.
                        checkContractThenLogin(user, 2);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.dismiss();
                        if (e != null) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.loading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        view.dismiss();
                    }
                });
    }

    @Override
    public void loginByVerifyCode(ReqVerifyCodeLogin reqVerifyCodeLogin) {
        if (verifyCodeLoginDisposable != null && !verifyCodeLoginDisposable.isDisposed()) {
            verifyCodeLoginDisposable.dispose();
        }

        // Sends the phone, the received code, regId, and the image code paired with the current
        // picVerifyCodeId.
        verifyCodeLoginDisposable = RenterAuthApi.getInstance().loginByCode(
                reqVerifyCodeLogin.cellPhone, reqVerifyCodeLogin.verifyCode, reqVerifyCodeLogin.regId,
                reqVerifyCodeLogin.picVerifyCode, picVerifyCodeId, new SimpleCallBack<User>() {
                    @Override
                    public void onSuccess(User user) {
                        // 1 marks a verify-code login; completeLogin maps it to loginSuccessByVC.
                        checkContractThenLogin(user, 1);
                    }

                    @Override
                    public void onError(ApiException e) {
                        view.dismiss();
                        if (e != null) {
                            ToastUtils.showShort(e.getMessage());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        view.loading();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        view.dismiss();
                    }
                });
    }

    /**
     * When xiaoerInfo is present with jumpXiaoerApp set, a dialog shows its roomAddress and
     * contractStartTime. The first button finishes login as usual; the second calls
     * jumpToXiaoerApp and does not finish it. Otherwise login finishes at once.
     */
    void checkContractThenLogin(final User user, final int loginType) {
        final XiaoerInfo xiaoerInfo = user.xiaoerInfo;
        if (xiaoerInfo != null && xiaoerInfo.jumpXiaoerApp) {
            DialogUtils.showConfirmDialog(view.getContext(), "您在寓小二有最新的租赁合同", "房源地址：" + user.xiaoerInfo.roomAddress + "\n租期开始：" + user.xiaoerInfo.contractStartTime, true
                    , "不跳转", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            completeLogin(user, loginType);
                        }
                    }, "跳转", (dialog, which) -> jumpToXiaoerApp(dialog, which), null, null);
        } else {
            completeLogin(user, loginType);
        }
    }

    private void jumpToXiaoerApp(DialogInterface dialog, int which) {
        // Casts the view's context to Activity, so the view must be backed by one.
        Activity activity = (Activity) view.getContext();
        FaradayUtil.isChangeApp(activity);
        FaradayUtil.setChangeApp(activity);
        FaradayUtil.launchChangeApp((Activity) view.getContext());
    }

    /**
     * Saves first, then tells the view: loginType 1 gives loginSuccessByVC, and any other value
     * gives loginSuccessByPSW. The 800 ms deferred work in saveLoginInfo still runs after this
     * returns.
     */
    void completeLogin(User user, int loginType) {
        saveLoginInfo(view.getContext(), user);
        if (loginType == 1) {
            view.loginSuccessByVC(user);
        } else {
            view.loginSuccessByPSW(user);
        }
        view.dismiss();
    }

    @Override
    public void destroy() {
        if (passwordLoginDisposable != null && !passwordLoginDisposable.isDisposed()) {
            passwordLoginDisposable.dispose();
        }

        if (verifyCodeLoginDisposable != null && !verifyCodeLoginDisposable.isDisposed()) {
            verifyCodeLoginDisposable.dispose();
        }

        if (smsCodeDisposable != null && !smsCodeDisposable.isDisposed()) {
            smsCodeDisposable.dispose();
        }

        if (voiceCodeDisposable != null && !voiceCodeDisposable.isDisposed()) {
            voiceCodeDisposable.dispose();
        }

        if (statusModel != null) statusModel.destroy();
    }
}
