/*
 * Builds and submits a sign-up form of bank card, two photos, personal, company and
 * emergency-contact data, kept in one MogoBaoInfoVo. onCreate takes the starting model from the
 * launching intent or from saved state. onViewCreated wires the clicks and runs loadInfoTask,
 * which can fall back to a JSON copy cached per orderId, looks up dictionary entries off the main
 * thread and then fills the views. Picker results come back through onActivityResult and photos
 * through an EventBus PhotoEvent. submitBankInfo validates, caches and calls bindCard; its success
 * opens an SMS dialog whose callbacks make the final calls, and a final success hands the model
 * back to the calling activity.
 */
package com.oblabex.renter.business.roomorder.view;

import android.animation.Animator;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.business.roomorder.api.BankCardApi;
import com.oblabex.renter.business.roomorder.router.BankCardPickerTarget;
import com.oblabex.renter.db.CityDictDao;
import com.oblabex.renter.common.db.CommDictionary;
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
import com.oblabex.renter.util.StorageUtils;
import com.oblabex.renter.util.BitmapUtil;
import com.oblabex.renter.util.CommonUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蘑菇宝 签约 自填表单信息
 */
public class AddMogobaoJYCInfoFragment extends BaseFragment implements View.OnClickListener, AddMogobaoFragment {
    /**
     * Request codes that onActivityResult switches on. Each picker result is told apart only by
     * its code, so two sharing a value would be routed to the same branch.
     */
    private static final int REQUEST_CODE_BANK = 0x120;
    private static final int REQUEST_CODE_EDUCATION = 0x114;
    private static final int REQUEST_CODE_MARRIED = 0x115;
    private static final int REQUEST_CODE_PROFESSION = 0x117;
    private static final int REQUEST_CODE_POSITION = 0x118;
    private static final int REQUEST_CODE_MONTHLY = 0x119;
    /**
     * Both photo request codes fall into one branch of onActivityResult, which forwards the result
     * extras to PictureImgActivity.
     */
    private static final int REQUEST_CODE_DETAIL_ADD_PHOTO_RECEIVED = 0x128;
    private static final int REQUEST_CODE_DETAIL_NEW_ADD_PHOTO_RECEIVED = 0x129;
    @BindView(R.id.title_realNameAuth)
    EditInfoStatusLayout titleRealNameAuth;
    @BindView(R.id.title_photoAuth)
    EditInfoStatusLayout titlePhotoAuth;
    @BindView(R.id.title_idInfo)
    EditInfoStatusLayout titleIdInfo;
    @BindView(R.id.ts_bank)
    TextSpinnerItemLayout tsBank;
    @BindView(R.id.ti_bank_card_number)
    TextInputTitleWithTipLayout tiBankCardNumber;
    @BindView(R.id.ti_bank_card_phone)
    TextInputTitleWithTipLayout tiBankCardPhone;
    @BindView(R.id.ts_education)
    TextSpinnerItemLayout tsEducation;
    @BindView(R.id.ts_marital_status)
    TextSpinnerItemLayout tsMaritalStatus;
    @BindView(R.id.ti_email)
    TextInputTitleWithTipLayout tiEmail;
    @BindView(R.id.ti_company_name)
    TextInputTitleWithTipLayout tiCompanyName;
    @BindView(R.id.opi_company_phone)
    OfficePhoneInputTitleWithTipLayout opiCompanyPhone;
    @BindView(R.id.ti_company_address)
    TextInputTitleWithTipLayout tiCompanyAddress;
    @BindView(R.id.ts_company_profession)
    TextSpinnerItemLayout tsCompanyProfession;
    @BindView(R.id.ts_company_position)
    TextSpinnerItemLayout tsCompanyPosition;
    @BindView(R.id.ts_company_monthly)
    TextSpinnerItemLayout tsCompanyMonthly;
    @BindView(R.id.ti_contact_name)
    TextInputTitleWithTipLayout tiContactName;
    @BindView(R.id.ti_contact_phone)
    TextInputTitleWithTipLayout tiContactPhone;
    @BindView(R.id.tv_renter_name)
    TextView tvRenterName;
    @BindView(R.id.tv_renter_idCard)
    TextView tvRenterIdCard;
    @BindView(R.id.iv_photo_one)
    ImageView ivPhotoOne;
    @BindView(R.id.tv_photo_one_tip)
    TextView tvPhotoOneTip;
    @BindView(R.id.iv_photo_two)
    ImageView ivPhotoTwo;
    @BindView(R.id.tv_photo_two_tip)
    TextView tvPhotoTwoTip;
    @BindView(R.id.rl_photo_one)
    RelativeLayout rlPhotoOne;
    @BindView(R.id.rl_photo_two)
    RelativeLayout rlPhotoTwo;
    @BindView(R.id.checkbox_mobogao_contract)
    CheckBox checkboxMobogaoContract;
    @BindView(R.id.tv_mogobao_contract_link)
    TextView tvMogobaoContractLink;
    @BindView(R.id.ll_photo_one_indicator)
    LinearLayout llPhotoOneIndicator;
    @BindView(R.id.ll_photo_two_indicator)
    LinearLayout llPhotoTwoIndicator;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Created lazily by getSmsDialog. requestBindCardWithSms and requestBindCardNoSms read this
     * field directly; they are only reached from the dialog's own listener, so it exists by then.
     */
    BankSmsDialog smsDialog;
    private Unbinder unbinder;
    /**
     * Timestamp used in saved photo file names, to the second, giving names such as
     * mogobaofrontidphoto plus the stamp plus .png.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
    private PhotoPicker photoPicker;
    /**
     * Set in onCreate to the screen width less 30dp and passed to PhotoPicker.pickPhoto together
     * with photoHeight.
     */
    int photoWidth;  // 图片的宽度
    int photoHeight; // 图片的高度
    /**
     * Photo slot the picker was opened for: 0 for the first image, 1 for the second. savePhoto
     * reads it when the bitmap arrives, and onSaveInstanceState keeps it so it survives the
     * fragment being recreated while the picker is open.
     */
    private int selectPhotoPos = 0;  //选中的第几张图片
    /**
     * Supplies the renter name and ID card number shown read-only, which the bind requests later
     * read back from those TextViews.
     */
    MogobaoSignRoomVo signRoomVo;
    /**
     * Form model. It comes from the intent, saved state or the local cache, is rewritten by
     * collectForm and savePhoto, and is returned by finishWithResult.
     */
    MogoBaoInfoVo mogoBaoInfo;
    /**
     * Part of the cache key under which submitBankInfo stores the form and loadInfoTask reads it
     * back.
     */
    private String orderId;
    /**
     * When true, initListeners locks the bank, card number and card phone fields; they are still
     * filled from the model.
     */
    private boolean modifyMode;

    /**
     * Registers on EventBus here so PhotoEvent reaches onEventMainThread; onDestroy unregisters.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        EventBus.getDefault().register(this);

        photoPicker = PhotoPicker.getInstance();
        // Worked example: a 1080px-wide screen at density 3 gives 1080 - 90 = 990px wide, and
        // 300dp gives 900px high.
        photoWidth = CommonUtils.getScreenWidth(activity) - CommonUtils.dp2px(activity, 30.0F);
        photoHeight = CommonUtils.dp2px(activity, 300.0F);

        Intent intent = activity.getIntent();
        if (intent != null) {
            signRoomVo = intent.getParcelableExtra("bundle_key_intent_mogobao_sign_room_info");
            mogoBaoInfo = intent.getParcelableExtra("bundle_key_intent_mogobao_info");
            modifyMode = intent.getBooleanExtra("bundle_key_intent_mogobao_info_modify", false);
            orderId = intent.getStringExtra("bundle_key_order_id");
        }
        // Saved state is read after the intent, so a model saved during recreation, which holds
        // the user's edits, replaces the one from the intent.
        if (savedInstanceState != null) {
            Logger.d(TAG, "restoreInstanceState");
            selectPhotoPos = savedInstanceState.getInt("selectPhotoPos");
            mogoBaoInfo = savedInstanceState.getParcelable("mogoBaoInfoVo");
        }
    }

    /**
     * Runs collectForm before saving so text typed but not yet submitted is stored in the
     * parcelled model. collectForm also creates any missing sections.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d(TAG, "onSaveInstanceState");

        outState.putInt("selectPhotoPos", selectPhotoPos);

        collectForm();
        outState.putParcelable("mogoBaoInfoVo", mogoBaoInfo);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.d(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_add_mogobao_jyc_info, container, false);
        // The Unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(TAG, "onViewCreated");

        // Listeners and initial statuses are set first; initData then starts loadInfoTask, whose
        // onPostExecute overwrites those statuses once data is loaded.
        initListeners();
        initData();
    }

    private void initListeners() {
        // Each section header starts with status 0. Later code sets 2 when its check passes and 1
        // when it fails.
        titleRealNameAuth.setStatus(0, getString(R.string.roomorder_true_name), "");
        titleRealNameAuth.setOnClickListener(this);
        titlePhotoAuth.setStatus(0, getString(R.string.roomorder_true_picture), "");
        titlePhotoAuth.setOnClickListener(this);
        titleIdInfo.setStatus(0, getString(R.string.roomorder_true_identity), "");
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

        // In modify mode the bank section is shown but cannot be changed, so the card already
        // bound keeps its values.
        if (modifyMode) {
            tsBank.setEnabled(false);
            tiBankCardNumber.setViewEditable(false);
            tiBankCardPhone.setViewEditable(false);
        }
    }

    /**
     * Shows the renter name and ID card from signRoomVo, then starts loading the rest of the form.
     * If signRoomVo is null those TextViews keep their layout text, and the bind requests send
     * that text.
     */
    private void initData() {
        if (signRoomVo != null) {
            tvRenterName.setText(signRoomVo.renterName);
            tvRenterIdCard.setText(signRoomVo.renterIdCard);
        }
        // loadInfoTask is a single AsyncTask instance. An AsyncTask can be executed once; a second
        // execute on the same instance throws IllegalStateException.
        loadInfoTask.execute();
    }

    /**
     * Creates the SMS dialog once. Its onSubmit runs the final bind with the code
     * (requestBindCardNoSms), onRequestSms runs verifyBindCard (requestBindCardWithSms), and
     * onClose just closes it.
     */
    private BankSmsDialog getSmsDialog() {
        if (smsDialog == null) {
            smsDialog = new BankSmsDialog(activity, new BankSmsDialog.SmsDialogListener() {
                @Override public void onClose() {
                    smsDialog.close();
                }

                @Override public void onSubmit(String phone) {
                    requestBindCardNoSms(phone);
                }

                @Override public void onRequestSms(String phone) {
                    requestBindCardWithSms(phone);
                }
            });
        }
        return smsDialog;
    }

    /**
     * Currently selected dictionary entry per picker. Each is passed back to its picker as the
     * current choice; its keyPro goes into the matching code field below, which collectForm sends
     * and the checks read.
     */
    private CommDictionary bankDict, educationDict, marriedDict, industryDict, positionDict, incomeDict;
    String bankBranchCode, educationCode, marriedCode, industryCode, positionCode, incomeCode;
    /**
     * doInBackground only reads the cache and the dictionary DAO and assigns fields; every view
     * update waits for onPostExecute on the main thread.
     */
    AsyncTask loadInfoTask = new AsyncTask() {

        @Override protected Object doInBackground(Object[] params) {
            //mogoBaoInfo == null 可能通过intent拿到的参数为空，直接从本地取数据
            if (mogoBaoInfo == null) {
                MogoBaoInfoVo vo = null;
                String mogobaoInfoStr = null;
                try {
                    mogobaoInfoStr = CommonUtils.readCache(activity, UserSession.KEY_PREFIX + "mogobao_info" + orderId);
                    vo = JSON.parseObject(mogobaoInfoStr,MogoBaoInfoVo.class);
                } catch (Exception ignored) {
                }
                if (vo != null) {
                    mogoBaoInfo = vo;
                }
            }

            if (mogoBaoInfo != null) {
                if (mogoBaoInfo.bankingCard != null && mogoBaoInfo.bankingCard.bankBranch != null) {
                    // Each stored code is turned back into a full dictionary entry (display value
                    // plus keyPro) by dictionary name. A lookup only runs when its code is
                    // non-null, so unset fields leave their entry null.
                    bankDict = CityDictDao.getDict("loanJycSupportBankList", mogoBaoInfo.bankingCard.bankBranch);
                }
                if (mogoBaoInfo.morePersonalInfo != null) {
                    if (mogoBaoInfo.morePersonalInfo.education != null) {
                        educationDict = CityDictDao.getDict("educationalBackground", mogoBaoInfo.morePersonalInfo.education);
                    }
                    if (mogoBaoInfo.morePersonalInfo.married != null) {
                        marriedDict = CityDictDao.getDict("married", mogoBaoInfo.morePersonalInfo.married);
                    }
                }

                if (mogoBaoInfo.company != null) {
                    if (mogoBaoInfo.company.industry != null) {
                        industryDict = CityDictDao.getDict("industry", mogoBaoInfo.company.industry);
                    }
                    if (mogoBaoInfo.company.position != null) {
                        positionDict = CityDictDao.getDict("position", mogoBaoInfo.company.position);
                    }
                    if (mogoBaoInfo.company.income != null) {
                        incomeDict = CityDictDao.getDict("income", mogoBaoInfo.company.income);
                    }
                }
            }

            return null;
        }

        @Override protected void onPostExecute(Object o) {
            // With no model the headers keep status 0 from initListeners and every field stays
            // empty.
            if (mogoBaoInfo != null) {

                if (mogoBaoInfo.bankingCard != null) {
                    if (bankDict != null) {
                        // Restoring bankBranchCode here matters: checkBankInfo treats an empty
                        // bankBranchCode as a missing bank even if the spinner text is set.
                        bankBranchCode = bankDict.keyPro;
                        tsBank.setTvSpinnerContent(bankDict.value);
                    }
                    tiBankCardNumber.setEditText(mogoBaoInfo.bankingCard.account);
                    tiBankCardPhone.setEditText(mogoBaoInfo.bankingCard.cellphone);
                }

                if (mogoBaoInfo.morePersonalInfo != null) {
                    // Photos load only when morePersonalInfo exists. Each method prefers a local
                    // file path over a remote URL.
                    loadPhotoOne();
                    loadPhotoTwo();
                    if (educationDict != null) {
                        educationCode = educationDict.keyPro;
                        tsEducation.setTvSpinnerContent(educationDict.value);
                    }
                    if (marriedDict != null) {
                        marriedCode = marriedDict.keyPro;
                        tsMaritalStatus.setTvSpinnerContent(marriedDict.value);
                    }
                    tiEmail.setEditText(mogoBaoInfo.morePersonalInfo.email);
                    // checkIdInfo(true) is not only a test: on failure it marks the invalid inputs
                    // and may set focusedView. So loading an incomplete saved form already shows
                    // the errors.
                    if (!idInfoExpanded) {
                        if (checkIdInfo(true)) {
                            titleIdInfo.setStatus(2, getString(R.string.roomorder_true_identity), "");
                        } else {
                            titleIdInfo.setStatus(1, getString(R.string.roomorder_true_identity), "");
                        }
                    }
                }
                if (mogoBaoInfo.company != null) {
                    tiCompanyName.setEditText(mogoBaoInfo.company.companyName);
                    opiCompanyPhone.setPhoneAreaCode(mogoBaoInfo.company.companyTelAreaCode);
                    opiCompanyPhone.setPhoneFixedCode(mogoBaoInfo.company.companyTelFixedPhone);
                    tiCompanyAddress.setEditText(mogoBaoInfo.company.companyaddress);
                    if (industryDict != null) {
                        industryCode = industryDict.keyPro;
                        tsCompanyProfession.setTvSpinnerContent(industryDict.value);
                    }
                    if (positionDict != null) {
                        positionCode = positionDict.keyPro;
                        tsCompanyPosition.setTvSpinnerContent(positionDict.value);
                    }
                    if (incomeDict != null) {
                        incomeCode = incomeDict.keyPro;
                        tsCompanyMonthly.setTvSpinnerContent(incomeDict.value);
                    }
                }
                if (mogoBaoInfo.contacts != null) {
                    tiContactName.setEditText(mogoBaoInfo.contacts.contactName);
                    tiContactPhone.setEditText(mogoBaoInfo.contacts.contactMobile);
                }

                // The expanded flags are false on a fresh instance, so normally each header gets
                // status 2 or 1 from its check. The checks run in the order bank, photos, ID
                // because the later ones read this.bankValid and this.photoValid set by the
                // earlier ones.
                if (realNameExpanded) {
                    setExpanded(titleRealNameAuth, true);
                } else if (checkBankInfo(true)) {
                    titleRealNameAuth.setStatus(2, getString(R.string.roomorder_true_name), "");
                } else {
                    titleRealNameAuth.setStatus(1, getString(R.string.roomorder_true_name), "");
                }
                if (photoExpanded) {
                    setExpanded(titlePhotoAuth, true);
                } else if (checkPhotos(true)) {
                    titlePhotoAuth.setStatus(2, getString(R.string.roomorder_true_picture), "");
                } else {
                    titlePhotoAuth.setStatus(1, getString(R.string.roomorder_true_picture), "");
                }
                if (idInfoExpanded) {
                    setExpanded(titleIdInfo, true);
                } else if (checkIdInfo(true)) {
                    titleIdInfo.setStatus(2, getString(R.string.roomorder_true_identity), "");
                } else {
                    titleIdInfo.setStatus(1, getString(R.string.roomorder_true_identity), "");
                }
            }
        }
    };
    /**
     * First invalid field found by the last validation. It is set through the three-argument
     * setExpanded, and validateForm focuses or animates it.
     */
    View focusedView = null;

    /**
     * Entry point for submission. The form must pass validateForm and the agreement checkbox must
     * be ticked before anything is saved or sent. The form is cached before the request, so a
     * later visit for the same orderId restores it through loadInfoTask even if binding does not
     * finish.
     */
    @Override public void submitBankInfo(final int loanRenterChannel) {
        if (activity.getCurrentFocus() != null) {
            CommonUtils.hideKeyboard(activity.getCurrentFocus());
        }
        if (validateForm()) {
            //校验合同
            if (checkboxMobogaoContract.isChecked()) {
                collectForm();
                mogoBaoInfo.loanRenterChannel = loanRenterChannel;
                try {
                    String json = JSON.toJSONString(mogoBaoInfo);
                    CommonUtils.saveString(activity, UserSession.KEY_PREFIX + "mogobao_info" + orderId, json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                submitBind();
            } else {
                // An unticked agreement scrolls to the end of the form and shows a toast; the form
                // is not cached.
                scrollToBottom();
                showToast(getString(R.string.roomorder_information_pro));
            }
        } else {
            showToast(getString(R.string.roomorder_information_less));
        }
    }

    /**
     * Returns the model under the same extra key onCreate reads it from, so the caller can pass it
     * straight back when reopening this screen.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putParcelable("bundle_key_intent_mogobao_info", this.mogoBaoInfo);
        intent.putExtras(data);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Copies every view value and selected code into the model, creating any missing section
     * first. Text inputs are trimmed. A code is null if its picker was never used and nothing was
     * restored.
     */
    private void collectForm() {
        if (mogoBaoInfo == null) {
            mogoBaoInfo = new MogoBaoInfoVo();
        }
        if (mogoBaoInfo.bankingCard == null) {
            mogoBaoInfo.bankingCard = new BankingCardVo();
        }
        mogoBaoInfo.bankingCard.bankBranch = bankBranchCode;//上送开户行
        mogoBaoInfo.bankingCard.account = tiBankCardNumber.getEditTextString().trim();//上送银行开户账号
        mogoBaoInfo.bankingCard.cellphone = tiBankCardPhone.getEditTextString().trim();//上送银行卡预留手机号

        if (mogoBaoInfo.morePersonalInfo == null) {
            mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
        }
        mogoBaoInfo.morePersonalInfo.education = educationCode;
        mogoBaoInfo.morePersonalInfo.married = marriedCode;
        mogoBaoInfo.morePersonalInfo.email = tiEmail.getEditTextString().trim();

        if (mogoBaoInfo.company == null) {
            mogoBaoInfo.company = new CompanyVo();
        }
        mogoBaoInfo.company.companyName = tiCompanyName.getEditTextString().trim();
        // The full phone string is stored along with its area-code and fixed-number parts;
        // onPostExecute restores the input from the two parts only.
        mogoBaoInfo.company.companyTel = opiCompanyPhone.getPhoneContent();
        mogoBaoInfo.company.companyTelAreaCode = opiCompanyPhone.getPhoneAreaCode();
        mogoBaoInfo.company.companyTelFixedPhone = opiCompanyPhone.getPhoneFixedCode();
        mogoBaoInfo.company.companyaddress = tiCompanyAddress.getEditTextString().trim();
        mogoBaoInfo.company.industry = industryCode;
        mogoBaoInfo.company.position = positionCode;
        mogoBaoInfo.company.income = incomeCode;

        if (mogoBaoInfo.contacts == null) {
            mogoBaoInfo.contacts = new ContactVo();
        }
        mogoBaoInfo.contacts.contactName = tiContactName.getEditTextString().trim();//	上送联系人姓名
        mogoBaoInfo.contacts.contactMobile = tiContactPhone.getEditTextString().trim();//	上送联系人手机号
    }

    /**
     * Last result of each check. checkPhotos reads bankValid, and checkIdInfo reads bankValid and
     * photoValid, to know whether an earlier section already failed.
     */
    boolean bankValid, photoValid, contactValid;

    /**
     * All three checks always run, so every section gets its error marks. Any failing section is
     * expanded and its flag forced true. Example: bank complete, first photo missing. bankValid is
     * true, checkPhotos sets focusedView to tvPhotoOneTip, the photo section opens, and 300ms
     * later that tip pulses.
     */
    private boolean validateForm() {
        this.focusedView = null;
        boolean bankValid = true;
        boolean photoValid = true;
        boolean contactValid = true;

        // The assignment inside the condition writes the local copy; checkBankInfo has also stored
        // the result in the field.
        if (!(bankValid = checkBankInfo(true))) {//用户姓名、银行卡为空，则展开
            if (!realNameExpanded) {
                setExpanded(titleRealNameAuth, true);
                titleRealNameAuth.setTitle(getString(R.string.roomorder_true_name), "");
            }
            realNameExpanded = true;
        }

        if (!(photoValid = checkPhotos(true))) {//三方协议、身份证照片为空，则展开
            if (!photoExpanded) {
                setExpanded(titlePhotoAuth, true);
                titlePhotoAuth.setTitle(getString(R.string.roomorder_true_picture), "");
            }
            photoExpanded = true;
        }

        if (!(contactValid = checkIdInfo(true))) {//紧急联系人为空，则展开
            if (!idInfoExpanded) {
                setExpanded(titleIdInfo, true);
                titleIdInfo.setTitle(getString(R.string.roomorder_true_identity), "");
            }
            idInfoExpanded = true;
        }


        // The focus action runs from uiHandler 300ms later rather than at once, after the sections
        // above have been asked to expand.
        if (focusedView != null) {
            uiHandler.postDelayed(new Runnable() {
                @Override public void run() {

                    if (AddMogobaoJYCInfoFragment.this.focusedView instanceof TextInputTitleWithTipLayout) {//焦点是输入框
                        TextInputTitleWithTipLayout til = (TextInputTitleWithTipLayout) AddMogobaoJYCInfoFragment.this.focusedView;
                        til.showKeyboard();
                        til.focusInput();
                    } else if (AddMogobaoJYCInfoFragment.this.focusedView instanceof OfficePhoneInputTitleWithTipLayout) {//焦点是办公室电话
                        OfficePhoneInputTitleWithTipLayout opil = (OfficePhoneInputTitleWithTipLayout) AddMogobaoJYCInfoFragment.this.focusedView;
                        opil.showKeyboard();
                        opil.focusInput();
                    } else if (AddMogobaoJYCInfoFragment.this.focusedView == tvPhotoOneTip ||
                            AddMogobaoJYCInfoFragment.this.focusedView == tvPhotoTwoTip) {//焦点是未上传的图片提示
                        // Pulses the missing-photo tip between 0.8 and 1.15 scale.
                        Animator anim = Utils.getPulseAnimator(AddMogobaoJYCInfoFragment.this.focusedView, 0.8f, 1.15f);
                        anim.start();
                    } else if (AddMogobaoJYCInfoFragment.this.focusedView instanceof TextSpinnerItemLayout) {//焦点是下拉选择项目
                        TextSpinnerItemLayout tsil = (TextSpinnerItemLayout) AddMogobaoJYCInfoFragment.this.focusedView;
                        tsil.focusItem();
                    }

                }
            }, 300);
        }

        // Non-short-circuit & of the three results; each check has already run above.
        return bankValid & photoValid & contactValid;
    }

    /**
     * Only records a focus target. The view becomes focusedView when both arguments are true, a
     * later qualifying call overwriting an earlier one. Callers pass "no earlier field failed" as
     * the arguments, so only the first invalid field in form order qualifies.
     */
    private void setExpanded(View view, boolean expanded, boolean stepCheckValid) {
        if (expanded && stepCheckValid) {
            //展开且上一步检测无误则进入下一项检测
            this.focusedView = view;
        }
    }

    /**
     * 检查实名认证
     */
    private boolean checkBankInfo(boolean stepCheckValid) {
        boolean bankValid = true;
        boolean bankCardValid = true;
        boolean bankCardPhoneValid = true;
        if (TextUtils.isEmpty(bankBranchCode)) {
            bankValid = false;
            if (stepCheckValid) {
                tsBank.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setExpanded(tsBank, true, true);
            }
        }
        if (!tiBankCardNumber.checkInput(stepCheckValid)) {
            bankCardValid = false;
            setExpanded(tiBankCardNumber, bankValid, true);
        }
        if (!tiBankCardPhone.checkInput(stepCheckValid)) {
            bankCardPhoneValid = false;
            setExpanded(tiBankCardPhone, bankValid & bankCardValid, true);
        }
        // Combines the three flags; the field copy is what checkPhotos and checkIdInfo read.
        bankValid &= bankCardValid & bankCardPhoneValid;
        this.bankValid = bankValid;
        return bankValid;
    }

    /**
     * 检查三方协议、身份证照片
     */
    private boolean checkPhotos(boolean stepCheckValid) {
        boolean photoValid = true;
        // mogoBaoInfo may be null here when no data loaded and no photo was taken, hence the null
        // checks before reading morePersonalInfo.
        if (ivPhotoOne.getDrawable() == null && (mogoBaoInfo == null || mogoBaoInfo.morePersonalInfo == null ||
                (TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhoto) && TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhotoURL)))) {
            if (stepCheckValid) {
                rlPhotoOne.setBackgroundResource(R.color.bg_photo_gray);
                tvPhotoOneTip.setVisibility(View.VISIBLE);
                setExpanded(tvPhotoOneTip, true, this.bankValid);
            }
            photoValid = false;
        }
        if (ivPhotoTwo.getDrawable() == null && (mogoBaoInfo == null || mogoBaoInfo.morePersonalInfo == null ||
                (TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto) && TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl)))) {
            if (stepCheckValid) {
                rlPhotoTwo.setBackgroundResource(R.color.bg_photo_gray);
                tvPhotoTwoTip.setVisibility(View.VISIBLE);
                setExpanded(tvPhotoTwoTip, true, photoValid & this.bankValid);
            }
            photoValid = false;
        }
        this.photoValid = photoValid;
        return photoValid;
    }

    /**
     * 检查真实身份认证
     */
    private boolean checkIdInfo(boolean stepCheckValid) {
        boolean contactValid = true;
        boolean contactName = true;
        boolean contactPhone = true;
        boolean officeEmailValid = true;
        if (!tiContactName.checkInput(stepCheckValid)) {
            contactName = false;
            setExpanded(tiContactName, true, this.bankValid & this.photoValid);
        }
        // This overload passes its own error message for an invalid contact phone.
        if (!tiContactPhone.checkInput(stepCheckValid, "请输入正确的联系人手机号")) {
            contactPhone = false;
            setExpanded(tiContactPhone, contactName, this.bankValid & this.photoValid);
        }
        String email = tiEmail.getEditTextString().trim();
        if (!TextUtils.isEmpty(email) && !tiEmail.checkInput(stepCheckValid)) {
            officeEmailValid = false;
            setExpanded(tiEmail, contactName & contactPhone, this.bankValid & this.photoValid);
        }
        // contactValid starts true, so the result is just the three field flags combined.
        contactValid &= contactName & contactPhone & officeEmailValid;
        this.contactValid = contactValid;
        return contactValid;
    }

    /**
     * Whether each section is open. Header clicks toggle them, validateForm forces them true, and
     * onPostExecute reads them to choose between expanding and showing a status.
     */
    boolean realNameExpanded = false;
    boolean photoExpanded = false;
    boolean idInfoExpanded = false;

    /**
     * A header click toggles its section. Opening only resets the header title; closing runs the
     * section's check, which also marks errors, and shows status 2 or 1.
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.title_realNameAuth:
                realNameExpanded = !realNameExpanded;
                setExpanded(titleRealNameAuth, realNameExpanded);
                if (realNameExpanded) {
                    titleRealNameAuth.setTitle(getString(R.string.roomorder_true_name), "");
                } else if (checkBankInfo(true)) {
                    titleRealNameAuth.setStatus(2, getString(R.string.roomorder_true_name), "");
                } else {
                    titleRealNameAuth.setStatus(1, getString(R.string.roomorder_true_name), "");
                }
                break;
            case R.id.title_photoAuth:
                photoExpanded = !photoExpanded;
                setExpanded(titlePhotoAuth, photoExpanded);
                if (photoExpanded) {
                    titlePhotoAuth.setTitle(getString(R.string.roomorder_true_picture), "");
                } else if (checkPhotos(true)) {
                    titlePhotoAuth.setStatus(2, getString(R.string.roomorder_true_picture), "");
                } else {
                    titlePhotoAuth.setStatus(1, getString(R.string.roomorder_true_picture), "");
                }
                break;
            case R.id.title_idInfo:
                idInfoExpanded = !idInfoExpanded;
                setExpanded(titleIdInfo, idInfoExpanded);
                if (idInfoExpanded) {
                    titleIdInfo.setTitle(getString(R.string.roomorder_true_identity), "");
                } else if (checkIdInfo(true)) {
                    titleIdInfo.setStatus(2, getString(R.string.roomorder_true_identity), "");
                } else {
                    titleIdInfo.setStatus(1, getString(R.string.roomorder_true_identity), "");
                }
                break;
            case R.id.ts_bank:
                // The picker is opened through a BankCardPickerTarget made by AntipyreticInjector,
                // with the dictionary name and the current entry. The chosen entry comes back
                // through onActivityResult under the common picker data key.
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this)
                        .pickBank("loanJycSupportBankList", bankDict);
                break;

            case R.id.rl_photo_one:
                // The slot is recorded before picking because the picked bitmap arrives later, as
                // a PhotoEvent with no slot of its own.
                selectPhotoPos = 0;
                photoPicker.pickPhoto(this, activity, photoWidth, photoHeight);
                break;
            case R.id.rl_photo_two:
                selectPhotoPos = 1;
                photoPicker.pickPhoto(this, activity, photoWidth, photoHeight);
                break;
            case R.id.ts_education:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this)
                        .pickEducation("educationalBackground", educationDict);
                break;
            case R.id.ts_marital_status:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this)
                        .pickMarried("married", marriedDict);
                break;
            case R.id.ts_company_profession:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this)
                        .pickIndustry("industry", industryDict);
                break;
            case R.id.ts_company_position:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this)
                        .pickPosition("position", positionDict);
                break;
            case R.id.ts_company_monthly:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this)
                        .pickIncome("income", incomeDict);
                break;

            case R.id.tv_mogobao_contract_link:
                // Opens an in-app browser through an implicit action, passing a title, a relative
                // URL and an id.
                Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                intent.putExtra("title", "蘑菇宝分期协议");
                intent.putExtra("url", "oblabex-renter/securityH5/installment");
                intent.putExtra("id", String.valueOf(3));
                startActivity(intent);
                break;
        }
    }

    /**
     * A null data intent is ignored, so backing out of a picker keeps the previous choice. Each
     * picker branch replaces the stored entry; when it is non-null it also updates the code sent
     * by collectForm and the spinner text.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_BANK:
                    bankDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (bankDict != null) {
                        bankBranchCode = bankDict.keyPro;
                        tsBank.setTvSpinnerContent(bankDict.value);
                    }
                    break;
                case REQUEST_CODE_EDUCATION:
                    educationDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (educationDict != null) {
                        educationCode = educationDict.keyPro;
                        tsEducation.setTvSpinnerContent(educationDict.value);
                    }
                    break;
                case REQUEST_CODE_MARRIED:
                    marriedDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (marriedDict != null) {
                        marriedCode = marriedDict.keyPro;
                        tsMaritalStatus.setTvSpinnerContent(marriedDict.value);
                    }
                    break;
                case REQUEST_CODE_PROFESSION:
                    industryDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (industryDict != null) {
                        industryCode = industryDict.keyPro;
                        tsCompanyProfession.setTvSpinnerContent(industryDict.value);
                    }
                    break;
                case REQUEST_CODE_POSITION:
                    positionDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (positionDict != null) {
                        positionCode = positionDict.keyPro;
                        tsCompanyPosition.setTvSpinnerContent(positionDict.value);
                    }
                    break;
                case REQUEST_CODE_MONTHLY:
                    incomeDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (incomeDict != null) {
                        incomeCode = incomeDict.keyPro;
                        tsCompanyMonthly.setTvSpinnerContent(incomeDict.value);
                    }
                    break;

                case REQUEST_CODE_DETAIL_ADD_PHOTO_RECEIVED:
                case REQUEST_CODE_DETAIL_NEW_ADD_PHOTO_RECEIVED:
                    Log.e(TAG, "..........");
                    // The photo result is forwarded 2000ms later through uiHandler. The runnable
                    // is kept in a field so onDestroy can remove it if the fragment goes away
                    // first.
                    pictureRunnable = new PictureLaunchRunnable(data);
                    uiHandler.postDelayed(pictureRunnable, 2000);
                    break;
            }
        }
    }
    PictureLaunchRunnable pictureRunnable = null;

    /**
     * Opens PictureImgActivity with all extras copied from the photo result intent it was built
     * with.
     */
    class PictureLaunchRunnable implements Runnable {
        Intent intent;

        public PictureLaunchRunnable(Intent intent) {
            this.intent = intent;
        }

        @Override public void run() {
            Bundle data = intent.getExtras();
            Intent intent = new Intent(activity, PictureImgActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        }
    }

    /**
     * 通知传过来的bitmap
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent photo) {
        savePhoto(photo.bitmap, photo.type);
    }

    /**
     * Targets passed to the Glide failure callbacks are stored here.
     */
    Target<Bitmap> glideTargetOne;
    Target<Bitmap> glideTargetTwo;
    ImageLoadTask photoOneTask;
    ImageLoadTask photoTwoTask;

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Tears down everything that could call back later: the EventBus subscription, the bound
     * views, the three request observers, the pending picture runnable and the AsyncTasks.
     * cancel(false) does not interrupt a running doInBackground, but a cancelled AsyncTask calls
     * onCancelled instead of onPostExecute, so no view is touched after unbind.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            submitDisposable.dispose();
        }
        if (bindCardDisposable != null && !bindCardDisposable.isDisposed()) {
            bindCardDisposable.dispose();
        }
        if (bindCardNoSmsDisposable != null && !bindCardNoSmsDisposable.isDisposed()) {
            bindCardNoSmsDisposable.dispose();
        }
        if (pictureRunnable != null) {
            uiHandler.removeCallbacks(pictureRunnable);
        }
        loadInfoTask.cancel(false);
        if (photoOneTask != null) {
            photoOneTask.cancel(false);
        }
        if (photoTwoTask != null) {
            photoTwoTask.cancel(false);
        }
    }

    /**
     * Opens or closes a section by its header. The header must be a direct child of an
     * ExpandCollapseLayoutExt, or the cast throws ClassCastException.
     */
    private void setExpanded(View view, boolean expand) {
        ExpandCollapseLayoutExt ecl = (ExpandCollapseLayoutExt) view.getParent();
        ecl.setExpanded(expand);
    }

    private void scrollToBottom() {
        // Posted rather than run at once, so the scroll happens after the current event has been
        // handled.
        uiHandler.post(new Runnable() {
            @Override public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);//滚动到最底部
            }
        });
    }

    /**
     * 保存Pic
     * @param bitmap 照片bitmap
     */
    private void savePhoto(Bitmap bitmap, int type) {
        if (bitmap != null) {
            String timestamp = timeFormat.format(new Date());
            String savePath;
            // When external storage reports mounted, the folder is built under getFilesDir() with
            // UserSession.APP_DIR and a thumbnails directory, created if missing; otherwise
            // StorageUtils' cache directory is used. The file name is appended directly, so the
            // base path must end with a separator.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                //SD card
                savePath = activity.getFilesDir().getPath() + UserSession.APP_DIR + "thumbnails" + File.separator;
                File appFile = new File(savePath);
                if (!appFile.exists()) {
                    appFile.mkdirs();
                }
            } else {
                //Internal storage
                savePath = StorageUtils.getCacheDirPath(activity);
            }
            if (selectPhotoPos == 0) {
                String fileName = "mogobaofrontidphoto" + timestamp + ".png";
                savePath += fileName;
                ivPhotoOne.setVisibility(View.VISIBLE);
                ivPhotoOne.setImageBitmap(bitmap);
                rlPhotoOne.setBackgroundColor(Color.WHITE);
                llPhotoOneIndicator.setVisibility(View.GONE);
                tvPhotoOneTip.setVisibility(View.GONE);
                // A new ImageSaveTask per photo; the bitmap passed in is the one written.
                new ImageSaveTask(bitmap).execute(savePath);

                // Taking a photo before any model exists creates one, so checkPhotos and
                // collectForm see the new path.
                if (mogoBaoInfo == null) {
                    mogoBaoInfo = new MogoBaoInfoVo();
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                } else if (mogoBaoInfo.morePersonalInfo == null) {
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                }
                mogoBaoInfo.morePersonalInfo.idPhoto = savePath;
            } else if (selectPhotoPos == 1) {
                String fileName = "mogobaobackidphoto" + timestamp + ".png";
                savePath += fileName;
                ivPhotoTwo.setVisibility(View.VISIBLE);
                ivPhotoTwo.setImageBitmap(bitmap);
                rlPhotoTwo.setBackgroundColor(Color.WHITE);
                llPhotoTwoIndicator.setVisibility(View.GONE);
                tvPhotoTwoTip.setVisibility(View.GONE);
                new ImageSaveTask(bitmap).execute(savePath);

                if (mogoBaoInfo == null) {
                    mogoBaoInfo = new MogoBaoInfoVo();
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                } else if (mogoBaoInfo.morePersonalInfo == null) {
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                }
                mogoBaoInfo.morePersonalInfo.twoPartiesPhoto = savePath;
            }
        }
    }

    /**
     * A local path goes through ImageLoadTask and is decoded off the main thread; only when it is
     * empty is idPhotoURL loaded with Glide. The task is kept so onDestroy can cancel it.
     */
    public void loadPhotoOne() {
        if (mogoBaoInfo != null && mogoBaoInfo.morePersonalInfo != null) {
            if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhoto)) {
                photoOneTask = new ImageLoadTask(ivPhotoOne) {
                    @Override protected void onPostExecute(Object o) {
                        setLoadedBitmap((Bitmap) o);
                    }

                    // The override makes a failed decode visible: a null bitmap restores the gray
                    // background and the upload indicator instead of leaving a blank slot.
                    @Override protected void setLoadedBitmap(Bitmap bitmap) {
                        super.setLoadedBitmap(bitmap);
                        if (bitmap != null) {
                            rlPhotoOne.setBackgroundColor(Color.WHITE);
                            ivPhotoOne.setVisibility(View.VISIBLE);
                            llPhotoOneIndicator.setVisibility(View.GONE);
                            ivPhotoOne.setImageBitmap(bitmap);
                        } else {
                            rlPhotoOne.setBackgroundResource(R.color.bg_photo_gray);
                            ivPhotoOne.setVisibility(View.GONE);
                            llPhotoOneIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                };
                photoOneTask.execute(mogoBaoInfo.morePersonalInfo.idPhoto);
            } else if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhotoURL)) {
                // The slot is shown before the request starts so Glide's target view is visible;
                // the failure callback switches back to the placeholder.
                rlPhotoOne.setBackgroundColor(Color.WHITE);
                ivPhotoOne.setVisibility(View.VISIBLE);
                llPhotoOneIndicator.setVisibility(View.GONE);
                Glide.with(this)
                        .asBitmap()
                        .load(mogoBaoInfo.morePersonalInfo.idPhotoURL)
                        .listener(new RequestListener<Bitmap>() {
                            @Override public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                showToast("加载身份证正面照失败");
                                glideTargetOne = target;
                                rlPhotoOne.setBackgroundResource(R.color.bg_photo_gray);
                                ivPhotoOne.setVisibility(View.GONE);
                                llPhotoOneIndicator.setVisibility(View.VISIBLE);
                                // Returning false from both callbacks lets Glide continue with its
                                // normal handling of the result on ivPhotoOne.
                                return false;
                            }

                            @Override public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (resource != null) {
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
    }

    /**
     * Same flow as loadPhotoOne for the second slot, using twoPartiesPhoto first and
     * twoPartiesPhotoUrl second, and keeping the task in photoTwoTask for cancellation.
     */
    public void loadPhotoTwo() {
        if (mogoBaoInfo != null && mogoBaoInfo.morePersonalInfo != null) {
            if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto)) {
                Logger.d(TAG, "twoPartiesPhoto = " + mogoBaoInfo.morePersonalInfo.twoPartiesPhoto);
                photoTwoTask = new ImageLoadTask(ivPhotoTwo) {
                    @Override protected void onPostExecute(Object o) {
                        setLoadedBitmap((Bitmap) o);
                    }

                    @Override protected void setLoadedBitmap(Bitmap bitmap) {
                        super.setLoadedBitmap(bitmap);
                        if (bitmap != null) {
                            rlPhotoTwo.setBackgroundColor(Color.WHITE);
                            ivPhotoTwo.setVisibility(View.VISIBLE);
                            llPhotoTwoIndicator.setVisibility(View.GONE);
                            ivPhotoTwo.setImageBitmap(bitmap);
                        } else {
                            rlPhotoTwo.setBackgroundResource(R.color.bg_photo_gray);
                            ivPhotoTwo.setVisibility(View.GONE);
                            llPhotoTwoIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                };
                photoTwoTask.execute(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto);
            } else if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl)) {
                Logger.d(TAG, "twoPartiesPhoto = " + mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl);
                rlPhotoTwo.setBackgroundColor(Color.WHITE);
                ivPhotoTwo.setVisibility(View.VISIBLE);
                llPhotoTwoIndicator.setVisibility(View.GONE);
                Glide.with(this)
                        .asBitmap()
                        .load(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl)
                        .listener(new RequestListener<Bitmap>() {
                            @Override public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                showToast("加载身份证背面照失败");
                                glideTargetTwo = target;
                                rlPhotoTwo.setBackgroundResource(R.color.bg_photo_gray);
                                ivPhotoTwo.setVisibility(View.GONE);
                                llPhotoTwoIndicator.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (resource != null) {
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
    }

    /**
     * Made without a Looper argument, so it posts to the looper of the thread that constructs the
     * fragment. Used for the focus action, the scroll and the delayed picture launch.
     */
    Handler uiHandler = new Handler();

    /**
     * Writes one bitmap at quality 100 to the path given to execute. An IOException is only
     * printed, and the model keeps the path; a later loadPhoto call then decodes null and shows
     * the placeholder.
     */
    private class ImageSaveTask extends AsyncTask<String, Integer, Void> {
        private Bitmap bitmap;
        private String savedPath;

        public ImageSaveTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override protected Void doInBackground(String... params) {
            savedPath = params[0];
            try {
                BitmapUtil.saveBitmap(MogoApplication.getInstance(), savedPath, bitmap, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Decodes the file named by its first parameter and sets it on an ImageView held weakly, so a
     * pending task does not keep a destroyed view in memory. The result is applied only when both
     * the view and the bitmap still exist.
     */
    class ImageLoadTask extends AsyncTask {
        private final WeakReference<ImageView> imageRef;
        private Object loadedKey;

        public ImageLoadTask(ImageView imageView) {
            this.imageRef = new WeakReference<>(imageView);
        }

        @Override protected Object doInBackground(Object[] params) {
            return decodeFromSource(params);
        }

        @Override protected void onPostExecute(Object o) {
            setLoadedBitmap((Bitmap) o);
        }

        /**
         * String.valueOf turns the parameter into the file path.
         */
        protected Bitmap decodeFromSource(Object... params) {
            loadedKey = params[0];
            Bitmap bitmap = BitmapUtil.decodeFile(String.valueOf(loadedKey));
            return bitmap;
        }

        protected void setLoadedBitmap(Bitmap bitmap) {
            ImageView imageView = imageRef.get();
            if (imageView != null && bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Kept per request so a new call first disposes the earlier one and onDestroy disposes
     * whatever is still running.
     */
    ApiObserver<RespBody<Object>> submitDisposable;
    ApiObserver<RespBody<Object>> bindCardDisposable;
    ApiObserver<RespBody<Object>> bindCardNoSmsDisposable;

    /**
     * 调用申请绑卡接口
     */
    private void submitBind() {
        ReqBindBankCard req = new ReqBindBankCard();
        req.validate = 1;
        req.cellphone = tiBankCardPhone.getEditTextString();
        req.realName = tvRenterName.getText().toString();
        req.idCard = tvRenterIdCard.getText().toString();
        req.bankBranch = bankBranchCode;
        req.account = tiBankCardNumber.getEditTextString();
        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            submitDisposable.dispose();
        }
        submitDisposable = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(RespBody<Object> respBody) {
                getSmsDialog().showForPhone(tiBankCardPhone.getEditTextString());
            }

            @Override
            public void onFailure(Throwable e) {
            }
        };
        ApiClient.create(BankCardApi.class)
                .bindCard(req)
                .compose(new ResponseTransformer<>())
                .subscribe(submitDisposable);
    }

    /**
     * 调用绑定短信验证码，绑卡接口
     */
    private void requestBindCardWithSms(String phone) {
        ReqBindBankCard req = new ReqBindBankCard(phone);
        req.realName = tvRenterName.getText().toString();
        req.idCard = tvRenterIdCard.getText().toString();
        req.bankBranch = bankBranchCode;
        req.account = tiBankCardNumber.getEditTextString();
        req.sms = smsDialog.getSmsCode();
        if (bindCardDisposable != null && !bindCardDisposable.isDisposed()) {
            bindCardDisposable.dispose();
        }
        bindCardDisposable = new ApiObserver<RespBody<Object>>() {
            @Override public void onSuccess(RespBody<Object> respBody) {
                smsDialog.onRequestSucceeded();
            }

            @Override public void onFailure(Throwable e) {
                smsDialog.onRequestFailed(true);
            }
        };
        ApiClient.create(BankCardApi.class)
                .verifyBindCard(req)
                .compose(new ResponseTransformer<>())
                .subscribe(bindCardDisposable);
    }

    /**
     * 调用绑定短信验证码，绑卡接口
     */
    private void requestBindCardNoSms(String smsCode) {
        ReqBindBankCard req = new ReqBindBankCard(smsCode);
        req.validate = 0;
        req.realName = tvRenterName.getText().toString();
        req.idCard = tvRenterIdCard.getText().toString();
        req.bankBranch = bankBranchCode;
        req.account = tiBankCardNumber.getEditTextString();
        req.sms = smsDialog.getSmsCode();
        if (bindCardNoSmsDisposable != null && !bindCardNoSmsDisposable.isDisposed()) {
            bindCardNoSmsDisposable.dispose();
        }
        bindCardNoSmsDisposable = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSuccess(RespBody<Object> respBody) {
                showToast("银行卡号码绑定成功！");
                finishWithResult();
                smsDialog.close();
            }

            @Override
            public void onFailure(Throwable e) {
                smsDialog.resetSubmit(true);
            }
        };
        ApiClient.create(BankCardApi.class)
                .bindCard(req)
                .compose(new ResponseTransformer<>())
                .subscribe(bindCardNoSmsDisposable);
    }
}
