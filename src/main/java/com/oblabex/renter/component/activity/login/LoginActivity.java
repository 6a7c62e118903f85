/*
 * Runs a phone-number login screen with two modes, verification code and password, switched by one
 * label whose text names the mode the user can switch to. onCreate binds the views, starts the
 * keyboard watcher, creates the two countdown timers and attaches the input and click listeners.
 * onClick validates the phone field, builds the request for the chosen action and hands it to
 * doVerifyCodeLogin, doPwdLogin, requestSmsCode or requestVoiceCode. Both timers share
 * getSmsCodeBtn and voiceEnabled, and the button text "短信验证码" marks that no countdown is running.
 * A successful login saves the user, notifies EventBus and finishes the activity.
 */
package com.oblabex.renter.component.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindColor;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.PreferenceHelper;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ApiRequest;
import com.oblabex.renter.http.H5UrlBuilder;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.api.account.AccountApi;
import com.oblabex.renter.api.login.LoginApi;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.util.IdCardUtils;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.LoginRecorder;
import com.oblabex.renter.util.LoginTrackHelper;
import com.oblabex.renter.util.KeyboardWatcher;
import com.oblabex.renter.util.PasswordEncrypter;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.event.HomeEvent;
import com.oblabex.renter.model.event.WishRefreshEvent;
import com.oblabex.renter.model.mydata.DateAndCount;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.ReqLogin;
import com.oblabex.renter.model.roomsearch.ReqSMSCode;
import com.oblabex.renter.model.roomsearch.ReqVerifyCodeLogin;
import com.oblabex.renter.model.roomsearch.User;
import com.oblabex.renter.widget.AsyncButton;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.List;

import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity implements View.OnClickListener, KeyboardWatcher.KeyboardListener {

    @Bind(R.id.phone_number_et)
    EditText phoneNumberEt;
    @Bind(R.id.phone_number_ti_layout)
    TextInputLayout phoneNumberTiLayout;
    @Bind(R.id.password_et)
    EditText passwordEt;
    @Bind(R.id.password_ti_layout)
    TextInputLayout passwordTiLayout;
    @Bind(R.id.sms_code_et)
    EditText smsCodeEt;
    @Bind(R.id.sms_code_ti_layout)
    TextInputLayout smsCodeTiLayout;
    @Bind(R.id.get_sms_code_btn)
    Button getSmsCodeBtn;
    @Bind(R.id.sms_code_layout)
    RelativeLayout smsCodeLayout;
    @Bind(R.id.tv_sign_in)
    TextView tvSignIn;
    @Bind(R.id.forget_password_txt)
    TextView forgetPasswordTxt;
    @Bind(R.id.tv_login_type)
    TextView tvLoginType;
    @Bind(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @Bind(R.id.ll_user_protect)
    LinearLayout llUserProtect;
    @Bind(R.id.btn_voice)
    AsyncButton btnVoice;
    @Bind(R.id.ll_voice)
    LinearLayout llVoice;
    @Bind(R.id.nsv)
    NestedScrollView mNsv;
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @BindColor(R.color.colorPrimaryDark)
    int colorPrimaryDark;


    /**
     * Both timers write to getSmsCodeBtn. voiceCountDown runs 15 s and smsCountDown runs 45 s,
     * each ticking every second, as set in initView.
     */
    private SmsCountDownTimer voiceCountDown, smsCountDown;
    private KeyboardWatcher loginPresenter;  // 获取键盘事件，弹出隐藏

    private ReqLogin pwdLoginReq; // 请求实体
    /**
     * verifyCodeLoginReq is read again inside the code-login response handler for its phone
     * number, and pwdLoginReq for its encrypted password. Each must therefore still hold the
     * request that the arriving response answers.
     */
    private ReqVerifyCodeLogin verifyCodeLoginReq;
    private ReqSMSCode smsCodeReq;
    private ReqSMSCode voiceCodeReq;

    private User user; // 返回的User实体类

    private LoginRecorder loginRecorder;
    private LoginTrackHelper loginTrackHelper;

    /**
     * Set true only by SmsCountDownTimer when 30 seconds remain. Nothing in this class sets it
     * back to false, so once it is on, the voice row simply follows the login mode.
     */
    boolean voiceEnabled = false; // 是否可用发送语音
    /**
     * The first successful voice request starts the 15 s timer and raises this to 1. Every later
     * success starts the 45 s timer instead, so the count never goes past 1.
     */
    int voiceSendCount = 0; // 验证码发送次数

    /**
     * Held so onDestroy can unsubscribe any request still running. Each field is replaced by a new
     * subscriber on every request of its kind.
     */
    ApiSubscriber<RespBody<Object>> voiceCodeSubscriber;
    ApiSubscriber<RespBody<Object>> smsCodeSubscriber;
    ApiSubscriber<RespBody<User>> pwdLoginSubscriber;
    ApiSubscriber<RespBody<User>> verifyLoginSubscriber;

    private String phoneNumber;  //输入手机号码
    private String cellPhone;

    private String password;  //输入密码

    private String smsCode;  //短信验证码

    /**
     * onClick reads this when switching back to code mode so the protocol row is not shown over an
     * open keyboard.
     */
    boolean protectHidden = false;  // 监听器：软键盘是否弹起

    private List<DateAndCount> smsCodeHistory; // 获取验证码的日期和数量

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarStyle(0);
        // The layout must be set before ButterKnife.bind. Both must run before initView and
        // bindListeners, which use the bound fields.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);// 注解相关
        initView();
        bindListeners();
        loadSmsHistory();
    }

    private void initView() {
        setupToolbar("", toolBar, ContextCompat.getColor(this, R.color.colorPrimary));
        tvTitle.setText("登录");
        // The activity listens to its own KeyboardWatcher, whose callbacks are onKeyboardShow and
        // onKeyboardHide. onDestroy releases it.
        loginPresenter = new KeyboardWatcher(this);
        loginPresenter.setListener(this);
        // Only the 45 s timer can reach the 30-second tick that enables voice codes. The 15 s
        // timer starts below 30, so its ticks never do.
        voiceCountDown = new SmsCountDownTimer(15 * 1000, 1000);
        smsCountDown = new SmsCountDownTimer(45 * 1000, 1000);

        // 协议部分字体颜色设置
        final String protocolText = tvUserProtocol.getText().toString().trim();
        // Empty text skips styling. The span offsets below count back 12 and 13 characters from
        // the end of the trimmed text.
        if (!TextUtils.isEmpty(protocolText)) {
            final SpannableStringBuilder sBuilder = new SpannableStringBuilder(protocolText);
            ForegroundColorSpan foreN = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.login_tx_color_gray_light));
            ForegroundColorSpan foreS = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.login_tx_color_gray));
            // The lighter gray covers index 0 up to length minus 12, and the darker gray covers
            // the last 13 characters. For a 30-character text the spans are [0,18) and [17,30).
            sBuilder.setSpan(foreN, 0, protocolText.length() - 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sBuilder.setSpan(foreS, protocolText.length() - 13, protocolText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            tvUserProtocol.setText(sBuilder);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume. A non-empty "Cell" extra therefore overwrites whatever the user
        // typed each time the screen returns to the foreground.
        cellPhone = getIntent().getStringExtra("Cell");
        if (!TextUtils.isEmpty(cellPhone))
            phoneNumberEt.setText(cellPhone);
    }

    // 输入校验和点击监听
    private void bindListeners() {
        phoneNumberEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validates on every change. More than 11 characters shows a length error, exactly
                // 11 runs IdCardUtils.isPhoneValid, and fewer than 11 clears any error. While
                // typing "1381234", no error appears until the 11th digit.
                phoneNumberTiLayout.setErrorEnabled(true);
                if (s.length() > 11) {
                    // When the layout has exactly two children, the second child is shown together
                    // with an error and hidden when the error clears. The same pairing is repeated
                    // wherever an error is set below.
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError("手机号码不能超过11位");
                } else {
                    phoneNumberTiLayout.setError(null);
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                    if (s.length() == 11 && !IdCardUtils.isPhoneValid(s.toString())) {
                        if (phoneNumberTiLayout.getChildCount() == 2) {
                            phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        phoneNumberTiLayout.setError("手机号码格式不正确");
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

            @Override
            public void afterTextChanged(Editable s) {
                // Only the upper bound is checked while typing: 7 or more characters shows an
                // error, and up to 6 clears it. The exact-6 rule is enforced at sign-in.
                smsCodeTiLayout.setErrorEnabled(true);
                if (s.length() > 6) {
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    smsCodeTiLayout.setError("验证码不能超过6位");
                } else {
                    smsCodeTiLayout.setError(null);
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.GONE);
                    }
                }
            }
        });

        // All six clicks go through onClick, which tells the views apart by identity.
        btnVoice.setOnClickListener(this);
        tvLoginType.setOnClickListener(this);
        getSmsCodeBtn.setOnClickListener(this);
        forgetPasswordTxt.setOnClickListener(this);
        tvUserProtocol.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);

    }

    // 点击事件
    @Override
    @Instrumented
    public void onClick(View view) {
        // The click is passed to VdsAgent before the screen's own handling.
        VdsAgent.onClick(this, view);
        if (view == tvLoginType) {
            // tvType is read once, before either branch runs. After the first branch rewrites the
            // label, the second still compares the old text, so only one branch runs per click.
            // The label shows the mode to switch to: "使用密码登录" means code mode is active.
            String tvType = tvLoginType.getText().toString().trim();
            if (TextUtils.equals(tvType, "使用密码登录")) {
                // Entering password mode hides the code row, the protocol row and the voice row,
                // and makes the voice button unclickable.
                passwordTiLayout.setVisibility(View.VISIBLE);
                forgetPasswordTxt.setVisibility(View.VISIBLE);
                llUserProtect.setVisibility(View.GONE);
                smsCodeLayout.setVisibility(View.GONE);
                llVoice.setVisibility(View.INVISIBLE);
                btnVoice.setClickable(false);
                tvLoginType.setText("使用验证码登录");
            }
            if (TextUtils.equals(tvType, "使用验证码登录")) {
                passwordTiLayout.setVisibility(View.GONE);
                forgetPasswordTxt.setVisibility(View.GONE);
                // Back in code mode, the protocol row stays hidden while the keyboard is up. The
                // voice row returns only after a countdown has enabled it.
                if (!protectHidden)
                    llUserProtect.setVisibility(View.VISIBLE);
                smsCodeLayout.setVisibility(View.VISIBLE);
                if (voiceEnabled) {
                    llVoice.setVisibility(View.VISIBLE);
                    btnVoice.setClickable(true);
                }
                tvLoginType.setText("使用密码登录");
            }

        } else if (view == tvSignIn) {
            // The phone number is checked first for every sign-in. Empty input puts the cursor at
            // 0, invalid input puts it at the end, and both stop before any request is made.
            phoneNumber = phoneNumberEt.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumberEt.requestFocus();
                phoneNumberEt.setSelection(0);
                if (phoneNumberTiLayout.getChildCount() == 2) {
                    phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneNumberTiLayout.setError("请输入手机号码");
                return;
            } else if (!IdCardUtils.isPhoneValid(phoneNumber)) {
                phoneNumberEt.requestFocus();
                phoneNumberEt.setSelection(phoneNumber.length());
                if (phoneNumberTiLayout.getChildCount() == 2) {
                    phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                }
                phoneNumberTiLayout.setError("手机号码格式不正确");
                return;
            }
            final String txType = tvLoginType.getText().toString().trim();
            // This label means code mode is active, so this branch performs the verification-code
            // login. The code must be exactly 6 characters after trimming; "12345" stops with a
            // format error and focus on the code field.
            if (TextUtils.equals(txType, "使用密码登录")) {
                smsCode = smsCodeEt.getText().toString().trim();
                if (TextUtils.isEmpty(smsCode)) {
                    smsCodeLayout.requestFocus();
                    smsCodeTiLayout.requestFocus();
                    smsCodeEt.requestFocus();
                    smsCodeEt.setSelection(0);
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    smsCodeTiLayout.setError("请输入验证码");
                    return;
                } else if (smsCode.length() != 6) {
                    smsCodeLayout.requestFocus();
                    smsCodeTiLayout.requestFocus();
                    smsCodeEt.requestFocus();
                    smsCodeEt.setSelection(smsCode.length());
                    if (smsCodeTiLayout.getChildCount() == 2) {
                        smsCodeTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    smsCodeTiLayout.setError("验证码格式不正确");
                    return;
                }
                // A fresh request is built each time. Any exception while building it or starting
                // the call is printed, and the tap otherwise has no visible effect.
                try {
                    if (verifyCodeLoginReq != null) {
                        verifyCodeLoginReq = null;
                    }
                    verifyCodeLoginReq = new ReqVerifyCodeLogin();
                    verifyCodeLoginReq.cellPhone = phoneNumber;
                    verifyCodeLoginReq.verifyCode = smsCode;
                    // The channel is a fixed value, and the push registration id comes from
                    // JPushInterface for this context.
                    verifyCodeLoginReq.channel = "qq";
                    verifyCodeLoginReq.regId = JPushInterface.getRegistrationID(this);
                    doVerifyCodeLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // This label means password mode is active. The password is only checked for
            // emptiness, then passed through PasswordEncrypter with 32 before it goes into the
            // request as pwd.
            if (TextUtils.equals(txType, "使用验证码登录")) {
                password = passwordEt.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    passwordEt.requestFocus();
                    passwordEt.setSelection(0);
                    if (passwordTiLayout.getChildCount() == 2) {
                        passwordTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    passwordTiLayout.setError("请输入密码");
                    return;
                }
                try {
                    if (pwdLoginReq != null) {
                        pwdLoginReq = null;
                    }
                    pwdLoginReq = new ReqLogin();
                    pwdLoginReq.act = phoneNumber;
                    pwdLoginReq.pwd = PasswordEncrypter.encrypt(password, 32);
                    pwdLoginReq.regId = JPushInterface.getRegistrationID(this);
                    doPwdLogin();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (view == tvUserProtocol) {
            // Opens the terms page through the app's browser intent action, passing the H5 URL
            // built for the user-terms path.
            final Intent intent = new Intent("com.oblabex.renter.intent.action.browser");
            intent.putExtra("url", H5UrlBuilder.build(new ApiRequest("oblabex-renter/securityH5/userterms")));
            startActivity(intent);

        } else if (view == btnVoice) {
            // A voice code is requested only when no countdown is running, shown by the idle
            // button text, and a 45 s countdown has reached 30 seconds at least once. Otherwise
            // the user is told to wait. The phone checks match the sign-in path.
            if ("短信验证码".equals(getSmsCodeBtn.getText().toString().trim()) && voiceEnabled) {
                phoneNumber = phoneNumberEt.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    phoneNumberEt.requestFocus();
                    phoneNumberEt.setSelection(0);
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError("请输入手机号码");
                    return;
                } else if (!IdCardUtils.isPhoneValid(phoneNumber)) {
                    phoneNumberEt.requestFocus();
                    phoneNumberEt.setSelection(phoneNumber.length());
                    if (phoneNumberTiLayout.getChildCount() == 2) {
                        phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    }
                    phoneNumberTiLayout.setError("手机号码格式不正确");
                    return;
                }
                if (voiceCodeReq != null) {
                    voiceCodeReq = null;
                }
                voiceCodeReq = new ReqSMSCode();
                voiceCodeReq.codeAccount = phoneNumber;
                requestVoiceCode();
            } else {
                showToast("请等待倒计时结束");
            }
        } else if (view == forgetPasswordTxt) {
            // The keyboard hide request is issued first, and the launch runs 100 ms later on the
            // view's queue. The phone number is re-read at that moment and forwarded only if it
            // passes isPhoneValid.
            hideKeyboard();
            forgetPasswordTxt.postDelayed(new Runnable() {
                public void run() {
                    final String phoneNumber = phoneNumberEt.getEditableText().toString().trim();
                    Intent intent = new Intent("com.oblabex.renter.intent.action.forgetpassword");
                    intent.putExtra("Title", "忘记密码");
                    if (!TextUtils.isEmpty(phoneNumber) && IdCardUtils.isPhoneValid(phoneNumber))
                        intent.putExtra("PhoneNumber", phoneNumber);
                    startActivity(intent);
                }
            }, 100);
        } else if (view == getSmsCodeBtn) {
            // While a countdown shows seconds, the idle-text check fails and the tap does nothing.
            // The timer also makes the button unclickable for that time.
            if (getSmsCodeBtn.getVisibility() == View.VISIBLE) {
                if ("短信验证码".equals(getSmsCodeBtn.getText().toString().trim())) {
                    phoneNumber = phoneNumberEt.getText().toString().trim();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        phoneNumberEt.requestFocus();
                        phoneNumberEt.setSelection(0);
                        if (phoneNumberTiLayout.getChildCount() == 2) {
                            phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        phoneNumberTiLayout.setError("请输入手机号码");
                        return;
                    } else if (!IdCardUtils.isPhoneValid(phoneNumber)) {
                        phoneNumberEt.requestFocus();
                        phoneNumberEt.setSelection(phoneNumber.length());
                        if (phoneNumberTiLayout.getChildCount() == 2) {
                            phoneNumberTiLayout.getChildAt(1).setVisibility(View.VISIBLE);
                        }
                        phoneNumberTiLayout.setError("手机号码格式不正确");
                        return;
                    }
                    if (smsCodeReq != null) {
                        smsCodeReq = null;
                    }
                    smsCodeReq = new ReqSMSCode();
                    smsCodeReq.codeAccount = phoneNumber;
                    // type and bizType are fixed values sent with every SMS code request from this
                    // screen.
                    smsCodeReq.type = "1";
                    smsCodeReq.bizType = "506";
                    requestSmsCode();
                }
            }
        }
    }

    /**
     * 获取验证码登录
     */
    private void doVerifyCodeLogin() {

        // Each call creates a new subscriber and stores it so onDestroy can unsubscribe it.
        // onStart shows the loading indicator, and both onCompleted and onError hide it. An error
        // shows no other message.
        verifyLoginSubscriber = new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((RespBody<User>) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            public void handleResponse(RespBody<User> resp) {
                // The server message is always toasted. A null content means the login did not
                // succeed and leaves the screen open for another try.
                CommonUtils.showToast(LoginActivity.this, resp.result.resultMsg);
                if (null != resp.content) {
                    EventTracker.track(pageName + "_authCodeLoginEvent", getPreviousPageName());
                    user = resp.content;
                    // The user is cached in UserSession before anything is saved, so code reading
                    // UserSession sees the logged-in user at once.
                    UserSession.currentUser = user; //cache current user
                    if (user != null) {
                        PreferenceHelper userInfoPrefs = PreferenceHelper.getInstance(LoginActivity.this).getSection("UserInfo");
                        //存储用户信息
                        Field[] fields = user.getClass().getFields();
                        for (Field field : fields) {
                            try {
                                field.setAccessible(true);
                                if (field.get(user) != null)
                                    userInfoPrefs.put(field.getName(), field.get(user));
                            } catch (IllegalAccessException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        UserSession.userId = user.userId;
                        UserSession.token = user.token;

                        // A turnOffFlag of "1" starts another screen for a result. The steps below
                        // still run, and finish() follows.
                        if (TextUtils.equals(user.turnOffFlag, "1")) {
                            Intent intent = new Intent("com.oblabex.renter.intent.action.transformwelcome");
                            launchForResult(4097, intent);
                        }

                    }

                    // After a code login, an account with pwdState "0" whose phone
                    // CommonUtils.isCellPhoneStored accepts is sent to set a password. app_config
                    // then records firstSetPsw as 1 and the phone number. The phone comes from
                    // verifyCodeLoginReq, so that field must still hold this response's request.
                    if (TextUtils.equals(user.pwdState, "0") && CommonUtils.isCellPhoneStored(LoginActivity.this, verifyCodeLoginReq.cellPhone)) {
                        Intent toSet = new Intent("com.oblabex.renter.intent.action.setpassword");
                        toSet.putExtra("PhoneNumber", verifyCodeLoginReq.cellPhone);
                        startActivity(toSet);
                        PreferenceHelper  appPreferences = PreferenceHelper.getInstance(LoginActivity.this).getSection("app_config");
                        appPreferences.put("firstSetPsw", 1);
                        appPreferences.put("firstCellPhone", verifyCodeLoginReq.cellPhone);
                    }

                    // After every successful login, five objects are handed to the default
                    // EventBus through e. The order is the same on both login paths.
                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.key = "IsExistFavoriteRecord";
                    EventBus.getDefault().e(keyAndValue);
                    EventBus.getDefault().e("SettingActivity");
                    EventBus.getDefault().e(new WishRefreshEvent(true));
                    EventBus.getDefault().e("PreferredBrandHomeActivity");
                    EventBus.getDefault().e(new HomeEvent(true));

                    // The recorder and the track helper are created on first use and reused.
                    // onDestroy releases each only if it was created.
                    if (loginRecorder == null)
                        loginRecorder = new LoginRecorder(LoginActivity.this);
                    loginRecorder.record();

                    if (loginTrackHelper == null)
                        loginTrackHelper = new LoginTrackHelper(LoginActivity.this);
                    loginTrackHelper.track();

                    // 登录成功关闭页面
                    finish();
                }
            }

        };


        // The request is chained through ResponseTransformer, two Schedulers.io() calls and
        // rx.android.b.a_2.a(), and verifyLoginSubscriber is passed last.
        ServiceFactory.create(LoginApi.class).verifyCodeLogin(verifyCodeLoginReq)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.android.b.a_2.a())
                .b(verifyLoginSubscriber);
    }


    /**
     * 密码登录网络请求处理
     */
    private void doPwdLogin() {
        // Mirrors doVerifyCodeLogin, with its own event name and no set-password step.
        pwdLoginSubscriber = new ApiSubscriber() {
            @Override
            public void onNext(Object o) {
                handleResponse((RespBody<User>) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            public void handleResponse(RespBody<User> resp) {
                CommonUtils.showToast(LoginActivity.this, resp.result.resultMsg);
                if (null != resp.content) {
                    EventTracker.track(pageName + "_pwdLoginEvent", getPreviousPageName());

                    user = resp.content;
                    // The encrypted password from the request is put on the user before the field
                    // copy, so it is saved to "UserInfo" along with the other fields.
                    user.pwd = pwdLoginReq.pwd;
                    UserSession.currentUser = user; //cache current user
                    if (user != null) {
                        PreferenceHelper userInfoPrefs = PreferenceHelper.getInstance(LoginActivity.this).getSection("UserInfo");
                        //存储用户信息
                        Field[] fields = user.getClass().getFields();
                        for (Field field : fields) {
                            try {
                                field.setAccessible(true);
                                if (field.get(user) != null)
                                    userInfoPrefs.put(field.getName(), field.get(user));
                            } catch (IllegalAccessException | IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                        UserSession.userId = user.userId;
                        UserSession.token = user.token;
                        if (TextUtils.equals(user.turnOffFlag, "1")) {
                            Intent intent = new Intent("com.oblabex.renter.intent.action.transformwelcome");
                            launchForResult(4097, intent);
                        }
                    }

                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.key = "IsExistFavoriteRecord";
                    EventBus.getDefault().e(keyAndValue);
                    EventBus.getDefault().e("SettingActivity");
                    EventBus.getDefault().e(new WishRefreshEvent(true));
                    EventBus.getDefault().e("PreferredBrandHomeActivity");
                    EventBus.getDefault().e(new HomeEvent(true));

                    if (loginRecorder == null)
                        loginRecorder = new LoginRecorder(LoginActivity.this);
                    loginRecorder.record();

                    if (loginTrackHelper == null)
                        loginTrackHelper = new LoginTrackHelper(LoginActivity.this);
                    loginTrackHelper.track();
                    // 登录成功关闭页面
                    finish();
                }
            }

        };

        ServiceFactory.create(LoginApi.class).login(pwdLoginReq)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.android.b.a_2.a())
                .b(pwdLoginSubscriber);


    }

    /**
     * 请求短信验证码
     */
    private void requestSmsCode() {


        // Clearing the code field before each request removes any code typed for an earlier one.
        smsCodeEt.setText("");

        smsCodeSubscriber = new ApiSubscriber() {
            @Override
            public void onNext(Object o) {

                handleResponse((RespBody<Object>) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            public void handleResponse(RespBody<Object> body) {
                if (body != null && body.result != null) {
                    // Only resultCode "1" starts the 45 s countdown. Any other code toasts the
                    // server message, and a null body or result does nothing.
                    if (TextUtils.equals("1", body.result.resultCode)) {
                        smsCountDown.start();
                    } else {
                        showToast(body.result.resultMsg);
                    }
                }

            }
        };

        ServiceFactory.create(AccountApi.class).sendSmsCode(smsCodeReq)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.android.b.a_2.a())
                .b(smsCodeSubscriber);
    }

    /**
     * 语音验证码获取
     */
    private void requestVoiceCode() {
        // The code field is cleared here too, so a voice request also discards any code already
        // typed.
        smsCodeEt.setText("");
        voiceCodeSubscriber = new ApiSubscriber() {
            @Override
            public void onNext(Object o) {

                handleResponse((RespBody<Object>) o);
            }

            @Override
            public void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onCompleted() {
                hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            public void handleResponse(RespBody<Object> body) {
                if (body != null && body.result != null) {
                    if (TextUtils.equals("1", body.result.resultCode)) {
                        // The first success starts the 15 s timer and every later one starts the
                        // 45 s timer. The second voice request, for example, locks the button for
                        // 45 s.
                        if (voiceSendCount == 0) {
                            voiceCountDown.start();
                            voiceSendCount++;
                        } else
                            smsCountDown.start();
                    } else {
                        showToast(body.result.resultMsg);
                    }
                }
            }
        };

        ServiceFactory.create(AccountApi.class).sendVoiceCode(voiceCodeReq)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(rx.android.b.a_2.a())
                .b(voiceCodeSubscriber);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing requests still in flight keeps their callbacks from toasting or finishing
        // on a destroyed screen.
        if (voiceCodeSubscriber != null && !voiceCodeSubscriber.isUnsubscribed()) {
            voiceCodeSubscriber.unsubscribe();
        }
        if (smsCodeSubscriber != null && !smsCodeSubscriber.isUnsubscribed()) {
            smsCodeSubscriber.unsubscribe();
        }
        if (pwdLoginSubscriber != null && !pwdLoginSubscriber.isUnsubscribed()) {
            pwdLoginSubscriber.unsubscribe();
        }
        if (verifyLoginSubscriber != null && !verifyLoginSubscriber.isUnsubscribed()) {
            verifyLoginSubscriber.unsubscribe();
        }
        if (loginRecorder != null)
            loginRecorder.release();
        if (loginTrackHelper != null)
            loginTrackHelper.release();
        // loginPresenter is always created in initView, so it is released without a null check.
        loginPresenter.release();
        super.onDestroy();
    }

    private void hideKeyboard() {
        // The focused view supplies the window token. With no focused view, the keyboard is left
        // as it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onKeyboardShow(int height) {
        // protectHidden lets onClick keep the protocol row hidden while the keyboard is up. The
        // logo is hidden and the toolbar title shown in its place, and b on mNsv is given the
        // maximum scroll amount.
        protectHidden = true;
        llUserProtect.setVisibility(View.GONE);
        mNsv.b(0, mNsv.getMaxScrollAmount());

        imgLogo.setVisibility(View.INVISIBLE);
        tvTitle.setAlpha(1.0f);

    }

    @Override
    public void onKeyboardHide() {
        protectHidden = false;
        // The protocol row returns only in code mode, whose label reads "使用密码登录". The logo comes
        // back, the title turns fully transparent, and b gets the negated amount.
        String tvType = tvLoginType.getText().toString().trim();
        if (TextUtils.equals(tvType, "使用密码登录")) {
            llUserProtect.setVisibility(View.VISIBLE);
        }
        mNsv.b(0, -mNsv.getMaxScrollAmount());
        imgLogo.setVisibility(View.VISIBLE);
        tvTitle.setAlpha(0f);
    }

    /**
     * 获取SmsCode
     */
    private void loadSmsHistory() {
        // The application's in-memory list is used first. When it is empty, the "SMSCodeHistory"
        // string cache is parsed as JSON, and if parsing gives null, the application's list is
        // used again.
        MogoApplication application = (MogoApplication) getApplication();
        smsCodeHistory = application.getSmsCodeHistory();
        if (smsCodeHistory.size() == 0) {
            String smsCodeHis = CommonUtils.getStringCache(this, "SMSCodeHistory");
            smsCodeHistory = JSON.parseArray(smsCodeHis, DateAndCount.class);
        }
        if (smsCodeHistory == null) {
            smsCodeHistory = application.getSmsCodeHistory();
        }
    }

    /**
     * 获取之前的Activity名称
     */
    private String getPreviousPageName() {
        String page = null;
        // Returns the simple class name of the second-to-last ActivityStack entry; a stack of
        // [Main, Detail, Login] gives "Detail". With no list, or fewer than two entries, it
        // returns null.
        if (ActivityStack.getInstance().activities != null && ActivityStack.getInstance().activities.size() > 1) {
            page = ActivityStack.getInstance().activities.get(ActivityStack.getInstance().activities.size() - 2).get().getClass().getSimpleName();
        }
        return page;
    }

    /**
     * CountDownTimer 倒计时处理
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button and shows the whole seconds left, so 29,999 ms shows
            // "29秒". The tick whose integer seconds equal 30 enables voice codes, and the voice
            // row appears only if code mode is active.
            getSmsCodeBtn.setClickable(false);
            getSmsCodeBtn.setText(millisUntilFinished / 1000 + "秒");
            if (millisUntilFinished / 1000 == 30) {
                voiceEnabled = true;
                String tvType = tvLoginType.getText().toString().trim();
                if (TextUtils.equals("使用密码登录", tvType))
                    llVoice.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onFinish() {
            // Restoring the idle text is what lets the code and voice buttons start new requests,
            // since onClick compares against it. The voice button becomes clickable again as well.
            getSmsCodeBtn.setText("短信验证码");
            getSmsCodeBtn.setClickable(true);
            btnVoice.setClickable(true);
        }
    }


}
