/*
 * Screen that verifies the user's phone with an image captcha and an SMS code before a password
 * reset or change, then routes on to the next page. onCreate binds views, injects the "Title" and
 * "PhoneNumber" route arguments, picks the mode in initView and loads the first captcha. The SMS
 * button checks the phone number and captcha text and sends a code. The confirm button checks the
 * phone number and SMS code and asks the server to verify them. On success it navigates with the
 * number and code. Both requests are kept as Disposables and cancelled on destroy, and a
 * ForgetPassWordEvent with isNeedFinish closes the screen.
 */
package com.oblabex.renter.business.login.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.quicklogin.ReqSMSCode;
import com.oblabex.renter.helper.PhoneNumberValidator;
import com.oblabex.renter.login.api.RenterAuthApi;
import com.oblabex.renter.model.event.ForgetPassWordEvent;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route("/x_35")
public class ForgetPassWordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Starts as the route argument, but each click on either button overwrites it with the trimmed
     * text of phoneNumberEt, so later it holds the number actually submitted.
     */
    @Arg("PhoneNumber")
    String phone_number;
    @Arg("Title")
    String title;

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    //验证手机号输入
    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;
    @BindView(R.id.phone_number_ti_layout)
    TextInputLayout phoneNumberTiLayout;
    //已验证的手机号，用于修改登录密码时的
    @BindView(R.id.phone_number_tv)
    TextView phoneNumberTv;
    @BindView(R.id.phone_number_ll)
    LinearLayout phoneNumberLl;

    //验证码
    @BindView(R.id.image_code_ti_layout)
    TextInputLayout tiImageCodeLayout;
    @BindView(R.id.image_code_et)
    EditText etImageCode;
    @BindView(R.id.image_code)
    ImageView imageCode;

    //短信验证码
    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;
    @BindView(R.id.sms_code_ti_layout)
    TextInputLayout smsCodeTiLayout;
    @BindView(R.id.get_sms_code_btn)
    Button getSmsCodeBtn;
    @BindView(R.id.sms_code_layout)
    RelativeLayout smsCodeLayout;
    //下一步按钮
    @BindView(R.id.confirm_btn)
    Button confirmBtn;

    /**
     * The trimmed SMS field text, captured only on the confirm path.
     */
    private String smsCode;
    /**
     * A new random id is made for every captcha fetch and sent with the typed captcha text when an
     * SMS is requested, so both refer to the same image.
     */
    private String imageCodeUuid;
    /**
     * Created in initView and started only after an SMS send succeeds; onDestroy cancels it and
     * sets it to null.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Rebuilt on every click. The SMS path sets account, type and bizType; the confirm path sets
     * account and code, which verifySmsCode reads.
     */
    private ReqSMSCode smsCodeRequest;
    private Disposable verifyDisposable;
    private Disposable smsSendDisposable;

    /**
     * Locks the SMS button and shows the remaining whole seconds, for example 59400 ms left gives
     * 59 by integer division. When the countdown ends it restores the re-get text, which onClick
     * uses to know that sending is allowed again.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //完成计时后，处于可点击状态
            if (!isFinishing()) {
                getSmsCodeBtn.setText(getString(R.string.re_get_verify_code));
                getSmsCodeBtn.setClickable(true);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (!isFinishing()) {
                //插入正在计时的时候，不可点击事件
                getSmsCodeBtn.setClickable(false);
                getSmsCodeBtn.setText(millisUntilFinished / 1000 + getString(R.string.time_per_second));
            }
        }
    }

    /**
     * Disposes any check still in flight so that only the latest response drives loading, toasts
     * and navigation. Requires smsCodeRequest to carry both code and codeAccount, as the confirm
     * path sets them.
     */
    private void verifySmsCode() {
        if (verifyDisposable != null && !verifyDisposable.isDisposed()) {
            verifyDisposable.dispose();
        }
        verifyDisposable = RenterAuthApi.getInstance().checkSecurityCode(smsCodeRequest.code,
                smsCodeRequest.codeAccount, new SimpleCallBack<java.lang.Object>() {
                    @Override
                    public void onCompleted() {
                        cancelLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        cancelLoading();
                        if (e != null)
                            toast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(java.lang.Object value) {
                        //验证成功后，跳转下一步页面，手机号无效则提示
                        if (!TextUtils.isEmpty(phone_number) && PhoneNumberValidator.isValidPhoneNumber(phone_number)) {
                            VerifyCodeRouter.newBuilder()
                                    .setPhoneNumber(phone_number)
                                    .setSmsCode(smsCodeRequest.code)
                                    .setCanSkip(false)
                                    .build().navigate(ForgetPassWordActivity.this);
                        } else {
                            toast("暂无手机号或手机号码不正确");
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        loading(true);
                    }
                });
    }

    private String getImageCodeInput() {
        return etImageCode.getText().toString().trim();
    }

    /**
     * Clears the SMS field so a code typed for an earlier send is not submitted, and cancels any
     * earlier send. The countdown starts only in onSuccess, so after a failure the button keeps
     * its clickable text and can be pressed again.
     */
    private void sendSmsCode() {
        smsCodeEt.setText("");
        if (smsSendDisposable != null && !smsSendDisposable.isDisposed()) {
            smsSendDisposable.dispose();
        }
        smsSendDisposable = RenterAuthApi.getInstance().sendSecurityCodeWithPicVerify(phone_number, "502",
                getImageCodeInput(), imageCodeUuid,
                new SimpleCallBack<java.lang.Object>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        cancelLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        cancelLoading();
                        if (e != null)
                            toast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(java.lang.Object value) {
                        countDownTimer.start();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        loading(true);
                    }
                });
    }

    /**
     * 需要填充的手机号
     */
    private void fillPhoneNumber() {
        if (!TextUtils.isEmpty(phone_number)) {
            phoneNumberEt.setText(phone_number);
            phoneNumberTv.setText(AppUtil.hiddenPhoneNumber(phone_number));
        }
    }

    /**
     * The input is trimmed, so captcha text made only of spaces counts as empty, focuses the field
     * and shows the error.
     */
    private boolean checkImageCodeInput() {
        if (TextUtils.isEmpty(getImageCodeInput())) {
            etImageCode.requestFocus();
            tiImageCodeLayout.setError(getString(R.string.input_image_verify_code_please));
            return false;
        }
        return true;
    }

    private void initListener() {
        // Above 11 characters it shows the too-long error. At 11 or fewer it first disables
        // confirm and clears the error, and re-enables confirm only at exactly 11 characters that
        // pass validation. For example, 10 digits leave confirm disabled with no error, and an
        // 11-digit number that fails validation shows the format error.
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Errors are enabled before any setError call so the message can be shown.
                phoneNumberTiLayout.setErrorEnabled(true);
                if (s.length() > 11) {
                    // When the layout has exactly two children, the second child is shown or
                    // hidden together with the error text.
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError(getString(R.string.phone_number_too_length));
                } else {
                    confirmBtn.setEnabled(false);
                    phoneNumberTiLayout.setError(null);
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                    if (s.length() == 11) {
                        if (PhoneNumberValidator.isValidPhoneNumber(s.toString())) {
                            confirmBtn.setEnabled(true);
                        } else {
                            if (phoneNumberTiLayout.getChildCount() == 2) {
                                phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                            }
                            phoneNumberTiLayout.setError(getString(R.string.phone_number_format_erro));
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Only lengths over 6 are flagged while typing; the exact 6-character rule is enforced
            // when confirm is clicked.
            @Override
            public void afterTextChanged(Editable s) {
                smsCodeTiLayout.setErrorEnabled(true);
                if (s.length() > 6) {
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    smsCodeTiLayout.setError(getString(R.string.verify_code_too_length));
                } else {
                    smsCodeTiLayout.setError(null);
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }
        });
        getSmsCodeBtn.setOnClickListener(this);
        imageCode.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }

    private void initView() {
        initToolBar(title, toolBar);
        // A 60-second lockout with one tick per second.
        countDownTimer = new SmsCountDownTimer(60 * 1000, 1000);
        // The title picks the mode. In reset-login-password mode the editable field is hidden and
        // the masked number is shown instead. fillPhoneNumber still writes the number into the
        // hidden field, which onClick reads in both modes.
        if (!TextUtils.isEmpty(title) && TextUtils.equals(getString(R.string.reset_login_psw), title)) {
            //修改密码
            phoneNumberTiLayout.setVisibility(View.GONE);
            phoneNumberLl.setVisibility(View.VISIBLE);
            confirmBtn.setEnabled(true);
        } else {
            //忘记密码
            phoneNumberTiLayout.setVisibility(View.VISIBLE);
            phoneNumberLl.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(phone_number) && PhoneNumberValidator.isValidPhoneNumber(phone_number)) {
                confirmBtn.setEnabled(true);
            } else {
                confirmBtn.setEnabled(false);
            }
        }
    }

    /**
     * Runs its work on the UI thread because it is called from the HTTP callback thread. The
     * captcha input is cleared so old text is not sent with the new image's id.
     */
    private void loadImageVerifyCode(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageCode.setImageBitmap(bitmap);
                etImageCode.setText(null);
            }
        });
    }

    /**
     * A new id is assigned before the request so the image and the id sent with a later SMS
     * request match. Clicking the image calls this again to refresh it.
     */
    public void getImageVerifyCode() {
        imageCodeUuid = UUID.randomUUID().toString();
        RenterAuthApi.getInstance().fetchPicVerifyCode(imageCodeUuid, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(e.getMessage());
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // If the body cannot be decoded, BitmapFactory returns null and the image view is
                // cleared.
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                loadImageVerifyCode(bitmap);
            }
        });
    }

    /**
     * The order matters. Views must be bound and arguments injected before initView reads title,
     * and fillPhoneNumber runs before initListener so filling the number does not fire the phone
     * watcher and change the confirm state set by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        EventBus.getDefault().register(this);
        initView();
        fillPhoneNumber();
        initListener();
        getImageVerifyCode();
    }

    /**
     * Cancelling the timer and disposing both requests keeps late callbacks from touching views of
     * a destroyed screen. The unregister call balances the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (verifyDisposable != null && !verifyDisposable.isDisposed()) {
            verifyDisposable.dispose();
        }
        if (smsSendDisposable != null && !smsSendDisposable.isDisposed()) {
            smsSendDisposable.dispose();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; closes this screen only when the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ForgetPassWordEvent event) {
        if (event != null) {
            if (event.isNeedFinish) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == getSmsCodeBtn) {
            // The button text works as its state: while the countdown text is shown, clicks are
            // ignored, and only the get or re-get text allows a new send.
            if (TextUtils.equals(getString(R.string.get_verify_code), getSmsCodeBtn.getText().toString().trim())
                    || TextUtils.equals(getString(R.string.re_get_verify_code), getSmsCodeBtn.getText().toString().trim())) {
                phone_number = phoneNumberEt.getText().toString().trim();
                if (TextUtils.isEmpty(phone_number)) {
                    // An empty number puts the cursor at the start; an invalid one puts it at the
                    // end of the text.
                    phoneNumberEt.setSelection(0);
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError(getString(R.string.input_phone_number_please));
                    return;
                }
                if (!PhoneNumberValidator.isValidPhoneNumber(phone_number)) {
                    phoneNumberEt.setSelection(phone_number.length());
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError(getString(R.string.phone_number_format_erro));
                    return;
                }
                if (!checkImageCodeInput()) return;
                //发送短信验证码
                if (smsCodeRequest != null)
                    smsCodeRequest = null;
                // Each send gets a fresh request, so a code from an earlier confirm attempt is not
                // carried over.
                smsCodeRequest = new ReqSMSCode();
                smsCodeRequest.codeAccount = phone_number;
                smsCodeRequest.type = "1";
                smsCodeRequest.bizType = "502";
                sendSmsCode();
            }
        } else if (v == imageCode) {
            getImageVerifyCode();
        } else if (v == confirmBtn) {
            phone_number = phoneNumberEt.getText().toString().trim();
            if (TextUtils.isEmpty(phone_number)) {
                phoneNumberEt.setSelection(0);
                if (phoneNumberTiLayout.getChildCount() == 2) {
                    phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneNumberTiLayout.setError(getString(R.string.input_phone_number_please));
                return;
            }
            if (!PhoneNumberValidator.isValidPhoneNumber(phone_number)) {
                phoneNumberEt.setSelection(phone_number.length());
                if (phoneNumberTiLayout.getChildCount() == 2) {
                    phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneNumberTiLayout.setError(getString(R.string.phone_number_format_erro));
                return;
            }
            // The SMS code must be non-empty and exactly 6 characters; for example "12345" shows
            // the format error and no request is sent.
            smsCode = smsCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(smsCode)) {
                smsCodeEt.setSelection(0);
                if (smsCodeTiLayout.getChildCount() == 2) {
                    smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                smsCodeTiLayout.setError(getString(R.string.input_verify_code_please));
                return;
            }
            if (smsCode.length() != 6) {
                smsCodeEt.setSelection(smsCode.length());
                if (smsCodeTiLayout.getChildCount() == 2) {
                    smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                smsCodeTiLayout.setError(getString(R.string.verify_code_format_erro));
                return;
            }

            //请求验证短信验证码
            if (smsCodeRequest != null)
                smsCodeRequest = null;
            // This request carries only account and code, which are the only fields verifySmsCode
            // reads.
            smsCodeRequest = new ReqSMSCode();
            smsCodeRequest.codeAccount = phone_number;
            smsCodeRequest.code = smsCode;
            verifySmsCode();
        }
    }


}
