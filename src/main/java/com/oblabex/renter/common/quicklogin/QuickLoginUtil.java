/*
 * Shows a dialog that logs a user in with a phone number, an SMS code and a picture code.
 * showQuickLoginDialog builds the views and listeners and then loads the first picture.
 * getImageVerifyCode stores a fresh token in picVerifyCodeToken, and getSMSCode and
 * loginVerifyCode later send that token with the typed picture code. A successful login writes the
 * user to AppConfig and to the UserInfo preferences, starts a renter-status query through
 * RenterStatusModel and reports to the QuickLoginCallBack. The two Disposable fields hold the
 * requests in flight: each new request disposes the one before it, and destroyBaseSubscriber
 * disposes both along with the status model's requests.
 */
package com.oblabex.renter.common.quicklogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import cn.jpush.android.api.JPushInterface;

import com.garmetor.partner.b.PhoneUtil;
import com.garmetor.sdk.mghttp.MGSimpleHttp;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.http.CustomSignInterceptor;
import com.oblabex.renter.common.utils.RouterUtil;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuickLoginUtil {
    /**
     * The picture callback casts this to Activity to reach the UI thread, and the renter-status
     * query after login runs only when it is an Activity.
     */
    private Context context;
    private RenterStatusModel mRenterStatusModel;
    /**
     * imageCode and etImageCode point to the views of the dialog built most recently.
     * picVerifyCodeToken belongs to the picture requested most recently, and the request code
     * reads all three from these fields.
     */
    private ImageView imageCode;
    private EditText etImageCode;
    private String picVerifyCodeToken;

    public QuickLoginUtil(Context context) {
        this.context = context;
        mRenterStatusModel = new RenterStatusModel(context);
    }

    /**
     * Handle of the pending SMS-code request. It is disposed before a new send and by
     * destroyBaseSubscriber.
     */
    private Disposable disSMScode;

    private void getImageVerifyCode() {
        // Each load replaces the token, so the SMS and login requests carry the token of the last
        // picture asked for, even before its bitmap has arrived.
        picVerifyCodeToken = UUID.randomUUID().toString();
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        String time = ts.toString();
        // A new OkHttp client with CustomSignInterceptor is built on each call. The body is read
        // as raw bytes rather than through MGSimpleHttp.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new CustomSignInterceptor());
        OkHttpClient okHttpClient = builder.build();
        // The picture comes from the same server as every other call, so the configured base url
        // (the dev settings' host) gives its scheme, host and port.
        HttpUrl base = HttpUrl.parse(MGSimpleHttp.getInstance().getBaseUrl());
        // Only the path and query of this literal are kept. The token and the timestamp text fill
        // its two %s slots, in that order.
        Request request = new Request.Builder().get().url(HttpUrl.parse(String.format("https://api.rentals.example/renter-operation/renterPermission/getPicVeriCode?channel=1&picVerifyCodeToken=%s&t=%s", picVerifyCodeToken, time))
                .newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build()).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on an OkHttp worker thread, so the bitmap is decoded here and set on
                // the UI thread. A null result from decodeStream clears the picture.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageCode != null) {
                            imageCode.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Countdown tied to the SMS button. While it runs, the button shows the seconds left and
     * cannot be clicked.
     */
    public class TimeCount extends CountDownTimer {
        Button getSmsCodeBtn;

        public TimeCount(long millisInFuture, long countDownInterval, Button getSmsCodeBtn) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            this.getSmsCodeBtn = getSmsCodeBtn;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // This is one of the two labels the SMS button's click handler accepts, so sending
            // works again.
            getSmsCodeBtn.setText("重新获取");
            getSmsCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Clickable is reset on every tick. The label shows whole seconds by integer division,
            // so 59,998 ms left shows 59秒. Because N秒 is not an accepted label, clicks are ignored
            // either way.
            getSmsCodeBtn.setClickable(false);
            getSmsCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    /**
     * Called when the dialog is closed and after a successful login. Each check skips a null or
     * already disposed handle, so repeated calls change nothing more.
     */
    public void destroyBaseSubscriber() {
        if (disSMScode != null && !disSMScode.isDisposed()) {
            disSMScode.dispose();
        }
        if (dispLoginVerifyCode != null && !dispLoginVerifyCode.isDisposed()) {
            dispLoginVerifyCode.dispose();
        }
        if (mRenterStatusModel != null) {
            mRenterStatusModel.destroy();
        }
    }

    /**
     * Disposes any earlier send so that only the latest request drives these views. Only
     * codeAccount, bizType and picVerifyCode are taken from the request, together with the token
     * from the last picture load.
     */
    public void getSMSCode(ReqSMSCode reqSMSCode, TimeCount timeCount, LinearLayout llContent, Button getSmsCodeBtn, ContentLoadingProgressBar clp) {
        if (disSMScode != null && !disSMScode.isDisposed()) {
            disSMScode.dispose();
        }
        disSMScode = AccountSafeDataSource.getInstance().sendMessageSecurityCode(reqSMSCode.codeAccount, reqSMSCode.bizType, reqSMSCode.picVerifyCode, picVerifyCodeToken, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                // While the request runs, the form stops taking touch focus and the spinner
                // replaces the button.
                llContent.setFocusableInTouchMode(false);
                getSmsCodeBtn.setVisibility(View.GONE);
                clp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // The views are restored through post, so the change happens on the UI thread.
                llContent.post(new Runnable() {
                    @Override
                    public void run() {
                        llContent.setFocusableInTouchMode(true);
                        getSmsCodeBtn.setVisibility(View.VISIBLE);
                        clp.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(final ApiException e) {
                llContent.post(new Runnable() {
                    @Override
                    public void run() {
                        String message = e.getMessage();
                        // An empty error message falls back to a generic text.
                        ToastUtils.showShort(TextUtils.isEmpty(message) ? "请求出错" : message);
                        llContent.setFocusableInTouchMode(true);
                        getSmsCodeBtn.setVisibility(View.VISIBLE);
                        clp.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onSuccess(Object data) {
                // The countdown starts only on success, so after a failed send the user can retry
                // at once.
                timeCount.start();
            }
        });
    }

    /**
     * The form is swapped for a loading view while the request runs. A failure or a null user
     * brings the form back and calls loginFail. Success stores the user, dismisses the dialog and
     * calls loginSuccess. The channel and picVerifyCodeToken fields of the request are not sent;
     * the token comes from this class's field instead.
     */
    private void loginVerifyCode(ReqVerifyCodeLogin reqVerifyCodeLogin, final Dialog dialog, final RelativeLayout rlContent, final LinearLayout llLoading, final QuickLoginCallBack callBack) {
        if (dispLoginVerifyCode != null && !dispLoginVerifyCode.isDisposed()) {
            dispLoginVerifyCode.dispose();
        }
        dispLoginVerifyCode = AccountSafeDataSource.getInstance().postVerifyCodeLogin(reqVerifyCodeLogin.cellPhone, reqVerifyCodeLogin.verifyCode,
                reqVerifyCodeLogin.regId, reqVerifyCodeLogin.picVerifyCode, picVerifyCodeToken, new SimpleCallBack<User>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        llLoading.post(() -> {
                            rlContent.setVisibility(View.GONE);
                            llLoading.setVisibility(View.VISIBLE);
                        });
                    }

                    @Override
                    public void onError(final ApiException e) {
                        rlContent.post(() -> {
                                    rlContent.setVisibility(View.VISIBLE);
                                    llLoading.setVisibility(View.GONE);
                                    AppUtil.toast(context, e.getMessage());
                                    if (callBack != null) {
                                        callBack.loginFail();
                                    }
                                }
                        );
                    }

                    @Override
                    public void onSuccess(final User mUser) {
                        // A null user is handled like an error: the form returns, a generic toast
                        // is shown and loginFail is called.
                        if (mUser != null) {
                            AppConfig.mUser = mUser; //app全局同步
                            if (AppConfig.mUser != null) {
                                SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.newInstance(context).setSharedPreferences("UserInfo");
                                User user = AppConfig.mUser;
                                // getFields returns only public fields, including inherited public
                                // ones. Each one is stored under its own name, so a renterId field
                                // becomes the key renterId.
                                Field[] fields = user.getClass().getFields();
                                for (Field field : fields) {
                                    try {
                                        field.setAccessible(true);
                                        // Null values are skipped, so a key stored by an earlier
                                        // login keeps its old value when the new user has no value
                                        // for it.
                                        if (field.get(AppConfig.mUser) != null)
                                            sharedPreferencesUtil.put(field.getName(), field.get(AppConfig.mUser));
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    } catch (IllegalArgumentException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // These globals are set after the preference copy, so AppConfig
                            // already holds the new user when the status query and the callback
                            // run.
                            AppConfig.renterId = mUser.renterId;//保存renterId
                            AppConfig.TOKEN = mUser.token;

                            //判断是否是租客
                            if (context != null && context instanceof Activity) {
                                // The status query is not awaited, so its results may not have
                                // reached AppConfig when loginSuccess runs.
                                mRenterStatusModel.getRenterStatus((Activity) context);
                            }
                            if (callBack != null) {
                                callBack.loginSuccess(mUser);
                            }
                            dialog.dismiss();
                            destroyBaseSubscriber();
                        } else {
                            rlContent.post(() -> {
                                        AppUtil.toast(context, "请求出错");
                                        rlContent.setVisibility(View.VISIBLE);
                                        llLoading.setVisibility(View.GONE);
                                        if (callBack != null) {
                                            callBack.loginFail();
                                        }
                                    }
                            );
                        }
                    }
                });
    }

    /**
     * Handle of the pending login request. It is disposed before a new attempt and by
     * destroyBaseSubscriber.
     */
    private Disposable dispLoginVerifyCode;

    /**
     * Inflates the dialog and fills in the title and phone. It wires the watchers and click
     * handlers, then shows the dialog at 320 dp wide and loads the first picture. Calling this
     * again on the same instance points the shared view fields at the new dialog.
     */
    public void showQuickLoginDialog(String title, String phoneNum, final QuickLoginCallBack callBack) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_quick_login_dialog, null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_login_title);
        tvTitle.setText(title);
        final EditText mEtPhone = (EditText) contentView.findViewById(R.id.et_phone);
        mEtPhone.setText(phoneNum);
        final EditText mEtSms = (EditText) contentView.findViewById(R.id.et_sms);
        final Button mGetSmsCodeBtn = (Button) contentView.findViewById(R.id.get_sms_code_btn);
        final ContentLoadingProgressBar pbSmsCode = (ContentLoadingProgressBar) contentView.findViewById(R.id.pb_sms_code);
        final Button mCommitSure = (Button) contentView.findViewById(R.id.commit_sure);
        // The button stays disabled until one of the two text watchers enables it.
        mCommitSure.setEnabled(false);
        final LinearLayout mLlLoginContent = (LinearLayout) contentView.findViewById(R.id.ll_login_content);
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        LinearLayout llProtocal = (LinearLayout) contentView.findViewById(R.id.ll_protocal);
        llProtocal.setVisibility(View.VISIBLE);
        RelativeLayout mRrQuickLogin = (RelativeLayout) contentView.findViewById(R.id.rr_quick_login);
        LinearLayout mLlLoading = (LinearLayout) contentView.findViewById(R.id.ll_loading);

        // Counts down 60 s in one-second ticks. One timer is created per dialog and restarted on
        // each successful send.
        TimeCount timeCount = new TimeCount(60000, 1000, mGetSmsCodeBtn);
        final Dialog dialog = new Dialog(context, R.style.CornerDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);

        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches disable the button, and only more than 11 characters returns
                // early. For example, 12 characters or 10 characters leave it disabled, while 11
                // characters that pass isMobile enable it.
                if (s.length() > 11) {
                    mCommitSure.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mCommitSure.setEnabled(false);
                    return;
                } else {
                    mCommitSure.setTextColor(ContextCompat.getColor(context, R.color.white));
                    mCommitSure.setEnabled(false);
                }
                if (s.length() == 11) {
                    String mobile = s.toString();
                    if (PhoneUtil.isMobile(mobile)) {
                        mCommitSure.setTextColor(ContextCompat.getColor(context, R.color.white));
                        mCommitSure.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mEtSms.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This watcher and the phone watcher overwrite each other's enabled state, so the
                // field edited last decides. For example, a valid 11-digit phone enables the
                // button even with an empty SMS field, and the click handler then rejects the
                // attempt.
                if (s.length() == 6) {
                    mCommitSure.setEnabled(true);
                } else {
                    mCommitSure.setEnabled(false);
                }

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts as a failed login for the callback and cancels all pending
                // requests.
                dialog.dismiss();
                if (callBack != null) {
                    callBack.loginFail();
                }
                destroyBaseSubscriber();
            }
        });

        mGetSmsCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are acted on only when the label is exactly one of these two texts. The
                // countdown's N秒 label therefore blocks sending, and the first click needs the
                // layout's label to read 获取验证码.
                if ("获取验证码".equals(mGetSmsCodeBtn.getText().toString().trim()) || "重新获取".equals(mGetSmsCodeBtn.getText().toString().trim())) {
                    String phone = mEtPhone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        mEtPhone.setSelection(0);
                        ToastUtils.showShort("请输入手机号码");
                        return;
                    }
                    if (!PhoneUtil.isMobile(phone)) {
                        mEtPhone.setSelection(phone.length());
                        ToastUtils.showShort("手机号码格式不正确");
                        return;
                    }
                    // etImageCode is assigned later in this method, but before the dialog is
                    // shown, so it is set by the time any click can happen.
                    String picVerifyCode = etImageCode.getText().toString().trim();
                    if (TextUtils.isEmpty(picVerifyCode)) {
                        etImageCode.requestFocus();
                        ToastUtils.showShort(context.getString(R.string.input_image_verify_code_please));
                        return;
                    }
                    ReqSMSCode param = new ReqSMSCode();
                    param.codeAccount = phone;
                    param.type = "1";
                    param.bizType = "506";//手机验证码登录
                    param.picVerifyCode = picVerifyCode;
                    getSMSCode(param, timeCount, mLlLoginContent, mGetSmsCodeBtn, pbSmsCode);
                }
            }
        });

        mCommitSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything is checked again here because the enabled state alone does not
                // guarantee a valid phone, picture code and SMS code together.
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    mEtPhone.setSelection(0);
                    ToastUtils.showShort("请输入手机号码");
                    return;
                }

                if (!PhoneUtil.isMobile(phone)) {
                    mEtPhone.setSelection(phone.length());
                    ToastUtils.showShort("手机号码格式不正确");
                    return;
                }

                String picCode = etImageCode.getText().toString().trim();
                if (TextUtils.isEmpty(picCode)) {
                    etImageCode.requestFocus();
                    ToastUtils.showShort(context.getString(R.string.input_image_verify_code_please));
                    return;
                }

                String verifyCode = mEtSms.getText().toString().trim();
                if (TextUtils.isEmpty(verifyCode)) {
                    mEtSms.setSelection(0);
                    ToastUtils.showShort("请输入验证码");
                    return;
                }
                // The code must be exactly 6 characters, the same rule the SMS watcher uses.
                if (verifyCode.length() != 6) {
                    mEtSms.setSelection(verifyCode.length());
                    ToastUtils.showShort("验证码格式不正确");
                    return;
                }
                // The keyboard is hidden before the loading view replaces the form.
                AppUtil.hideKeyboard(mCommitSure);
                try {
                    ReqVerifyCodeLogin reqVerifyCodeLogin = new ReqVerifyCodeLogin();
                    reqVerifyCodeLogin.cellPhone = phone;
                    reqVerifyCodeLogin.verifyCode = verifyCode;
                    reqVerifyCodeLogin.channel = "1";
                    // The JPush registration ID of this device is sent as regId with the login.
                    reqVerifyCodeLogin.regId = JPushInterface.getRegistrationID(context);
                    reqVerifyCodeLogin.picVerifyCode = picCode;
                    loginVerifyCode(reqVerifyCodeLogin, dialog, mRrQuickLogin, mLlLoading, callBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        llProtocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtil.commonRouter(context, "https://h5.rentals.example/login/protocol.html", "");
            }
        });

        // These must be assigned before the picture load below, or its callback finds imageCode
        // null and drops the bitmap.
        etImageCode = (EditText) contentView.findViewById(R.id.et_image_code);
        imageCode = (ImageView) contentView.findViewById(R.id.image_code);
        // Tapping the picture fetches a new one along with a new token.
        imageCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getImageVerifyCode();
            }
        });

        dialog.show();
        // The width is applied to the dialog's window after show(), fixing it at 320 dp converted
        // to pixels.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();    //获取对话框当前的参值
        lp.width = AppUtil.dpToPx(context, 320);
        dialog.getWindow().setAttributes(lp);
        // The first picture is loaded only once the views exist, so its callback can set the
        // bitmap.
        getImageVerifyCode();
    }
}
