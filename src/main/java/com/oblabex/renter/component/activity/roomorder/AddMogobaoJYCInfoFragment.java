/*
 * Drives a form in which a renter fills in bank card, ID photo, personal, company and contact
 * details, then binds the bank card through the server. On creation it takes signing data, a
 * prefilled info object, a modify flag and an order id from the host Intent, and a saved instance
 * state takes precedence for the info object. Once the view exists, loadInfoTask falls back to a
 * per-order JSON cache and fills the widgets. Typed values and picker keys stay in widgets and the
 * *Key fields until fillMogobaoInfo copies them into mogobaoInfo, which is cached, saved and
 * returned. Submitting validates, caches and sends a bind request; on failure an SMS dialog drives
 * a second request.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.api.bankcard.BankCardApi;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ProgressSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.db.CommDictionary;
import com.oblabex.renter.model.event.PhotoEvent;
import com.oblabex.renter.model.roomorder.BankingCardVo;
import com.oblabex.renter.model.roomorder.CompanyVo;
import com.oblabex.renter.model.roomorder.ContactVo;
import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.model.roomorder.MogobaoSignRoomVo;
import com.oblabex.renter.model.roomorder.MorePersonalInfoVo;
import com.oblabex.renter.model.roomorder.ReqBindBankCard;
import com.oblabex.renter.takepic.PhotoPicker;
import com.oblabex.renter.takepic.PictureImgActivity;
import com.oblabex.renter.util.AppFileUtil;
import com.oblabex.renter.util.BitmapFileUtils;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.widget.EditInfoStatusLayout;
import com.oblabex.renter.widget.ExpandCollapseLayoutExt;
import com.oblabex.renter.widget.OfficePhoneInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextSpinnerItemLayout;
import com.wdullaer.materialdatetimepicker.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 完善信息 表单界面
 */
public class AddMogobaoJYCInfoFragment extends BaseFragment implements View.OnClickListener, MogobaoFormFragment {

    /**
     * All view fields are assigned by ButterKnife.bind in onCreateView and are null before that,
     * so onCreate must not touch any of them.
     */
    @Bind(R.id.scroll_view)
    ScrollView scrollView;

    // 实名认证
    @Bind(R.id.title_realNameAuth)
    EditInfoStatusLayout titleRealNameAuth;
    // 照片认证
    @Bind(R.id.title_photoAuth)
    EditInfoStatusLayout titlePhotoAuth;
    // 身份信息
    @Bind(R.id.title_idInfo)
    EditInfoStatusLayout titleIdInfo;
    // 租客姓名
    @Bind(R.id.tv_renter_name)
    TextView tvRenterName;
    // 租客身份证
    @Bind(R.id.tv_renter_idCard)
    TextView tvRenterIdCard;
    // 选择银行
    @Bind(R.id.ts_bank)
    TextSpinnerItemLayout tsBank;
    // 银行卡号
    @Bind(R.id.ti_bank_card_number)
    TextInputTitleWithTipLayout tiBankCardNumber;
    // 银行预留手机号
    @Bind(R.id.ti_bank_card_phone)
    TextInputTitleWithTipLayout tiBankCardPhone;
    // 照片正面 身份证
    @Bind(R.id.iv_photo_one)
    ImageView ivPhotoOne;
    /**
     * For each photo slot there are four views. The tip text appears when validation finds the
     * photo missing and hides once one is picked. The indicator shows only while no image is
     * displayed. The outer layout is the click target that opens the picker.
     */
    @Bind(R.id.tv_photo_one_tip)
    TextView tvPhotoOneTip;
    @Bind(R.id.ll_photo_one_indicator)
    LinearLayout llPhotoOneIndicator;
    @Bind(R.id.rl_photo_one)
    RelativeLayout rlPhotoOne;
    // 照片反面
    @Bind(R.id.iv_photo_two)
    ImageView ivPhotoTwo;
    @Bind(R.id.tv_photo_two_tip)
    TextView tvPhotoTwoTip;
    @Bind(R.id.ll_photo_two_indicator)
    LinearLayout llPhotoTwoIndicator;
    @Bind(R.id.rl_photo_two)
    RelativeLayout rlPhotoTwo;
    // 学历
    @Bind(R.id.ts_education)
    TextSpinnerItemLayout tsEducation;
    // 婚姻状况
    @Bind(R.id.ts_marital_status)
    TextSpinnerItemLayout tsMaritalStatus;
    // 邮箱
    @Bind(R.id.ti_email)
    TextInputTitleWithTipLayout tiEmail;
    // 联系人
    @Bind(R.id.ti_contact_name)
    TextInputTitleWithTipLayout tiContactName;
    // 联系人-手机号
    @Bind(R.id.ti_contact_phone)
    TextInputTitleWithTipLayout tiContactPhone;
    // 公司名称
    @Bind(R.id.ti_company_name)
    TextInputTitleWithTipLayout tiCompanyName;
    // 固定电话
    @Bind(R.id.opi_company_phone)
    OfficePhoneInputTitleWithTipLayout opiCompanyPhone;
    // 公司地址
    @Bind(R.id.ti_company_address)
    TextInputTitleWithTipLayout tiCompanyAddress;
    // 行业
    @Bind(R.id.ts_company_profession)
    TextSpinnerItemLayout tsCompanyProfession;
    // 月薪
    @Bind(R.id.ts_company_monthly)
    TextSpinnerItemLayout tsCompanyMonthly;
    // 职位
    @Bind(R.id.ts_company_position)
    TextSpinnerItemLayout tsCompanyPosition;
    // 同意蘑菇宝服务协议
    @Bind(R.id.checkbox_mobogao_contract)
    CheckBox checkboxMobogaoContract;
    @Bind(R.id.tv_mogobao_contract_link)
    TextView tvMogobaoContractLink;

    /**
     * pickPhoto is given this fragment and the target size. The chosen bitmap is handled in
     * handlePhotoResult, which is reached from onEventMainThread.
     */
    private PhotoPicker photoPicker;
    /**
     * Timestamp pattern for saved photo names. For example, a front photo is saved as
     * mogobaofrontidphoto followed by the yyyyMMdd-HHmmss stamp and .png.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
    /**
     * 0 selects the front slot and 1 the back slot. It is set just before pickPhoto and kept
     * across recreation by onSaveInstanceState, so the returning photo lands in the slot that was
     * tapped.
     */
    private int selectedPhotoIndex = 0;
    private String orderId;
    /**
     * Target size for picked photos. The width is the screen width less dip2px(30) and the height
     * is dip2px(300). For example, if dip2px(30) gives 90 on a 1080-px-wide screen, the width is
     * 990.
     */
    int photoWidth;
    int photoHeight;
    // 标记是否为修改模式，修改状态下不能修改银行卡信息
    private boolean isModifyMode;

    // 从 Intent 传入的签约房间信息
    MogobaoSignRoomVo signRoomInfo;
    // 页面所需要的参数信息
    MogoBaoInfoVo mogobaoInfo;

    // 已选择的字典数据
    private CommDictionary bankDict;
    /**
     * Like bankDict, each entry is the last one picked or restored from the cache. It is handed
     * back to the picker as the current selection, and it supplies both the key and the display
     * text.
     */
    private CommDictionary educationDict;
    private CommDictionary marriedDict;
    private CommDictionary industryDict;
    private CommDictionary positionDict;
    private CommDictionary incomeDict;

    // 需要填充的字典数据key值
    String bankBranchKey;
    /**
     * Like bankBranchKey, these keys are what fillMogobaoInfo writes into mogobaoInfo. They are
     * set only from a dictionary entry's keyPro, either in onActivityResult or after the cache
     * load, so null means nothing chosen yet. For the bank key, validateBankInfo treats an empty
     * value as invalid.
     */
    String educationKey;
    String maritalKey; // 婚姻状态 key
    String industryKey; // 就业行业 key
    String positionKey; // 就业职位 key
    String incomeKey; //月收入 key
    /**
     * Created lazily by getVerifyHelper the first time the initial bank card request fails.
     * bindBankCard and verifySmsCode read this field directly, so they depend on that having
     * happened first.
     */
    SmsVerifier verifyCodeHelper;

    /**
     * Registration here pairs with the unregister call in onDestroy, so photo events can arrive
     * for the whole fragment lifetime, including while the picker screen is in front.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(tag, "onCreate");
        EventBus.getDefault().register(this);
        photoPicker = PhotoPicker.getInstance();

        photoWidth =  CommonUtils.getScreenWidth(activity) - CommonUtils.dip2px(activity, 30f);
        photoHeight = CommonUtils.dip2px(activity, 300f);

        // The Intent extras are read first and the saved state afterwards, so after recreation the
        // saved mogobaoInfo replaces the one that was passed in. The modify flag and the order id
        // always come from the Intent; without them the flag stays false and orderId stays null.
        Intent intent = activity.getIntent();
        if (intent != null) {
            signRoomInfo = (MogobaoSignRoomVo) intent.getSerializableExtra(
                    "bundle_key_intent_mogobao_sign_room_info");
            mogobaoInfo = (MogoBaoInfoVo) intent.getSerializableExtra(
                    "bundle_key_intent_mogobao_info");

            isModifyMode = intent.getBooleanExtra("bundle_key_intent_mogobao_info_modify", false);
            orderId = intent.getStringExtra("bundle_key_order_id");
        }
        if (savedInstanceState != null) {
            Logger.d(tag, "restoreInstanceState");
            selectedPhotoIndex = savedInstanceState.getInt("selectPhotoPos");
            mogobaoInfo = (MogoBaoInfoVo) savedInstanceState.getSerializable("mogoBaoInfoVo");
        }
    }

    /**
     * fillMogobaoInfo has to run before the put, because typed text and picker keys live only in
     * the widgets and fields until they are copied. Without it, the saved object would not carry
     * the current form values into the restored fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d(tag, "onSaveInstanceState");
        outState.putInt("selectPhotoPos", selectedPhotoIndex);
        fillMogobaoInfo();
        outState.putSerializable("mogoBaoInfoVo", mogobaoInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.d(tag, "onCreateView");
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_mogobao_jyc_info, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so every bound view field is set before listeners are attached and
     * loadData fills the widgets.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(tag, "onViewCreated");
        bindClickListeners();
        loadData();
    }

    /**
     * 绑定监听事件
     */
    private void bindClickListeners() {
        // Every section header starts in status 0. Later, loadInfoTask or a collapse replaces it
        // with 2 when the section validates and 1 when it does not.
        titleRealNameAuth.setStatus(0, "实名认证（必填）", "");
        titleRealNameAuth.setOnClickListener(this);

        titlePhotoAuth.setStatus(0, "照片认证（必填）", "");
        titlePhotoAuth.setOnClickListener(this);

        titleIdInfo.setStatus(0, "身份信息（部分必填）", "");
        titleIdInfo.setOnClickListener(this);

        tsBank.setOnClickListener(this);
        rlPhotoOne.setOnClickListener(this);
        rlPhotoTwo.setOnClickListener(this);
        tsEducation.setOnClickListener(this);
        tsMaritalStatus.setOnClickListener(this);
        tsCompanyProfession.setOnClickListener(this);
        tsCompanyMonthly.setOnClickListener(this);
        tsCompanyPosition.setOnClickListener(this);
        tvMogobaoContractLink.setOnClickListener(this);

        // In modify mode the bank picker and both bank inputs are locked. Their values are still
        // read by fillMogobaoInfo and by the bind requests.
        if (isModifyMode) {
            tsBank.setEnabled(false);
            tiBankCardNumber.setViewEditable(false);
            tiBankCardPhone.setViewEditable(false);
        }
    }

    /**
     * Name and ID card text come only from signRoomInfo. These TextViews are later the source of
     * realName and idCard in every bank card request, so both stay empty when no signing data was
     * passed. loadInfoTask is a single AsyncTask instance, and an AsyncTask can execute only once.
     */
    private void loadData() {
        if (signRoomInfo != null) {
            tvRenterName.setText(signRoomInfo.renterName);
            tvRenterIdCard.setText(signRoomInfo.renterIdCard);
        }
        // 加载保存的缓存数据
        loadInfoTask.execute();
    }

    /**
     * Builds the SMS dialog on first use and reuses it afterwards. Its callbacks send a bind code
     * to bindBankCard and a verify code to verifySmsCode; a code request simply dismisses the
     * dialog.
     */
    private SmsVerifier getVerifyHelper() {
        if (verifyCodeHelper == null) {
            SmsVerifier.VerifyCodeCallback callback = new SmsVerifier.VerifyCodeCallback() {
                @Override
                public void onCodeRequest() {
                    verifyCodeHelper.dismiss();
                }

                @Override
                public void onBindCode(String smsCode) {
                    bindBankCard(smsCode);
                }

                @Override
                public void onVerifyCode(String smsCode) {
                    verifySmsCode(smsCode);
                }
            };
            verifyCodeHelper = new SmsVerifier(activity, callback);
        }
        return verifyCodeHelper;
    }

    /**
     * 验证并提交所有信息
     */
    @Override
    public void submitMogobao(int channelType) {
        // getCurrentFocus returns null when no view holds focus, which is why it is checked before
        // hiding the soft keyboard.
        if (activity.getCurrentFocus() != null) {
            CommonUtils.hideSoftInput(activity.getCurrentFocus());
        }
        // validateAll runs before the agreement check, so incomplete sections are expanded and
        // flagged even when the box is also unchecked.
        if (!validateAll()) {
            showToast("信息未完成");
            return;
        }
        // An unchecked agreement box scrolls the form to its end and stops before anything is
        // cached or sent.
        if (!checkboxMobogaoContract.isChecked()) {
            scrollToBottom();
            showToast("请勾选底部我同意蘑菇宝服务协议");
            return;
        }

        // The form is copied into mogobaoInfo and the channel is recorded before caching, so the
        // cached JSON under the per-order key matches what is being submitted. A failure to
        // serialize or write is ignored and does not stop the request.
        fillMogobaoInfo();
        mogobaoInfo.loanRenterChannel = channelType;
        // 先保存信息
        try {
            final String json = JSON.toJSONString(mogobaoInfo);
            CommonUtils.writeCache(activity, UserSession.CACHE_PREFIX + "mogobao_info" + orderId, json);
        } catch (Exception e) {
        }

        // The cache is already written at this point, even if this request later fails, so
        // loadInfoTask can restore the form on the next visit for the same order.
        submitBankCard();
    }

    /**
     * Returns mogobaoInfo to the calling activity under the same key it was received with, then
     * closes the host activity. It is called only from the success paths of the two bind requests.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_key_intent_mogobao_info", mogobaoInfo);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Creates mogobaoInfo and each nested object on demand, then overwrites the fields that the
     * form backs. Other fields, such as the photo paths and URLs, are left untouched.
     */
    private void fillMogobaoInfo() {
        if (mogobaoInfo == null) {
            mogobaoInfo = new MogoBaoInfoVo();
        }
        if (mogobaoInfo.bankingCard == null) {
            mogobaoInfo.bankingCard = new BankingCardVo();
        }
        // Text fields are trimmed here, so a typed " 6222 " is stored as "6222". Picker fields
        // take the stored keys, which stay null when nothing was picked.
        mogobaoInfo.bankingCard.bankBranch = bankBranchKey;
        mogobaoInfo.bankingCard.account = tiBankCardNumber.getEditTextString().trim();
        mogobaoInfo.bankingCard.cellphone = tiBankCardPhone.getEditTextString().trim();

        if (mogobaoInfo.morePersonalInfo == null) {
            mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
        }
        mogobaoInfo.morePersonalInfo.education = educationKey;
        mogobaoInfo.morePersonalInfo.married = maritalKey;
        mogobaoInfo.morePersonalInfo.email = tiEmail.getEditTextString().trim();

        if (mogobaoInfo.company == null) {
            mogobaoInfo.company = new CompanyVo();
        }
        mogobaoInfo.company.companyName = tiCompanyName.getEditTextString().trim();
        // The phone widget supplies its combined content plus the area code and the number as
        // separate values. Only the two separate parts are used to refill the widget on restore.
        mogobaoInfo.company.companyTel = opiCompanyPhone.getPhoneContent();
        mogobaoInfo.company.companyTelAreaCode = opiCompanyPhone.getPhoneAreaCode();
        mogobaoInfo.company.companyTelFixedPhone = opiCompanyPhone.getPhoneFixedCode();
        mogobaoInfo.company.companyaddress = tiCompanyAddress.getEditTextString().trim();
        mogobaoInfo.company.industry = industryKey;
        mogobaoInfo.company.position = positionKey;
        mogobaoInfo.company.income = incomeKey;

        if (mogobaoInfo.contacts == null) {
            mogobaoInfo.contacts = new ContactVo();
        }
        mogobaoInfo.contacts.contactName = tiContactName.getEditTextString().trim();
        mogobaoInfo.contacts.contactMobile = tiContactPhone.getEditTextString().trim();
    }

    private boolean validateAll() {
        // focusView is cleared so that only the first invalid view found in this run gets focus
        // and an animation.
        focusView = null;
        boolean pass = true;
        // All three validators run with no short-circuit, so every failing section gets marked.
        // The order matters: validatePhotos reads bankValid, and validateContact reads bankValid
        // and photoValid, to decide whether they may claim focusView.
        boolean bankPass = validateBankInfo(true);
        boolean photoPass = validatePhotos(true);
        boolean contactPass = validateContact(true);
        // A failing section is expanded and shown as editing only if it was collapsed. The flag is
        // then set either way, so the next header click toggles from the right state.
        if (!bankPass) {
            pass = false;
            if (!realNameExpanded) {
                setExpandState(titleRealNameAuth, true);
                titleRealNameAuth.setEditing("实名认证（必填）","");
            }
            realNameExpanded = true;
        }
        if (!photoPass) {
            pass = false;
            if (!photoAuthExpanded) {
                setExpandState(titlePhotoAuth, true);
                titlePhotoAuth.setEditing("照片认证（必填）", "");
            }
            photoAuthExpanded = true;
        }
        if (!contactPass) {
            pass = false;
            if (!idInfoExpanded) {
                setExpandState(titleIdInfo, true);
                titleIdInfo.setEditing("身份信息（部分必填）", "");
            }
            idInfoExpanded = true;
        }

        // Focus and the error animation are applied 300 ms later, and the action depends on the
        // view's type. The two photo tips get a pulse that scales between 0.8 and 1.15 instead.
        if (focusView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (focusView instanceof TextInputTitleWithTipLayout) {
                        ((TextInputTitleWithTipLayout)focusView).requestInputFocus();
                        ((TextInputTitleWithTipLayout)focusView).startErrorAnimation();
                    } else if (focusView instanceof OfficePhoneInputTitleWithTipLayout) {
                        ((OfficePhoneInputTitleWithTipLayout)focusView).requestInputFocus();
                        ((OfficePhoneInputTitleWithTipLayout)focusView).startErrorAnimation();
                    } else if (focusView == tvPhotoOneTip || focusView == tvPhotoTwoTip) {
                        Utils.getPulseAnimator(focusView, 0.8f, 1.15f).start();
                    } else if (focusView instanceof TextSpinnerItemLayout) {
                        ((TextSpinnerItemLayout)focusView).startErrorAnimation();
                    }
                }
            }, 300L);
        }

        return pass;
    }

    // 只标记第一个无效的view
    private void markInvalidView(View view, boolean condition, boolean call) {
        // condition receives the caller's running pass flag, so a view is marked only when every
        // earlier check in that validator passed. call says whether this section may claim focus
        // at all. Example: an empty bank key marks tsBank and turns pass false; a bad card number
        // after that calls with condition false and is skipped.
        if (condition && call) {
            focusView = view;
        }
    }

    /**
     * Checks the bank key and both bank inputs, showing errors when call is true, and keeps the
     * result in bankValid for the later validators. The bank section is checked first and may
     * always claim focus. Its two inputs pass true as the focus flag even when call is false.
     */
    private boolean validateBankInfo(boolean call) {
        boolean pass = true;
        // A null or empty key means no bank was picked. The hint turns red only when errors are
        // meant to be shown.
        if (TextUtils.isEmpty(bankBranchKey)) {
            if (call) {
                tsBank.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markInvalidView(tsBank, true, true);
            }
            pass = false;
        }
        if (!tiBankCardNumber.checkInput(call)) {
            markInvalidView(tiBankCardNumber, pass, true);
            pass = false;
        }
        if (!tiBankCardPhone.checkInput(call)) {
            markInvalidView(tiBankCardPhone, pass, true);
            pass = false;
        }

        // Stored so that validatePhotos and validateContact claim focus only when every section
        // checked before theirs passed.
        bankValid = pass;
        return pass;
    }

    /**
     * Results of the latest run of each validator. The following validators read them, so each
     * value is only meaningful after its own validator has run.
     */
    boolean bankValid;
    boolean photoValid;
    boolean contactValid;
    private boolean validatePhotos(boolean call) {
        boolean pass = true;
        // Photos may claim focus only when the bank section passed, so the first invalid view in
        // section order wins.
        boolean markFocus = bankValid;
        // A slot counts as filled when its ImageView has a drawable, or when mogobaoInfo holds a
        // local path or a URL for it. The second test lets a restored form pass while its images
        // are still loading.
        if (ivPhotoOne.getDrawable() == null &&
                (mogobaoInfo == null || mogobaoInfo.morePersonalInfo == null || (
                        TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.idPhoto) &&
                        TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.idPhotoURL)))) {
            if (call) {
                rlPhotoOne.setBackgroundResource(R.mipmap.bg_photo_idcard);
                tvPhotoOneTip.setVisibility(View.VISIBLE);
                markInvalidView(tvPhotoOneTip, true, markFocus);
            }
            pass = false;
        }
        if (ivPhotoTwo.getDrawable() == null &&
                (mogobaoInfo == null || mogobaoInfo.morePersonalInfo == null ||
                        (TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.twoPartiesPhoto) &&
                        TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.twoPartiesPhotoUrl)))) {
            if (call) {
                rlPhotoTwo.setBackgroundResource(R.mipmap.bg_photo_idcard);
                tvPhotoTwoTip.setVisibility(View.VISIBLE);
                // pass is still true here only if the front photo passed, so the back tip is
                // marked only when it is the first missing photo.
                markInvalidView(tvPhotoTwoTip, pass, markFocus);
            }
            pass = false;
        }
        photoValid = pass;
        return pass;
    }

    private boolean validateContact(boolean call) {
        boolean pass = true;
        boolean markFocus;
        // Contacts may claim focus only when both the bank and the photo sections passed.
        if (bankValid && photoValid) {
            markFocus = true;
        } else {
            markFocus = false;
        }
        // The contact name and phone are required, and the phone check shows its own message when
        // it fails.
        if (!tiContactName.checkInput(call))  {
            markInvalidView(tiContactName, true, markFocus);
            pass = false;
        }
        if (!tiContactPhone.checkInputWithTip(call, "请输入正确的联系人手机号"))  {
            markInvalidView(tiContactPhone, pass, markFocus);
            pass = false;
        }
        // Email is optional and is checked only when its trimmed text is not empty. For example,
        // input made only of spaces counts as empty and passes.
        if (!TextUtils.isEmpty(tiEmail.getEditTextString().trim())) {
            if (!tiEmail.checkInput(call)) {
                markInvalidView(tiEmail, pass, markFocus);
                pass = false;
            }
        }
        contactValid = pass;
        return pass;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // Each picker case opens the dictionary picker with a dictionary flag and the current
            // entry, under a request code that onActivityResult maps back: 288 for bank, 276
            // education, 277 marital status, 279 industry, 280 position and 281 income.
            case R.id.ts_bank:
                Intent bankIntent = new Intent(activity, CommonDictInfoPickerActivity.class);
                bankIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "loanJycSupportBankList");
                bankIntent.putExtra("bundle_key_intent_common_picker_dict_data", bankDict);
                startActivityForResult(bankIntent, 288);
                break;
            // The slot index is set before pickPhoto because handlePhotoResult uses it, not the
            // event, to choose between front and back.
            case R.id.rl_photo_one:
                selectedPhotoIndex = 0;
                photoPicker.pickPhoto(this, activity, photoWidth, photoHeight);
                break;
            case R.id.rl_photo_two:
                selectedPhotoIndex = 1;
                photoPicker.pickPhoto(this, activity, photoWidth, photoHeight);
                break;
            case R.id.ts_education:
                Intent eduIntent = new Intent(activity, CommonDictInfoPickerActivity.class);
                eduIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "educationalBackground");
                eduIntent.putExtra("bundle_key_intent_common_picker_dict_data", educationDict);
                startActivityForResult(eduIntent, 276);
                break;
            case R.id.ts_marital_status:
                Intent marriedIntent = new Intent(activity, CommonDictInfoPickerActivity.class);
                marriedIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "married");
                marriedIntent.putExtra("bundle_key_intent_common_picker_dict_data", marriedDict);
                startActivityForResult(marriedIntent, 277);
                break;
            case R.id.ts_company_profession:
                Intent industryIntent = new Intent(activity, CommonDictInfoPickerActivity.class);
                industryIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "industry");
                industryIntent.putExtra("bundle_key_intent_common_picker_dict_data", industryDict);
                startActivityForResult(industryIntent, 279);
                break;
            case R.id.ts_company_position:
                Intent positionIntent = new Intent(activity, CommonDictInfoPickerActivity.class);
                positionIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "position");
                positionIntent.putExtra("bundle_key_intent_common_picker_dict_data", positionDict);
                startActivityForResult(positionIntent, 280);
                break;
            case R.id.ts_company_monthly:
                Intent incomeIntent = new Intent(activity, CommonDictInfoPickerActivity.class);
                incomeIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "income");
                incomeIntent.putExtra("bundle_key_intent_common_picker_dict_data", incomeDict);
                startActivityForResult(incomeIntent, 281);
                break;
            case R.id.tv_mogobao_contract_link:
                // Opens the agreement page through an implicit action with title, url and id
                // extras. It only works if some activity is registered for that action.
                Intent i = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                i.putExtra("title", "蘑菇宝分期协议");
                i.putExtra("url", "oblabex-renter/securityH5/installment");
                i.putExtra("id", String.valueOf(3));
                startActivity(i);
                break;
            // Each header click toggles its section. Collapsing revalidates the section with
            // errors shown and sets status 2 on pass or 1 on fail; expanding shows the editing
            // state.
            case R.id.title_realNameAuth:
                setExpandState(titleRealNameAuth, !realNameExpanded);
                // This just negates the flag. It is flipped after setExpandState has already used
                // the old value to compute the new state.
                realNameExpanded = !realNameExpanded ? true : false;
                if (realNameExpanded) {
                    titleRealNameAuth.setEditing("实名认证（必填）", "");
                } else {
                    if (validateBankInfo(true)) {
                        titleRealNameAuth.setStatus(2, "实名认证（必填）", "");
                    } else {
                        titleRealNameAuth.setStatus(1, "实名认证（必填）", "");
                    }
                }
                break;
            case R.id.title_photoAuth:
                setExpandState(titlePhotoAuth, !photoAuthExpanded);
                photoAuthExpanded = !photoAuthExpanded ? true : false;
                if (photoAuthExpanded) {
                    titlePhotoAuth.setEditing("照片认证（必填）", "");
                } else {
                    if (validatePhotos(true)) {
                        titlePhotoAuth.setStatus(2, "照片认证（必填）", "");
                    } else {
                        titlePhotoAuth.setStatus(1, "照片认证（必填）", "");
                    }
                }
                break;
            case R.id.title_idInfo:
                setExpandState(titleIdInfo, !idInfoExpanded);
                idInfoExpanded = !idInfoExpanded ? true : false;
                if (idInfoExpanded) {
                    titleIdInfo.setEditing("身份信息（部分必填）", "");
                } else {
                    if (validateContact(true)) {
                        titleIdInfo.setStatus(2, "身份信息（部分必填）", "");
                    } else {
                        titleIdInfo.setStatus(1, "身份信息（部分必填）", "");
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are handled whenever data is present, whatever the resultCode is. A null
        // dictionary entry leaves the previous choice in place.
        if (data != null) {
            switch (requestCode) {
                case 276:
                    // Keeping the entry lets the picker preselect it next time, and its keyPro
                    // feeds fillMogobaoInfo. value is used only as the display text.
                    educationDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (educationDict != null) {
                        educationKey = educationDict.keyPro;
                        tsEducation.setTvSpinnerContent(educationDict.value);
                    }
                    break;
                case 277:
                    marriedDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (marriedDict != null) {
                        maritalKey = marriedDict.keyPro;
                        tsMaritalStatus.setTvSpinnerContent(marriedDict.value);
                    }
                    break;
                case 279:
                    industryDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (industryDict != null) {
                        industryKey = industryDict.keyPro;
                        tsCompanyProfession.setTvSpinnerContent(industryDict.value);
                    }
                    break;
                case 281:
                    incomeDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (incomeDict != null) {
                        incomeKey = incomeDict.keyPro;
                        tsCompanyMonthly.setTvSpinnerContent(incomeDict.value);
                    }
                    break;
                case 280:
                    positionDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (positionDict != null) {
                        positionKey = positionDict.keyPro;
                        tsCompanyPosition.setTvSpinnerContent(positionDict.value);
                    }
                    break;
                case 288:
                    bankDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (bankDict != null) {
                        bankBranchKey = bankDict.keyPro;
                        tsBank.setTvSpinnerContent(bankDict.value);
                    }
                    break;
                // Codes 296 and 297 both schedule PictureOpenTask 2000 ms later with the returned
                // data. Only the latest task is kept in pictureOpenTask, and that is the one
                // onDestroy cancels.
                case 296:
                case 297:
                    Log.e(tag, "..........");

                    // 延迟后打开图片预览
                    pictureOpenTask = new PictureOpenTask(data);
                    handler.postDelayed(pictureOpenTask, 2000);

                    break;
            }
        }
    }

    /**
     * Holds the last scheduled preview so it can be removed from handler before it fires after
     * destruction.
     */
    PictureOpenTask pictureOpenTask = null;

    /**
     * Delivered on the main thread, so handlePhotoResult can update views directly. The slot is
     * chosen from selectedPhotoIndex.
     */
    public void onEventMainThread(PhotoEvent event) {
        handlePhotoResult(event.bitmap, event.type);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Unregistering pairs with the register call in onCreate. A pending preview is removed so it
     * cannot start an activity for a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(activity);
        if (pictureOpenTask != null) {
            handler.removeCallbacks(pictureOpenTask);
        }
    }


/* ************************ 逻辑辅助方法 ************************/

    View focusView = null;

    /**
     * The background step loads the cached form only when no info object came from the Intent or
     * saved state, then looks up each stored key in the local dictionary tables. onPostExecute
     * runs on the main thread and fills the widgets and header statuses. A missing or unparsable
     * cache leaves mogobaoInfo null, and then nothing is filled.
     */
    AsyncTask loadInfoTask = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] params) {
            if (mogobaoInfo == null) {
                MogoBaoInfoVo infoVo = null;
                try {
                    // The key is the prefix plus the order id, the same key submitMogobao writes,
                    // so each order has its own saved form. Read and parse errors are ignored.
                    final String infoString = CommonUtils.readCache(activity, UserSession.CACHE_PREFIX + "mogobao_info" + orderId);
                    infoVo = JSON.parseObject(infoString, MogoBaoInfoVo.class);
                } catch (Exception e) {
                }
                if (infoVo != null) {
                    mogobaoInfo = infoVo;
                }
            }
            // The dictionary lookups happen off the main thread, and only non-null stored keys are
            // looked up.
            if (mogobaoInfo != null) {
                if (mogobaoInfo.bankingCard != null && mogobaoInfo.bankingCard.bankBranch != null) {
                    bankDict =
                            CommDictionaryHelper.findByKey(activity,
                                    "loanJycSupportBankList",
                                    mogobaoInfo.bankingCard.bankBranch);
                }
                if (mogobaoInfo.morePersonalInfo != null) {
                    if (mogobaoInfo.morePersonalInfo.education != null) {
                        educationDict =
                                CommDictionaryHelper.findByKey(activity,
                                        "educationalBackground",
                                        mogobaoInfo.morePersonalInfo.education);
                    }
                    if (mogobaoInfo.morePersonalInfo.married != null) {
                        marriedDict =
                                CommDictionaryHelper.findByKey(activity, "married",
                                mogobaoInfo.morePersonalInfo.married);
                    }
                }
                if (mogobaoInfo.company != null) {
                    if (mogobaoInfo.company.industry != null) {
                        industryDict =
                                CommDictionaryHelper.findByKey(activity,
                                        "industry",
                                        mogobaoInfo.company.industry);
                    }
                    if (mogobaoInfo.company.position != null) {
                        positionDict =
                                CommDictionaryHelper.findByKey(activity,
                                        "position",
                                        mogobaoInfo.company.position);
                    }
                    if (mogobaoInfo.company.income != null) {
                        incomeDict =
                                CommDictionaryHelper.findByKey(activity,
                                        "income",
                                        mogobaoInfo.company.income);
                    }
                }
            }
            return null;
        }

        // Keys are rebuilt from the looked-up entries rather than copied from mogobaoInfo. A
        // stored key whose entry was not found therefore stays unset, and for the bank that makes
        // validation fail.
        @Override
        protected void onPostExecute(Object o) {
            if (mogobaoInfo != null) {
                if (mogobaoInfo.bankingCard != null) {
                    if (bankDict != null) {
                        bankBranchKey = bankDict.keyPro;
                        tsBank.setTvSpinnerContent(bankDict.value);
                    }
                    tiBankCardNumber.setEditText(mogobaoInfo.bankingCard.account);
                    tiBankCardPhone.setEditText(mogobaoInfo.bankingCard.cellphone);
                }
                if (mogobaoInfo.morePersonalInfo != null) {
                    // Both photos load asynchronously. validatePhotos further down still passes,
                    // because it also accepts a stored path or URL.
                    loadFrontPhoto();
                    loadBackPhoto();
                    if (educationDict != null) {
                        educationKey = educationDict.keyPro;
                        tsEducation.setTvSpinnerContent(educationDict.value);
                    }
                    if (marriedDict != null) {
                        maritalKey = marriedDict.keyPro;
                        tsMaritalStatus.setTvSpinnerContent(marriedDict.value);
                    }
                    tiEmail.setEditText(mogobaoInfo.morePersonalInfo.email);
                    // This contact check runs before the contact fields are refilled further down.
                    // The check at the end of this method can therefore replace the status set
                    // here.
                    if (!idInfoExpanded) {
                        if (validateContact(true)) {
                            titleIdInfo.setStatus(2, "身份信息（部分必填）", "");
                        } else {
                            titleIdInfo.setStatus(1, "身份信息（部分必填）", "");
                        }
                    }
                }
                if (mogobaoInfo.company != null) {
                    tiCompanyName.setEditText(mogobaoInfo.company.companyName);
                    opiCompanyPhone.setPhoneAreaCode(mogobaoInfo.company.companyTelAreaCode);
                    opiCompanyPhone.setPhoneFixedCode(mogobaoInfo.company.companyTelFixedPhone);
                    tiCompanyAddress.setEditText(mogobaoInfo.company.companyaddress);
                    if (industryDict != null) {
                        industryKey = industryDict.keyPro;
                        tsCompanyProfession.setTvSpinnerContent(industryDict.value);
                    }
                    if (positionDict != null) {
                        positionKey = positionDict.keyPro;
                        tsCompanyPosition.setTvSpinnerContent(positionDict.value);
                    }
                    if (incomeDict != null) {
                        incomeKey = incomeDict.keyPro;
                        tsCompanyMonthly.setTvSpinnerContent(incomeDict.value);
                    }
                }
                if (mogobaoInfo.contacts != null) {
                    tiContactName.setEditText(mogobaoInfo.contacts.contactName);
                    tiContactPhone.setEditText(mogobaoInfo.contacts.contactMobile);
                }

                // A section that was already expanded is expanded again. Otherwise the section is
                // validated with errors shown and gets status 2 on pass or 1 on fail. Bank runs
                // first, so the flags the later validators use for focus are set in time.
                if (realNameExpanded) {
                    setExpandState(titleRealNameAuth, true);
                } else {
                    if (validateBankInfo(true)) {
                        titleRealNameAuth.setStatus(2, "实名认证（必填）", "");
                    } else {
                        titleRealNameAuth.setStatus(1, "实名认证（必填）", "");
                    }
                }
                if (photoAuthExpanded) {
                    setExpandState(titlePhotoAuth, true);
                } else {
                    if (validatePhotos(true)) {
                        titlePhotoAuth.setStatus(2, "照片认证（必填）", "");
                    } else {
                        titlePhotoAuth.setStatus(1, "照片认证（必填）", "");
                    }
                }
                if (idInfoExpanded) {
                    setExpandState(titleIdInfo, true);
                } else {
                    if (validateContact(true)) {
                        titleIdInfo.setStatus(2, "身份信息（部分必填）", "");
                    } else {
                        titleIdInfo.setStatus(1, "身份信息（部分必填）", "");
                    }
                }
            }
        }
    };

    /**
     * Expansion state of the three sections. They start collapsed, are flipped by header clicks,
     * and are forced true by validateAll for failing sections.
     */
    boolean realNameExpanded = false;
    boolean photoAuthExpanded = false;
    boolean idInfoExpanded = false;

    /**
     * Each header's direct parent must be an ExpandCollapseLayoutExt; any other parent makes this
     * cast throw ClassCastException.
     */
    private void setExpandState(View view, boolean expanded) {
        ExpandCollapseLayoutExt parent = (ExpandCollapseLayoutExt) view.getParent();
        parent.setExpanded(expanded);
    }

    /**
     * The scroll is posted so it runs after the current click handling returns, not inside it.
     */
    private void scrollToBottom() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Created when the fragment is constructed, so it uses that thread's looper. It runs the focus
     * animations, the scroll and the delayed previews.
     */
    Handler handler = new Handler();

    /**
     * A null bitmap is ignored. Files go under STORAGE_DIR + "thumbnails" in the app's private files
     * dir when external storage is mounted, else to the app cache dir. The directory must end with a separator, because
     * the filename is appended directly.
     */
    private void handlePhotoResult(Bitmap bitmap, int type) {
        if (bitmap != null) {
            String filename = dateFormat.format(new Date());
            String directory = null;
            if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                directory = activity.getFilesDir().getPath() + UserSession.STORAGE_DIR + "thumbnails" + File.separator;
                File folder = new File(directory);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                directory = AppFileUtil.getCacheDirPath(activity);
            }

            // The views and the stored path are updated right away while the file is written in
            // the background. mogobaoInfo therefore points at the path before the write finishes,
            // whatever its outcome.
            if (selectedPhotoIndex == 0) {
                filename = "mogobaofrontidphoto" + filename + ".png";
                String filePath = directory + filename;
                ivPhotoOne.setVisibility(View.VISIBLE);
                ivPhotoOne.setImageBitmap(bitmap);
                rlPhotoOne.setBackgroundColor(Color.WHITE);
                llPhotoOneIndicator.setVisibility(View.GONE);
                tvPhotoOneTip.setVisibility(View.GONE);
                // The bitmap is written to filePath on a worker thread, with 100 passed as the
                // quality.
                new SaveBitmapTask(bitmap).execute(new String[]{filePath});

                // Either branch leaves a non-null morePersonalInfo to hold the path.
                // validatePhotos, the cache and loadFrontPhoto later rely on that path.
                if (mogobaoInfo == null) {
                    mogobaoInfo = new MogoBaoInfoVo();
                    mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                } else if (mogobaoInfo.morePersonalInfo == null) {
                    mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                }
                mogobaoInfo.morePersonalInfo.idPhoto = filePath;
            } else if (selectedPhotoIndex == 1) {
                filename = "mogobaobackidphoto" + filename + ".png";
                String filePath = directory + filename;
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoTwo.setImageBitmap(bitmap);
                rlPhotoTwo.setBackgroundColor(Color.WHITE);
                llPhotoTwoIndicator.setVisibility(View.GONE);
                tvPhotoTwoTip.setVisibility(View.GONE);
                new SaveBitmapTask(bitmap).execute(new String[]{filePath});

                if (mogobaoInfo == null) {
                    mogobaoInfo = new MogoBaoInfoVo();
                    mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                } else if (mogobaoInfo.morePersonalInfo == null) {
                    mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                }
                mogobaoInfo.morePersonalInfo.twoPartiesPhoto = filePath;
            }
        }
    }

    /**
     * A local path takes precedence over a URL when both are set. A local file is decoded in
     * LoadImageTask, and a null bitmap falls back to the empty-slot look. A URL goes through
     * Glide: the slot is shown as filled before the load and reset to the empty look if the load
     * fails.
     */
    public void loadFrontPhoto() {
        if (mogobaoInfo == null || mogobaoInfo.morePersonalInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.idPhoto)) {
            LoadImageTask task = new LoadImageTask(ivPhotoOne) {
                @Override
                protected void onPostExecute(Object o) {
                    showBitmap((Bitmap) o);
                }

                @Override
                protected void showBitmap(Bitmap bitmap) {
                    super.showBitmap(bitmap);

                    if (bitmap != null) {
                        rlPhotoOne.setBackgroundColor(Color.WHITE);
                        ivPhotoOne.setVisibility(View.VISIBLE);
                        llPhotoOneIndicator.setVisibility(View.GONE);
                        ivPhotoOne.setImageBitmap(bitmap);
                    } else {
                        rlPhotoOne.setBackgroundResource(R.mipmap.bg_photo_idcard);
                        ivPhotoOne.setVisibility(View.GONE);
                        llPhotoOneIndicator.setVisibility(View.VISIBLE);
                    }
                }
            };
            task.execute(mogobaoInfo.morePersonalInfo.idPhoto);
        } else if (!TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.idPhotoURL)) {
            rlPhotoOne.setBackgroundColor(Color.WHITE);
            ivPhotoOne.setVisibility(View.VISIBLE);
            llPhotoOneIndicator.setVisibility(View.GONE);

            Glide.with(this)
                    .load(mogobaoInfo.morePersonalInfo.idPhotoURL)
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                            showToast("加载身份证正面照失败");
                            // The failed target is kept in frontPhotoTarget. Returning false
                            // leaves Glide to continue its own failure handling.
                            frontPhotoTarget = target;
                            rlPhotoOne.setBackgroundResource(R.mipmap.bg_photo_idcard);
                            ivPhotoOne.setVisibility(View.GONE);
                            llPhotoOneIndicator.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                            if (bitmap != null) {
                                rlPhotoOne.setBackgroundColor(Color.WHITE);
                                ivPhotoOne.setVisibility(View.VISIBLE);
                                llPhotoOneIndicator.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    })
                    .into(ivPhotoOne);
        }
    }

    /**
     * Same flow as loadFrontPhoto, but for the back slot, using twoPartiesPhoto and
     * twoPartiesPhotoUrl.
     */
    public void loadBackPhoto() {
        if (mogobaoInfo == null || mogobaoInfo.morePersonalInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.twoPartiesPhoto)) {
            Logger.d(tag, "twoPartiesPhoto = " + mogobaoInfo.morePersonalInfo.twoPartiesPhoto);
            LoadImageTask task = new LoadImageTask(ivPhotoTwo) {
                @Override
                protected void onPostExecute(Object o) {
                    showBitmap((Bitmap) o);
                }

                @Override
                protected void showBitmap(Bitmap bitmap) {
                    super.showBitmap(bitmap);

                    if (bitmap != null) {
                        rlPhotoTwo.setBackgroundColor(Color.WHITE);
                        ivPhotoTwo.setVisibility(View.VISIBLE);
                        llPhotoTwoIndicator.setVisibility(View.GONE);
                        ivPhotoTwo.setImageBitmap(bitmap);
                    } else {
                        rlPhotoTwo.setBackgroundResource(R.mipmap.bg_photo_idcard);
                        ivPhotoTwo.setVisibility(View.GONE);
                        llPhotoTwoIndicator.setVisibility(View.VISIBLE);
                    }
                }
            };
            task.execute(mogobaoInfo.morePersonalInfo.twoPartiesPhoto);
        } else if (!TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.twoPartiesPhotoUrl)) {
            Logger.d(tag, "twoPartiesPhoto = " + mogobaoInfo.morePersonalInfo.twoPartiesPhotoUrl);
            rlPhotoTwo.setBackgroundColor(Color.WHITE);
            ivPhotoTwo.setVisibility(View.VISIBLE);
            llPhotoTwoIndicator.setVisibility(View.GONE);

            Glide.with(this)
                    .load(mogobaoInfo.morePersonalInfo.twoPartiesPhotoUrl)
                    .asBitmap()
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String s, Target<Bitmap> target, boolean b) {
                            showToast("加载身份证背面照失败");
                            backPhotoTarget = target;
                            rlPhotoTwo.setBackgroundResource(R.mipmap.bg_photo_idcard);
                            ivPhotoTwo.setVisibility(View.GONE);
                            llPhotoTwoIndicator.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap bitmap, String s, Target<Bitmap> target, boolean b, boolean b1) {
                            if (bitmap != null) {
                                rlPhotoTwo.setBackgroundColor(Color.WHITE);
                                ivPhotoTwo.setVisibility(View.VISIBLE);
                                llPhotoTwoIndicator.setVisibility(View.GONE);
                            }
                            return false;
                        }
                    })
                    .into(ivPhotoTwo);
        }
    }

    /**
     * 保存图片到文件
     */
    private class SaveBitmapTask extends AsyncTask {
        /**
         * params[0] is the destination path. An IOException is printed, and the task still
         * completes with a null result.
         */
        private String savedPath;
        private Bitmap bitmap;

        public SaveBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return saveBitmap((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            onSaveComplete((Void) o);
        }

        protected Void saveBitmap(String... params) {
            savedPath = params[0];
            try {
                BitmapFileUtils.saveBitmap(MogoApplication.getInstance(), savedPath, bitmap, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Passes the result on to AsyncTask's own onPostExecute, so no further step follows a
         * save.
         */
        protected void onSaveComplete(Void result) {
            super.onPostExecute(result);
        }
    }

    class LoadImageTask extends AsyncTask {
        /**
         * Decodes a file path on a worker thread and sets the bitmap if the ImageView still
         * exists. The weak reference keeps the task from holding the view alive.
         */
        private final WeakReference<ImageView> imageViewRef;
        private Object loadedKey;

        public LoadImageTask(ImageView imageView) {
            imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return decodeImage(params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showBitmap((Bitmap) o);
        }

        /**
         * params[0] is turned into a path with String.valueOf, so a null argument becomes the text
         * "null".
         */
        protected Bitmap decodeImage(Object... params) {
            loadedKey = params[0];
            return BitmapFileUtils.decodeBitmap(String.valueOf(loadedKey));
        }

        /**
         * The anonymous subclasses call this first and then adjust the surrounding views. A null
         * bitmap leaves the ImageView unchanged here.
         */
        protected void showBitmap(Bitmap bitmap) {
            final ImageView imageView = imageViewRef.get();
            if (bitmap != null && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    class PictureOpenTask implements Runnable {
        Intent resultIntent;

        public PictureOpenTask(Intent data) {
            resultIntent = data;
        }

        /**
         * Copies the extras of the returned Intent into a new Intent for PictureImgActivity and
         * starts it from this fragment.
         */
        @Override
        public void run() {
            Bundle bundleExtras = resultIntent.getExtras();
            Intent intent = new Intent(activity, PictureImgActivity.class);
            intent.putExtras(bundleExtras);
            startActivity(intent);
        }
    }

    /**
     * Targets of failed Glide loads for each slot, stored in onException.
     */
    Target<Bitmap> frontPhotoTarget;

    Target<Bitmap> backPhotoTarget;

    /**
     * First bind request, sent with validate set to 1 and no SMS code. Success finishes with the
     * result. Any error opens the SMS dialog for the entered bank phone, and bindBankCard or
     * verifySmsCode continue from there.
     */
    private void submitBankCard() {
        ReqBindBankCard req = new ReqBindBankCard();
        req.validate = 1;
        req.cellphone = tiBankCardPhone.getEditTextString();
        req.realName = tvRenterName.getText().toString();
        req.idCard = tvRenterIdCard.getText().toString();
        req.bankBranch = bankBranchKey;
        req.account = tiBankCardNumber.getEditTextString();

        // The callback's onSuccess and onError run through ProgressSubscriber, which the request
        // chain below subscribes.
        ProgressSubscriber<RespBody<Object>> subscriber = new ProgressSubscriber(activity, new ProgressSubscriber.ApiCallback<RespBody<Object>>() {

            @Override
            public void onSuccess(RespBody<Object> object) {
                finishWithResult();
            }

            @Override
            public void onError(Throwable e) {
                getVerifyHelper().show(tiBankCardPhone.getEditTextString());
            }
        });
        ServiceFactory.create(BankCardApi.class)
                .bindCard(req)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(subscriber);
    }

    /**
     * 验证短信码验证码
     */
    private void verifySmsCode(String smsCode) {

        // req.sms is taken from the dialog's getSms. Any response that reaches onNext marks the
        // dialog as verified, while an error only re-enables resending.
        ReqBindBankCard req = new ReqBindBankCard(smsCode);
        req.realName = tvRenterName.getText().toString();
        req.idCard = tvRenterIdCard.getText().toString();
        req.bankBranch = bankBranchKey;
        req.account = tiBankCardNumber.getEditTextString();
        req.sms = verifyCodeHelper.getSms();
        ServiceFactory.create(BankCardApi.class)
                .verifyCard(req)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(new ApiSubscriber(){
                    @Override
                    public void onNext(Object o) {
                        handleResult((RespBody<Object>)o);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        verifyCodeHelper.setResendEnabled(true);
                    }
                    public void handleResult(RespBody<Object> result) {
                        verifyCodeHelper.onVerifySuccess();
                    }
                });
    }

    /**
     * Second bind request, sent with validate 0 and the SMS code. On success it shows a toast,
     * returns the result and closes the dialog; an error leaves the dialog open.
     */
    private void bindBankCard(String smsCode) {
        ReqBindBankCard req = new ReqBindBankCard(smsCode);
        req.validate = 0;
        req.realName = tvRenterName.getText().toString();
        req.idCard = tvRenterIdCard.getText().toString();
        req.bankBranch = bankBranchKey;
        req.account = tiBankCardNumber.getEditTextString();
        req.sms = verifyCodeHelper.getSms();

        ProgressSubscriber<RespBody<Object>> subscriber = new ProgressSubscriber(activity, new ProgressSubscriber.ApiCallback<RespBody<Object>>() {

            @Override
            public void onSuccess(RespBody<Object> object) {
                showToast("银行卡号码绑定成功！");
                finishWithResult();
                // finish only schedules the end of the activity, so the dialog is still dismissed
                // after the result has been set.
                verifyCodeHelper.dismiss();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        ServiceFactory.create(BankCardApi.class)
                .bindCard(req)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(subscriber);
    }
}
