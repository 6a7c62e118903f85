/*
 * Builds and runs a dialog where the user enters a phone number, a picture verification code and
 * an SMS code to change the related phone. showQuickLoginDialog wires the views, fetches a first
 * picture code, and routes taps. The SMS button calls sendSmsCode, which starts a 60-second
 * ResendCodeTimer on success. The submit button calls changePhone, which reports to the
 * ChangePhoneCallBack and closes the dialog on success. Each picture fetch makes a new random
 * token kept in imageCodeToken, and the SMS request sends that token back. Two Disposable fields
 * hold the running SMS and change requests so that cancelRequests can stop both.
 */
package com.oblabex.renter.custom.view.activity;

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

import com.oblabex.renter.helper.PhoneNumberValidator;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.R;
import com.oblabex.renter.common.http.CustomSignInterceptor;
import com.oblabex.renter.common.quicklogin.AccountSafeDataSource;
import com.oblabex.renter.common.quicklogin.ReqSMSCode;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.custom.data.ChangePhoneCallBack;
import com.oblabex.renter.custom.data.CustomDataSource;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QuickLoginDialog {
    /**
     * Used to inflate views, look up colors and strings, and post the picture to the UI thread,
     * where it is cast to Activity.
     */
    private Context context;
    /**
     * Holds the running change request; each new changePhone call disposes an unfinished one
     * first.
     */
    private Disposable changePhoneDisposable;
    /**
     * Assigned in showQuickLoginDialog. A picture response sets the bitmap only when this field is
     * non-null.
     */
    private ImageView imageCodeView;
    private EditText imageCodeEdit;
    /**
     * A random UUID made by each loadImageCode call and passed into sendSmsCode, so the SMS
     * request carries the token of the picture fetched last.
     */
    private String imageCodeToken;
    private Disposable sendCodeDisposable;

    public QuickLoginDialog(Context context) {
        this.context = context;
    }

    /**
     * Sends the phone and SMS code along with GDMapUtil.cityCode turned into a string, and swaps
     * the login form for the loading view while the request runs. On error the form returns, the
     * message is toasted and callBack.fail runs. On success callBack.success gets the phone and
     * the dialog closes.
     */
    private void changePhone(String phone, String smsCode, final Dialog dialog, final RelativeLayout loginLayout, final LinearLayout loadingLayout, final ChangePhoneCallBack callBack) {
        // Only one change request is kept: an earlier unfinished one is disposed before the new
        // one is stored.
        if (changePhoneDisposable != null && !changePhoneDisposable.isDisposed()) {
            changePhoneDisposable.dispose();
        }
        changePhoneDisposable = CustomDataSource.Companion.getInstance().changeRelationPhone("" + GDMapUtil.cityCode, phone, smsCode, new SimpleCallBack<Object>() {

            @Override
            public void onStart() {
                super.onStart();
                // Posted so the visibility swap runs on the views' UI thread, whatever thread
                // onStart is called on.
                loadingLayout.post(() -> {
                    loginLayout.setVisibility(View.GONE);
                    loadingLayout.setVisibility(View.VISIBLE);
                });
            }

            @Override
            public void onError(ApiException e) {
                loginLayout.post(() -> showError(loginLayout, loadingLayout, e, callBack));
            }

            @Override
            public void onSuccess(Object o) {
                if (callBack != null) {
                    callBack.success(phone);
                }
                dialog.dismiss();
                // Runs after the dismiss and also disposes any SMS request that is still pending.
                cancelRequests();
            }

            // Puts the form back in place of the loading view and toasts the server message before
            // reporting failure.
            private void showError(RelativeLayout loginLayout, LinearLayout loadingLayout, ApiException e, ChangePhoneCallBack callBack) {
                loginLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                AppUtil.toast(context, e.getMessage());
                if (callBack != null) {
                    callBack.fail();
                }
            }
        });
    }

    // Requests a new picture verification code bound to a fresh token and shows it
    private void loadImageCode() {
        // A fresh token on each call replaces the previous one, so an older picture's token is no
        // longer sent.
        imageCodeToken = UUID.randomUUID().toString();
        Timestamp timestamp = new Timestamp(System.currentTimeMillis());
        // A separate client is built for every fetch with CustomSignInterceptor added, so the
        // request goes through that interceptor before it is sent.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new CustomSignInterceptor());
        OkHttpClient okHttpClient = builder.build();
        Request request = new Request.Builder()
                .get()
                .url(String.format("https://api.rental.example/renter-operation/renterPermission/getPicVeriCode?channel=1&picVerifyCodeToken=%s&t=%s", imageCodeToken, timestamp.toString()))
                .build();
        // enqueue runs the call off the main thread. A failure is ignored, so the previous picture
        // stays on screen.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Decoding happens on the network thread. If the body is not an image,
                // decodeStream gives null and the view is cleared. The result is handed to the UI
                // thread through the context, which must be an Activity for the cast to work.
                final Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageCodeView != null) {
                            imageCodeView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Each field may be null or already disposed; both cases are skipped, so the method can be
     * called repeatedly.
     */
    public void cancelRequests() {
        if (sendCodeDisposable != null && !sendCodeDisposable.isDisposed()) {
            sendCodeDisposable.dispose();
        }
        if (changePhoneDisposable != null && !changePhoneDisposable.isDisposed()) {
            changePhoneDisposable.dispose();
        }
    }

    /**
     * Requests an SMS code for reqSMSCode.codeAccount with its bizType, its picture code and the
     * current imageCodeToken. While the request runs, the button is swapped for the progress bar
     * and the content layout stops taking touch focus. Completion and error both restore the
     * button and the focus.
     */
    public void sendSmsCode(ReqSMSCode reqSMSCode, final ResendCodeTimer timer, final LinearLayout loadingLayout, final Button button, final ContentLoadingProgressBar progressBar) {
        if (sendCodeDisposable != null && !sendCodeDisposable.isDisposed()) {
            sendCodeDisposable.dispose();
        }
        // A still-running send was disposed just above, so only the latest request can start the
        // timer.
        sendCodeDisposable = AccountSafeDataSource.getInstance().sendMessageSecurityCode(reqSMSCode.codeAccount, reqSMSCode.bizType,reqSMSCode.picVerifyCode,imageCodeToken, new SimpleCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
                loadingLayout.setFocusableInTouchMode(false);
                button.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Posted so the button and progress bar are restored on the UI thread.
                loadingLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        loadingLayout.setFocusableInTouchMode(true);
                        button.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(ApiException e) {
                loadingLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        String message = e.getMessage();
                        // Falls back to a fixed text when the error carries no message.
                        ToastUtils.showShort(TextUtils.isEmpty(message) ? "请求出错" : message);
                        loadingLayout.setFocusableInTouchMode(true);
                        button.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onSuccess(Object o) {
                // The countdown starts only after the request succeeds, so after a failed send the
                // button can be tapped again at once.
                timer.start();
            }
        });
    }

    /**
     * Every call inflates a new dialog with its own timer, and imageCodeEdit and imageCodeView are
     * pointed at the new views.
     */
    public void showQuickLoginDialog(String title, final ChangePhoneCallBack callBack) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_quick_login_dialog, null);
        TextView tv_login_title = (TextView) view.findViewById(R.id.tv_login_title);
        tv_login_title.setText(title);
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        final EditText sms_code = (EditText) view.findViewById(R.id.et_sms);
        final Button get_sms_code_btn = (Button) view.findViewById(R.id.get_sms_code_btn);
        ContentLoadingProgressBar pb = (ContentLoadingProgressBar) view.findViewById(R.id.pb_sms_code);
        final Button submit_ticket_btn = (Button) view.findViewById(R.id.commit_sure);
        // Submit starts disabled and is enabled only by the two text watchers below.
        submit_ticket_btn.setEnabled(false);
        final LinearLayout ll_login_content = (LinearLayout) view.findViewById(R.id.ll_login_content);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        LinearLayout ll_protocal = (LinearLayout) view.findViewById(R.id.ll_protocal);
        // The protocol row is always hidden in this dialog.
        ll_protocal.setVisibility(View.GONE);
        final RelativeLayout rr_quick_login = (RelativeLayout) view.findViewById(R.id.rr_quick_login);
        final LinearLayout ll_loading = (LinearLayout) view.findViewById(R.id.ll_loading);
        // 60,000 ms in 1,000 ms steps, so the button label counts whole seconds down from about
        // 60.
        final ResendCodeTimer timer = new ResendCodeTimer(60 * 1000, 1000, get_sms_code_btn);
        final Dialog dialog = new Dialog(context, R.style.CornerDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // More than 11 characters disables submit. Exactly 11 characters that pass
                // PhoneNumberValidator enable it, and any other length disables it. The text color
                // is white in every case.
                if (s.length() > 11) {
                    submit_ticket_btn.setTextColor(ContextCompat.getColor(context, R.color.white));
                    submit_ticket_btn.setEnabled(false);
                } else {
                    submit_ticket_btn.setTextColor(ContextCompat.getColor(context, R.color.white));
                    submit_ticket_btn.setEnabled(false);
                    if (s.length() == 11 && PhoneNumberValidator.isValid(s.toString())) {
                        submit_ticket_btn.setTextColor(ContextCompat.getColor(context, R.color.white));
                        submit_ticket_btn.setEnabled( true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sms_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The SMS field also drives submit: exactly 6 characters enable it, any other
                // length disables it. Whichever field was edited last decides, so a valid 11-digit
                // phone with an empty SMS field leaves submit enabled until the SMS field changes.
                if (s.length() == 6) {
                    submit_ticket_btn.setEnabled(true);
                } else {
                    submit_ticket_btn.setEnabled(false);
                }
            }
        });
        // Closing counts as failure: the caller gets fail() and both pending requests are
        // disposed.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (callBack != null) {
                    callBack.fail();
                }
                cancelRequests();
            }
        });
        get_sms_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The button acts only while its label is one of the two idle texts, so taps
                // during the countdown, when the label shows seconds, do nothing.
                if ("获取验证码".equals(get_sms_code_btn.getText().toString().trim())
                        || "重新获取".equals(get_sms_code_btn.getText().toString().trim())) {
                    String phone = et_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        et_phone.setSelection(0);
                        ToastUtils.showShort("请输入手机号码");
                        return;
                    } else {
                        if (!PhoneNumberValidator.isValid(phone)) {
                            et_phone.setSelection(phone.length());
                            ToastUtils.showShort("手机号码格式不正确");
                            return;
                        }
                    }
                    // imageCodeEdit is assigned later in this method, before the dialog is shown,
                    // so it is set by the time a tap can arrive.
                    String picVerifyCode = imageCodeEdit.getText().toString().trim();
                    if(TextUtils.isEmpty(picVerifyCode)) {
                        imageCodeEdit.requestFocus();
                        ToastUtils.showShort(context.getString(R.string.input_image_verify_code_please));
                        return;
                    }
                    ReqSMSCode reqSMSCode = new ReqSMSCode();
                    reqSMSCode.codeAccount = phone;
                    reqSMSCode.type = "1";
                    reqSMSCode.bizType = "506";
                    reqSMSCode.picVerifyCode = picVerifyCode;
                    sendSmsCode(reqSMSCode, timer, ll_login_content, get_sms_code_btn, pb);
                }

            }
        });
        submit_ticket_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: phone, picture code, then SMS code of exactly 6 characters.
                // The first failing check toasts a message and returns without sending.
                String phone = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    et_phone.setSelection(0);
                    ToastUtils.showShort("请输入手机号码");
                    return;
                } else {
                    if (!PhoneNumberValidator.isValid(phone)) {
                        et_phone.setSelection(phone.length());
                        ToastUtils.showShort("手机号码格式不正确");
                        return;
                    }
                }
                String picVerifyCode = imageCodeEdit.getText().toString().trim();
                if(TextUtils.isEmpty(picVerifyCode)) {
                    imageCodeEdit.requestFocus();
                    ToastUtils.showShort(context.getString(R.string.input_image_verify_code_please));
                    return;
                }
                String sms = sms_code.getText().toString().trim();
                if (TextUtils.isEmpty(sms)) {
                    sms_code.setSelection(0);
                    ToastUtils.showShort("请输入验证码");
                    return;
                } else {
                    if (sms.length() != 6) {
                        sms_code.setSelection(sms.length());
                        ToastUtils.showShort("验证码格式不正确");
                        return;
                    }
                }
                // The keyboard is hidden before the loading view replaces the form.
                AppUtil.hideKeyboard(submit_ticket_btn);
                try {
                    changePhone(phone, sms, dialog, rr_quick_login, ll_loading, callBack);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Looked up after the listeners are attached but before show(), so the handlers above see
        // non-null views.
        imageCodeEdit = (EditText) view.findViewById(R.id.et_image_code);
        imageCodeView = (ImageView) view.findViewById(R.id.image_code);
        // Tapping the picture fetches a new one under a new token.
        imageCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadImageCode();
            }
        });

        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The window is widened to 320 dp after showing, and then the first picture code is
        // requested.
        params.width = AppUtil.dpToPx(context, 320);
        dialog.getWindow().setAttributes(params);
        loadImageCode();
    }

    /**
     * Counts down on the SMS button. Each tick makes the button unclickable and shows the whole
     * seconds left, so 42,300 ms left shows 42秒. At the end the button shows 重新获取 and becomes
     * clickable, and the click handler accepts that label as idle.
     */
    public class ResendCodeTimer extends CountDownTimer {
        Button button;

        public ResendCodeTimer(long millisInFuture, long countDownInterval, Button button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onFinish() {
            button.setText("重新获取");
            button.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            button.setClickable(false);
            button.setText((millisUntilFinished / 1000) + "秒");
        }
    }
}
