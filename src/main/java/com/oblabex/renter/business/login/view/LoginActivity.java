/*
 * Runs the phone-number login screen, which has two modes: an SMS or voice verification code
 * checked together with an image code, or a password. The activity acts as the view for a
 * presenter. It checks input, builds request objects and calls the presenter, which replies
 * through the LoginView callbacks: login success, code sent, new image code, and loading on or
 * off. The current mode is not kept in a flag; it is read from the text of tvLoginType, which each
 * branch compares with string resources. Two countdown timers both write to the SMS button, and a
 * tick of the countdown unlocks the voice-code option.
 */
package com.oblabex.renter.business.login.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.GlobalDataCache;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.roomorder.view.PlainPageRouter;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.quicklogin.ReqSMSCode;
import com.oblabex.renter.common.quicklogin.ReqVerifyCodeLogin;
import com.oblabex.renter.login.contract.LoginPresenter;
import com.oblabex.renter.login.contract.LoginView;
import com.oblabex.renter.login.presenter.LoginPresenterImpl;
import com.oblabex.renter.helper.CryptoUtil;
import com.oblabex.renter.helper.LinkTextBuilder;
import com.oblabex.renter.helper.PhoneNumberValidator;
import com.oblabex.renter.model.event.LoginEvent;
import com.oblabex.renter.model.mydata.DateAndCount;
import com.oblabex.renter.model.roomsearch.ReqLogin;
import com.oblabex.renter.room.interfaces.AppBarStateChangeListener;
import com.oblabex.renter.widget.AsyncButton;
import com.oblabex.renter.widget.layout.KeyboardListener;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(value = "/login", export = true)
public class LoginActivity extends BaseActivity implements View.OnClickListener, LoginView {

    /**
     * Set from the trimmed phone field by submitLogin and by the code-send clicks. The two submit
     * methods read it, so they depend on submitLogin assigning it first.
     */
    private String cellPhone;
    private String password;
    private String smsCode;
    /**
     * Kept as fields, not locals; loginSuccessByVC reads verifyCodeLoginRequest's phone and code
     * after the presenter answers.
     */
    private ReqLogin loginRequest;
    private ReqVerifyCodeLogin verifyCodeLoginRequest;
    private ReqSMSCode smsCodeRequest;
    private ReqSMSCode voiceCodeRequest;
    /**
     * Both timers write to getSmsCodeBtn, so a running timer blocks sending SMS and voice codes
     * alike.
     */
    private CodeCountDownTimer smsCodeTimer;
    private CodeCountDownTimer voiceCodeTimer;
    private LoginPresenter presenter;
    /**
     * Becomes true once a countdown tick reports 30 seconds left and is never reset. After that,
     * the voice option is offered whenever verify-code mode is on.
     */
    boolean showVoiceVerity = false;
    /**
     * Counts successful voice sends for this activity instance only. It chooses the 15-second
     * timer for the first send and the 60-second timer for later ones.
     */
    int sendVoiceCodeCount = 0;
    @Arg("fromActivity")
    String fromActivity;
    @Arg("Cell")
    String cell;
    @Arg("redirect")
    String redirect;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.img_sign_bg)
    ImageView imgSignBg;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.password_ti_layout)
    TextInputLayout passwordTiLayout;

    @BindView(R.id.sms_code_layout)
    RelativeLayout smsCodeLayout;

    @BindView(R.id.image_code_layout)
    RelativeLayout imageCodeLayout;

    @BindView(R.id.image_code)
    ImageView imageCode;

    @BindView(R.id.image_code_et)
    EditText etImageCode;

    @BindView(R.id.image_code_ti_layout)
    TextInputLayout tiImageCodeLayout;

    @BindView(R.id.sms_code_et)
    EditText smsCodeEt;

    @BindView(R.id.sms_code_ti_layout)
    TextInputLayout smsCodeTiLayout;

    @BindView(R.id.get_sms_code_btn)
    Button getSmsCodeBtn;

    @BindView(R.id.ll_voice)
    LinearLayout llVoice;

    @BindView(R.id.btn_voice)
    AsyncButton btnVoice;

    @BindView(R.id.forget_password_txt)
    TextView forgetPasswordTxt;

    @BindView(R.id.check_terms)
    CheckBox checkTerms;

    @BindView(R.id.tv_mogo_protocol)
    TextView tvMogoProtocol;

    @BindView(R.id.ll_protect)
    LinearLayout llProtect;

    @BindView(R.id.btn_sign_in)
    Button btnSignIn;

    @BindView(R.id.tv_login_type)
    TextView tvLoginType;

    @BindView(R.id.password_et)
    EditText passwordEt;

    @BindView(R.id.phone_number_ti_layout)
    TextInputLayout phoneNumberTiLayout;

    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;

    @BindColor(R.color.colorPrimaryDark)
    int colorPrimaryDark;

    /**
     * Filled by loadSmsHistory from the global cache or from saved JSON. It ends non-null as long
     * as the cache list is non-null.
     */
    private List<DateAndCount> smsHistory;

    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: the views must be bound and the route args injected before init,
        // because init and onResume use both. The EventBus registration here is matched by the
        // unregister in onDestroy.
        super.onCreate(savedInstanceState);
        setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        EventBus.getDefault().register(this);
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent loginEvent) {
        // A LoginEvent with isNeedFinish closes this screen, for example when another screen has
        // finished the login.
        if (loginEvent == null) {
            return;
        }
        if (loginEvent.isNeedFinish) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a valid routed number replaces whatever the user typed. setText
        // also fires the phone TextWatcher, which disables sign-in and then enables it again for a
        // valid 11-digit number.
        if (!TextUtils.isEmpty(cell) && PhoneNumberValidator.isValid(cell)) {
            btnSignIn.setEnabled(true);
            phoneNumberEt.setText(cell);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the EventBus unregister and the super call, so it sees
        // the activity's views still in place.
        if (presenter != null) {
            presenter.destroy();
        }
        hideKeyboard();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Uses the given view's window token, so it closes the keyboard even when that view does not
     * hold focus.
     */
    public void closeKeyboard(View view) {
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private String getImageVerifyCodeInput() {
        return etImageCode.getText().toString().trim();
    }

    private void hideKeyboard() {
        // getCurrentFocus can be null when nothing has focus; in that case there is no keyboard to
        // hide and the method does nothing.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void init() {
        // the presenter hands itself back through setPresenter
        new LoginPresenterImpl(this).start();
        // presenter must already be set through setPresenter when this line is reached, because
        // the last step calls it directly. The views are bound by onCreate before init is called.
        initView();
        initListener();
        loadSmsHistory();
        presenter.refreshImageVerifyCode();
    }

    /**
     * Counts down from the given total at the given step, showing whole seconds on the SMS button
     * and making it clickable again when finished.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division cuts to whole seconds: 59,990 ms remaining shows as 59 seconds.
            getSmsCodeBtn.setClickable(false);
            getSmsCodeBtn.setText(millisUntilFinished / 1000 + "秒");
            // Only the 60-second timer passes through 30 seconds, at its midpoint. The 15-second
            // one starts below that value. The voice row is shown only when the mode label offers
            // the password switch, which means verify-code mode is on.
            if (millisUntilFinished / 1000 == 30) {
                showVoiceVerity = true;
                if (TextUtils.equals(getString(R.string.login_use_psw), tvLoginType.getText().toString().trim())) {
                    llVoice.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onFinish() {
            getSmsCodeBtn.setText(getString(R.string.sms_verify_code));
            getSmsCodeBtn.setClickable(true);
            // Re-enables the voice button along with the SMS button, so either code can be
            // requested again once the countdown ends.
            btnVoice.setClickable(true);
        }
    }

    private void adjustAppBarHeight() {
        // Decodes the background image only to read its size, then scales the height to the screen
        // width. For example, a 1080-pixel-wide screen and a 750×500 image give 1080×500/750 =
        // 720.
        int phoneWidth = AppUtil.getScreenWidth(LoginActivity.this);
        Bitmap bitmap = BitmapFactory.decodeResource(LoginActivity.this.getResources(), R.drawable.bg_sign_in);
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();
        int realHeight = phoneWidth * originHeight / originWidth;
        if (appBarLayout != null) {
            ViewGroup.LayoutParams layoutParams = appBarLayout.getLayoutParams();
            // Subtracts half the status bar height on one branch and twice the height on the
            // other. With a 60-pixel status bar, the 720 example becomes 690 or 600.
            if (isAndroid5()) {
                layoutParams.height = realHeight - AppUtil.getStatusBarHeight(getContext()) / 2;
            } else {
                layoutParams.height = realHeight - AppUtil.getStatusBarHeight(getContext()) * 2;
            }
            appBarLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * init View Size BackGound
     */
    private void initView() {
        initToolBar("", toolBar);
        // Voice codes get the 15-second countdown and SMS codes the 60-second one;
        // sendVoiceCodeSuccess and sendSMSCodeSuccess choose between them.
        voiceCodeTimer = new CodeCountDownTimer(15 * 1000, 1000);
        smsCodeTimer = new CodeCountDownTimer(60 * 1000, 1000);
        tvMogoProtocol.setText(
                new LinkTextBuilder(tvMogoProtocol)
                        .appendText("我已阅读并同意")
                        .appendRouteLink("《用户使用条款和隐私声明》", R.color.login_tx_color_gray, "https://h5.renter.example/login/protocol.html")
                        .appendText("及")
                        .appendRouteLink("《青禾公寓隐私政策》", R.color.login_tx_color_gray, "https://h5.renter.example/minisite/renterApp/privacyPolicy.html")
                        .appendText("，未注册手机号将自动创建账号")
        );
        // Sign-in starts disabled; only a valid 11-digit number enables it, either from the phone
        // TextWatcher or from the routed number in onResume.
        btnSignIn.setEnabled(false);
        adjustAppBarHeight();
    }

    /**
     * add listener
     */
    private void initListener() {

        //监听软键盘
        KeyboardListener.observe(this, visible -> onKeyboardStateChanged(visible));

        // Show the title unless the app bar is expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // IDLE, the state between fully expanded and collapsed, leaves the title alpha as
                // it was, so the title changes only at the two end states.
                if (state == State.EXPANDED) {
                    tvTitle.setAlpha(0);
                } else if (state != State.IDLE) {
                    tvTitle.setAlpha(1);
                }
            }
        });

        //phone number input listener
        phoneNumberEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 11 characters shows the too-long error but leaves the button state alone.
                // Up to 11 characters disables sign-in and clears the error. At exactly 11 the
                // button is enabled again only if the validator accepts the number: typing the
                // 10th digit disables, and a valid 11th enables.
                phoneNumberTiLayout.setErrorEnabled(true);
                if (s.length() > 11) {

                    // In each of these blocks, the layout's second child is shown together with
                    // setError and hidden when the error is cleared. The check for exactly two
                    // children skips it when that child is absent.
                    if (phoneNumberTiLayout.getChildCount() == 2) {

                        (phoneNumberTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

                    }
                    phoneNumberTiLayout.setError(getString(R.string.phone_number_too_length));
                } else {
                    btnSignIn.setEnabled(false);
                    phoneNumberTiLayout.setError(null);
                    if (phoneNumberTiLayout.getChildCount() == 2) {

                        (phoneNumberTiLayout.getChildAt(1)).setVisibility(View.GONE);

                    }

                    if (s.length() == 11) {
                        if (PhoneNumberValidator.isValid(s.toString())) {
                            btnSignIn.setEnabled(true);
                        } else {

                            if (phoneNumberTiLayout.getChildCount() == 2) {

                                (phoneNumberTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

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

        etImageCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the image code clears the empty-input error set by
                // validateImageCode.
                tiImageCodeLayout.setError(null);
            }
        });

        // sms  input listener
        smsCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only over-length input is flagged while typing. Empty or short codes are caught
                // when submitting, where exactly 6 characters are required.
                smsCodeTiLayout.setErrorEnabled(true);
                if (s.length() > 6) {
                    if (smsCodeTiLayout.getChildCount() == 2) {

                        (smsCodeTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

                    }
                    smsCodeTiLayout.setError(getString(R.string.verify_code_too_length));
                } else {
                    smsCodeTiLayout.setError(null);
                    if (smsCodeTiLayout.getChildCount() == 2) {

                        (smsCodeTiLayout.getChildAt(1)).setVisibility(View.GONE);

                    }
                }
            }
        });

        btnVoice.setOnClickListener(this);
        tvLoginType.setOnClickListener(this);
        getSmsCodeBtn.setOnClickListener(this);
        forgetPasswordTxt.setOnClickListener(this);
        tvMogoProtocol.setOnClickListener(this);
        btnSignIn.setOnClickListener(this);
        imageCode.setOnClickListener(this);
    }


    /**
     * Returns true only when more than one hour (3,600,000 ms) separates the two dates. A gap of
     * exactly 3,600,000 returns false, and a negative gap also returns false.
     */
    public boolean calLastedTime(Date startTime, Date endTime) {
        long elapsed = endTime.getTime() - startTime.getTime();
        return elapsed > 3600000;

    }

    private void loadSmsHistory() {
        MogoApplication application = (MogoApplication) getApplication();
        // Prefers the global in-memory history. If it is empty, the method parses the JSON saved
        // under "SMSCodeHistory"; if that parse yields null, it falls back to the empty cache
        // list. Calling size assumes getDateAndCounts never returns null.
        smsHistory = GlobalDataCache.getDateAndCounts();
        if (smsHistory.size() == 0) {
            smsHistory = JSON.parseArray(AppUtil.parseJsonFromSP(this, "SMSCodeHistory"), DateAndCount.class);
        }
        if (smsHistory == null) {
            smsHistory = GlobalDataCache.getDateAndCounts();
        }
    }

    private boolean isAgreementChecked() {
        if (!checkTerms.isChecked()) {
            ToastUtils.showShort("请阅读并勾选同意《用户使用条款和隐私声明》及《青禾公寓隐私政策》");
            return false;
        }
        return true;
    }

    private void onKeyboardStateChanged(boolean shown) {
        // The app bar collapses while the keyboard is up so that the form stays visible, and
        // expands again when the keyboard closes. showKeyboard mirrors the current state.
        if (shown) {
            showKeyboard = true;
            if (appBarLayout != null) {
                appBarLayout.setExpanded(false, true);
            }
        } else {
            showKeyboard = false;
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true, true);
            }
        }
    }

    private void submitVerifyCodeLogin() {
        closeKeyboard(smsCodeEt);
        // Checks run in this order: image code, terms agreement, empty SMS code, length other than
        // 6. The first failure focuses the matching field and stops the method, so only one error
        // shows at a time.
        if (!validateImageCode()) {
            return;
        }
        if (!isAgreementChecked()) {
            return;
        }
        smsCode = smsCodeEt.getText().toString().trim();

        if (TextUtils.isEmpty(smsCode)) {
            smsCodeLayout.requestFocus();
            smsCodeTiLayout.requestFocus();
            smsCodeEt.requestFocus();
            // The cursor goes to the start for an empty code and to the end for a code of the
            // wrong length.
            smsCodeEt.setSelection(0);
            if (smsCodeTiLayout.getChildCount() == 2) {

                (smsCodeTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

            }
            smsCodeTiLayout.setError(getString(R.string.input_verify_code_please));
            return;
        }
        if (smsCode.length() != 6) {
            smsCodeLayout.requestFocus();
            smsCodeTiLayout.requestFocus();
            smsCodeEt.requestFocus();
            smsCodeEt.setSelection(smsCode.length());
            if (smsCodeTiLayout.getChildCount() == 2) {

                (smsCodeTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

            }
            smsCodeTiLayout.setError(getString(R.string.verify_code_format_erro));
            return;
        }
        try {
            if (verifyCodeLoginRequest != null) {
                verifyCodeLoginRequest = null;
            }
            // Besides the phone and SMS code, the request carries the typed image code, channel
            // "1" and the push registration ID. Any exception while building or sending it is only
            // printed.
            verifyCodeLoginRequest = new ReqVerifyCodeLogin();
            verifyCodeLoginRequest.cellPhone = cellPhone;
            verifyCodeLoginRequest.verifyCode = smsCode;
            verifyCodeLoginRequest.picVerifyCode = getImageVerifyCodeInput();
            verifyCodeLoginRequest.channel = "1";
            verifyCodeLoginRequest.regId = JPushInterface.getRegistrationID(this);
            presenter.loginByVerifyCode(verifyCodeLoginRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitPasswordLogin() {
        closeKeyboard(passwordEt);
        // Password mode does not ask for the image code; it checks only the agreement and a
        // non-empty password.
        if (!isAgreementChecked()) {
            return;
        }
        password = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            passwordEt.requestFocus();
            passwordEt.setSelection(0);
            if (passwordTiLayout.getChildCount() == 2) {

                (passwordTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

            }
            passwordTiLayout.setError(getString(R.string.input_psw_please));
            return;
        }
        try {
            if (loginRequest != null) {
                loginRequest = null;
            }
            loginRequest = new ReqLogin();
            loginRequest.act = cellPhone;
            // The password is sent only after CryptoUtil.encrypt with an argument of 32; the
            // trimmed plain text stays in the password field.
            loginRequest.pwd = CryptoUtil.encrypt(password, 32);
            loginRequest.regId = JPushInterface.getRegistrationID(this);
            presenter.loginByPassword(loginRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void submitLogin() {
        // cellPhone is set here before either submit method runs, and both of them read it.
        cellPhone = phoneNumberEt.getText().toString().trim();

        if (TextUtils.isEmpty(cellPhone)) {
            phoneNumberEt.requestFocus();
            phoneNumberEt.setSelection(0);
            if (phoneNumberTiLayout.getChildCount() == 2) {

                (phoneNumberTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

            }
            phoneNumberTiLayout.setError(getString(R.string.input_phone_number_please));
            return;
        }

        if (!PhoneNumberValidator.isValid(cellPhone)) {
            phoneNumberEt.requestFocus();
            phoneNumberEt.setSelection(cellPhone.length());
            if (phoneNumberTiLayout.getChildCount() == 2) {

                (phoneNumberTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

            }
            phoneNumberTiLayout.setError(getString(R.string.phone_number_format_erro));
            return;
        }

        // Reads the mode from the label, which offers the other mode. The label "use password"
        // means verify-code mode is active, and "use verify code" means password mode. Both checks
        // use the text read before dispatch, so at most one branch runs.
        String tvLoginTypeStr = tvLoginType.getText().toString().trim();
        if (TextUtils.equals(tvLoginTypeStr, getString(R.string.login_use_psw))) {
            submitVerifyCodeLogin();
        }
        if (TextUtils.equals(tvLoginTypeStr, getString(R.string.login_use_verify_code))) {
            submitPasswordLogin();
        }
    }

    private boolean validateImageCode() {
        // Only checks that the field is not empty; the code is checked against the server's answer
        // by the presenter.
        if (TextUtils.isEmpty(getImageVerifyCodeInput())) {
            etImageCode.requestFocus();
            tiImageCodeLayout.setError(getString(R.string.input_image_verify_code_please));
            return false;
        }

        return true;
    }

    @Override
    public void loginSuccessByVC(User user) {
        // A null user leaves the screen open. Otherwise the login is recorded for analytics and
        // the screen always finishes, even after it opens other pages.
        if (user != null) {
            PointExtension extension = new PointExtension();
            extension.renterId = user.renterId + "";
            BuriedPointUtil.genPoint(extension, BuriedPointConfig.Login_URL, BuriedPointConfig.Login_LOGIN_SMS_PN);

            // turnOffFlag "1" opens an extra page before this screen closes.
            if (TextUtils.equals(user.turnOffFlag, "1")) {
                PlainPageRouter.builder()
                        .build()
                        .navigate(this);
            }

            // pwdState "0" combined with AppUtil.isFirstSetPsw for this phone opens the
            // password-setting flow, which the user may skip, reusing the code just checked.
            // Saving firstSetPsw and firstCellPhone afterwards records that the offer was made for
            // this number.
            if (TextUtils.equals(user.pwdState, "0")) {
                //判断是否第一次设置密码
                if (AppUtil.isFirstSetPsw(this, verifyCodeLoginRequest.cellPhone)) {
                    VerifyCodeRouter.newBuilder()
                            .setPhoneNumber(verifyCodeLoginRequest.cellPhone)
                            .setSmsCode(verifyCodeLoginRequest.verifyCode)
                            .setCanSkip(true)
                            .build()
                            .navigate(this);
                    SharedPreferencesUtil sharedPreferencesUtil = SharedPreferencesUtil.newInstance(this)
                            .setSharedPreferences("app_config");
                    sharedPreferencesUtil.putInt("firstSetPsw", 1);
                    sharedPreferencesUtil.putString("firstCellPhone", verifyCodeLoginRequest.cellPhone);
                }
            }
            finish();
        }
    }

    @Override
    public void loginSuccessByPSW(User user) {
        // Same flow as loginSuccessByVC, with a different analytics event and no password-setting
        // step.
        if (user != null) {
            PointExtension extension = new PointExtension();
            extension.renterId = user.renterId + "";
            BuriedPointUtil.genPoint(extension, BuriedPointConfig.Login_URL, BuriedPointConfig.Login_LOGIN_PSW_PN);
            if (TextUtils.equals(user.turnOffFlag, "1")) {
                PlainPageRouter.builder()
                        .build()
                        .navigate(this);
            }
            finish();
        }
    }

    @Override
    public void sendSMSCodeSuccess() {
        // The SMS button stays locked for 60 seconds after a code is sent successfully.
        smsCodeTimer.start();
    }

    @Override
    public void sendVoiceCodeSuccess() {
        // the first voice code uses the shorter countdown
        if (sendVoiceCodeCount == 0) {
            voiceCodeTimer.start();
            sendVoiceCodeCount++;
        } else {
            smsCodeTimer.start();
        }
    }

    @Override
    public void loadImageVerifyCode(Bitmap bitmap) {
        // Posted to the UI thread so the presenter can deliver the image from a background thread.
        // Clearing the input makes the user type the code shown on the new image.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageCode.setImageBitmap(bitmap);
                etImageCode.setText(null);
            }
        });
    }

    /**
     * Unlike the Bitmap overload, this one updates the views on the calling thread.
     */
    public void loadImageVerifyCode(Drawable drawable) {
        imageCode.setImageDrawable(drawable);
        etImageCode.setText(null);
    }

    @Override
    public void setPresenter(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loading() {
        loading(true);
    }

    @Override
    public void dismiss() {
        cancelLoading();
    }

    boolean showKeyboard = false;

    @Override
    public void onClick(View v) {
        // Toggles between modes by swapping visible fields and the label text. Entering password
        // mode hides the voice row and disables it. Entering verify-code mode brings the voice row
        // back only if a countdown has already reached 30 seconds.
        if (v == tvLoginType) {
            String tvLoginTypeStr = tvLoginType.getText().toString().trim();
            if (TextUtils.equals(tvLoginTypeStr, getString(R.string.login_use_psw))) {
                passwordTiLayout.setVisibility(View.VISIBLE);
                forgetPasswordTxt.setVisibility(View.VISIBLE);
                imageCodeLayout.setVisibility(View.GONE);
                smsCodeLayout.setVisibility(View.GONE);
                llVoice.setVisibility(View.INVISIBLE);
                btnVoice.setClickable(false);
                tvLoginType.setText(getString(R.string.login_use_verify_code));
            }
            if (TextUtils.equals(tvLoginTypeStr, getString(R.string.login_use_verify_code))) {
                passwordTiLayout.setVisibility(View.GONE);
                forgetPasswordTxt.setVisibility(View.GONE);
                imageCodeLayout.setVisibility(View.VISIBLE);
                smsCodeLayout.setVisibility(View.VISIBLE);
                if (showVoiceVerity) {
                    llVoice.setVisibility(View.VISIBLE);
                    btnVoice.setClickable(true);
                }
                tvLoginType.setText(getString(R.string.login_use_psw));
            }
        } else if (v == imageCode) {
            // Tapping the image asks the presenter for a new image code. The new image arrives
            // through loadImageVerifyCode, which also clears the typed code.
            presenter.refreshImageVerifyCode();
        } else if (v == btnSignIn) {
            submitLogin();
        } else if (v == btnVoice) {
            //语音验证码逻辑
            if (TextUtils.equals(getString(R.string.sms_verify_code), getSmsCodeBtn.getText().toString().trim())
                    && showVoiceVerity) {
                cellPhone = phoneNumberEt.getText().toString().trim();
                if (TextUtils.isEmpty(cellPhone)) {
                    phoneNumberEt.requestFocus();
                    phoneNumberEt.setSelection(0);
                    if (phoneNumberTiLayout.getChildCount() == 2) {

                        (phoneNumberTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

                    }
                    phoneNumberTiLayout.setError(getString(R.string.input_phone_number_please));
                    return;
                }
                if (!PhoneNumberValidator.isValid(cellPhone)) {
                    phoneNumberEt.requestFocus();
                    phoneNumberEt.setSelection(cellPhone.length());
                    if (phoneNumberTiLayout.getChildCount() == 2) {

                        (phoneNumberTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

                    }
                    phoneNumberTiLayout.setError(getString(R.string.phone_number_format_erro));
                    return;
                }
                if (voiceCodeRequest != null) {
                    voiceCodeRequest = null;
                }
                // Unlike the SMS request, the voice request carries only the phone number, without
                // type, bizType or the image code. The SMS input is cleared so an old code is not
                // submitted.
                voiceCodeRequest = new ReqSMSCode();
                voiceCodeRequest.codeAccount = cellPhone;
                smsCodeEt.setText("");
                presenter.sendVoiceCode(voiceCodeRequest);
            } else {
                toast(getString(R.string.wait_countdown_end_please));
            }
        } else if (v == forgetPasswordTxt) {
            hideKeyboard();

            // The keyboard is asked to hide first; navigation then happens 100 ms later. The phone
            // number is passed on only if it is valid, otherwise the password-reset page opens
            // with just its title.
            forgetPasswordTxt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    String toForgetCellPhone = LoginActivity.this.phoneNumberEt.getEditableText().toString().trim();
                    if (!TextUtils.isEmpty(toForgetCellPhone) && PhoneNumberValidator.isValid(toForgetCellPhone)) {
                        LoginRouter.builder()
                                .title(getString(R.string.forget_psw))
                                .phoneNumber(toForgetCellPhone)
                                .build()
                                .navigate(LoginActivity.this);
                    } else {
                        LoginRouter.builder()
                                .title(getString(R.string.forget_psw))
                                .build()
                                .navigate(LoginActivity.this);
                    }
                }
            }, 100);

        } else if (v == getSmsCodeBtn && getSmsCodeBtn.getVisibility() == View.VISIBLE) {
            // The idle-label check, together with setClickable(false) during ticks, keeps a new
            // code from being requested while a countdown runs. The image code must be filled in
            // before an SMS code can be sent.
            if (TextUtils.equals(getString(R.string.sms_verify_code), getSmsCodeBtn.getText().toString().trim())) {
                cellPhone = phoneNumberEt.getText().toString().trim();
                if (TextUtils.isEmpty(cellPhone)) {
                    phoneNumberEt.requestFocus();
                    phoneNumberEt.setSelection(0);
                    if (phoneNumberTiLayout.getChildCount() == 2) {

                        (phoneNumberTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

                    }
                    phoneNumberTiLayout.setError(getString(R.string.input_phone_number_please));
                    return;
                }
                if (!PhoneNumberValidator.isValid(cellPhone)) {
                    phoneNumberEt.requestFocus();
                    phoneNumberEt.setSelection(cellPhone.length());
                    if (phoneNumberTiLayout.getChildCount() == 2) {

                        (phoneNumberTiLayout.getChildAt(1)).setVisibility(View.VISIBLE);

                    }
                    phoneNumberTiLayout.setError(getString(R.string.phone_number_format_erro));
                    return;
                }
                if (!validateImageCode()) {
                    return;
                }
                if (smsCodeRequest != null) {
                    smsCodeRequest = null;
                }
                smsCodeRequest = new ReqSMSCode();
                smsCodeRequest.codeAccount = cellPhone;
                // type "1" and bizType "506" are fixed values sent with every SMS request from
                // this screen, together with the typed image code.
                smsCodeRequest.type = "1";
                smsCodeRequest.bizType = "506";
                smsCodeRequest.picVerifyCode = getImageVerifyCodeInput();
                smsCodeEt.setText("");
                presenter.sendSMSCode(smsCodeRequest);
            }
        }
    }
}
