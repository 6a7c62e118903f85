/*
 * Collects a renter's personal, employer, debit-card and contact details plus one or two ID photos
 * in five collapsible sections. The form is prefilled from intent extras, from a previously
 * submitted copy or from an autosaved draft. On a fresh start fillSignRoomInfo runs loadInfoTask,
 * which resolves stored codes to dictionary and city entries off the main thread and then fills
 * the widgets; a recreated activity first reads the draft through loadPersistentData. Pickers
 * answer through onActivityResult by request code, and photos arrive as PhotoEvent posts. Saving
 * runs validateAll, then stores the JSON per user and order and returns it with RESULT_OK.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.roomorder.view.CityPickerActivity;
import com.oblabex.renter.business.roomorder.view.CommonDictInfoPickerActivity;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.common.db.City;
import com.oblabex.renter.common.db.CityDistrict;
import com.oblabex.renter.common.db.CityProvince;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.model.event.PhotoEvent;
import com.oblabex.renter.model.roomorder.BankingCardVo;
import com.oblabex.renter.model.roomorder.CompanyVo;
import com.oblabex.renter.model.roomorder.ContactVo;
import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.model.roomorder.MogobaoSignRoomVo;
import com.oblabex.renter.model.roomorder.MorePersonalInfoVo;
import com.oblabex.renter.takepic.PhotoPicker;
import com.oblabex.renter.takepic.PictureImgActivity;
import com.oblabex.renter.util.AppFileUtil;
import com.oblabex.renter.util.BitmapUtil;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.widget.EditInfoStatusLayout;
import com.oblabex.renter.widget.ExpandCollapseLayoutExt;
import com.oblabex.renter.widget.OfficePhoneInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextSpinnerItemLayout;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 添加蘑菇宝资料页面
 */
@Deprecated
public class AddMogubaoInfoActivity extends BaseActivity implements View.OnClickListener {

     /**
      * Passed to initToolBar together with a navigation listener that asks for exit confirmation.
      * Its measured height also sets the margins that validateAll uses when it scrolls an error
      * hidden under the toolbar back into view.
      */
     Toolbar toolbar;

     /**
      * Scrolled by the delayed runnable in validateAll to bring the first failing field into view,
      * and by scrollToBottom to reveal the agreement checkbox at the end of the page.
      */
     ScrollView scrollView;

    /**
     * 签约房间信息展开面板
     */
     RelativeLayout signRoomTitle;

    /**
     * 身份信息展开面板
     */
     EditInfoStatusLayout idInfoTitle;

    /**
     * 单位信息展开面板
     */
     EditInfoStatusLayout companyInfoTitle;

    /**
     * 银行卡信息展开面板
     */
     EditInfoStatusLayout bankCardTitle;

    /**
     * 联系人信息展开面板
     */
     EditInfoStatusLayout contactTitle;

    /**
     * 签约房间信息展开面板详细信息
     */
     LinearLayout signRoomDetail;

    /**
     * 身份信息展开面板详细信息
     */
     LinearLayout idInfoDetail;

    /**
     * 单位信息展开面板详细信息
     */
     LinearLayout companyDetail;

    /**
     * 银行卡信息展开面板详细信息
     */
     LinearLayout bankDetail;

    /**
     * 联系人信息展开面板详细信息
     */
     LinearLayout contactDetail;

    /**
     * 签约房间信息展开面板右箭头
     */
     ImageView rightArrowIcon;

    /**
     * 签约房间信息展开面板副标题
     */
     TextView signRoomTipView;

    /**
     * 入住日期
     */
     TextView checkInDateView;

    /**
     * 租约期限
     */
     TextView termsOfTenancyView;

    /**
     * 租约总金额
     */
     TextView totalAmountView;

    /**
     * 房间地址
     */
     TextView roomAddressView;

    /**
     * Shows only the chosen education text. The value that is validated and stored is
     * educationKey, so text in this spinner alone never makes the identity section valid.
     */
    TextSpinnerItemLayout educationSpinner;

    /**
     * 婚姻状况
     */
     TextSpinnerItemLayout maritalSpinner;

    /**
     * 个人邮箱
     */
     TextInputTitleWithTipLayout emailInput;

    /**
     * 单位名称
     */
     TextInputTitleWithTipLayout companyNameInput;

    /**
     * 单位电话
     */
     OfficePhoneInputTitleWithTipLayout companyPhoneInput;

    /**
     * 单位所在城市
     */
     TextSpinnerItemLayout companyCitySpinner;

    /**
     * 单位详细地址
     */
     TextInputTitleWithTipLayout companyAddressInput;

    /**
     * 单位性质
     */
     TextSpinnerItemLayout companyNatureSpinner;

    /**
     * 所在行业
     */
     TextSpinnerItemLayout companyIndustrySpinner;

    /**
     * 入职时间
     */
     TextSpinnerItemLayout workTimeSpinner;

    /**
     * 职务
     */
     TextSpinnerItemLayout jobPositionSpinner;

    /**
     * 部门
     */
     TextInputTitleWithTipLayout departmentInput;

    /**
     * 岗位
     */
     TextInputTitleWithTipLayout postInput;

    /**
     * 月收入
     */
     TextSpinnerItemLayout monthlyIncomeSpinner;

    /**
     * 支持还款开户行
     */

     TextSpinnerItemLayout bankSpinner;

    /**
     * 银行卡卡号
     */

     TextInputTitleWithTipLayout bankCardNumberInput;

    /**
     * 与你关系
     */
     TextSpinnerItemLayout familyRelationSpinner;

    /**
     * 亲属联系人姓名
     */
     TextInputTitleWithTipLayout familyMemberNameInput;

    /**
     * 亲属联系人手机号
     */
     TextInputTitleWithTipLayout familyMemberPhoneInput;

    /**
     * 紧急联系人
     */
     TextSpinnerItemLayout contactRelationSpinner;

    /**
     * 紧急联系人姓名
     */
     TextInputTitleWithTipLayout contactNameInput;

    /**
     * 紧急联系人手机号
     */
     TextInputTitleWithTipLayout contactPhoneInput;

    /**
     * 蘑菇宝协议复选
     */
     CheckBox contractCheckBox;

    /**
     * 蘑菇宝协议链接
     */
     TextView contractLinkView;


     /**
      * Form model shared by loading, saving and photo handling. It starts as the intent extra and
      * may be replaced by the submitted cache in loadInfoTask or by the draft in
      * loadPersistentData. If it is still null, collectFormData, collectDraftData or
      * handlePhotoResult create it. Its photo fields hold either local file paths (idPhoto,
      * twoPartiesPhoto) or remote URLs, which showIdPhoto and showBackPhoto read back.
      */
     MogoBaoInfoVo mogoBaoInfo;

    /**
     * 身份信息校验
     */
    boolean idInfoValid;
    /**
     * 单位信息校验
     */
    boolean companyInfoValid;
    /**
     * 银行卡信息校验
     */
    boolean bankInfoValid;
    /**
     * 联系人信息校验
     */
    boolean contactInfoValid;

    /**
     * 照片
     */
     ImageView photoOneView;

     /**
      * Second photo slot. It is hidden together with photoTwoLayout when hideTwoPartiesPhoto is
      * set, and checkIdInfo then stops requiring it.
      */
     ImageView photoTwoView;

    /**
     * 第一张照片布局
     */
    private RelativeLayout photoOneLayout;

    /**
     * 第二张照片布局
     */
    private RelativeLayout photoTwoLayout;


     /**
      * Placeholder that shows while the first slot has no image. handlePhotoResult and the photo
      * loaders hide it on success, and the loaders show it again when loading fails.
      */
     LinearLayout photoOneIndicator;

     /**
      * Placeholder for the second slot, handled by showBackPhoto and handlePhotoResult the same
      * way as photoOneIndicator.
      */
     LinearLayout photoTwoIndicator;

    /**
     * 第一张手持身份证照片提示
     */
    private TextView photoOneTip;

    /**
     * 第二张照片提示
     */
    private TextView photoTwoTip;

    /**
     * 身份证照片模块标题，隐藏二要素照片后显示为"露脸手持身份证照"
     */
    private TextView idPhotoTitleView;

    /**
     * 教育程度
     */
    private CommDictionary educationDict;
    /**
     * 婚姻状况
     */
    private CommDictionary maritalDict;
    /**
     * 单位性质
     */
    private CommDictionary entNatureDict;
    /**
     * 所在行业
     */
    private CommDictionary industryDict;
    /**
     * 入职时间
     */
    private CommDictionary workTimeDict;
    /**
     * 职务
     */
    private CommDictionary positionDict;
    /**
     * 月收入
     */
    private CommDictionary incomeDict;
    /**
     * 支持还款开户行
     */
    private CommDictionary bankDict;

    /**
     * Read-only room summary taken from the intent. fillSignRoomInfo copies it into the first
     * section, and nothing writes it back.
     */
    MogobaoSignRoomVo signRoomInfo;

    /**
     * Target size handed to photoPicker.showPicker. The width is the screen width minus 30 dp: a
     * 1080 px screen at density 3 gives 1080 − 90 = 990 px. The height is a fixed 300 dp, which is
     * 900 px at that density.
     */
    int photoWidth;
    int photoHeight;

    /**
     * Stamps photo file names to the second. It is used only in handlePhotoResult, which is
     * reached only from the MAIN-mode subscriber, so this non-thread-safe SimpleDateFormat is
     * never touched from two threads.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);

    /**
     * 订单号
     */
    String orderId;

    /**
     * 是否存在本地缓存数据
     */
    boolean hasLocalCache = false;

    /**
     * 缓存数据是否已经载入
     */
    boolean persistentLoaded = false;

    /**
     * 是否隐藏二要素照片，默认为false，显示两张照片
     */
    boolean hideTwoPartiesPhoto;

    /**
     * Set true when onCreate receives a saved-state bundle.
     */
    boolean restoredFromState = false;

    /**
     * Selected dictionary keys (keyPro). These keys, not the spinner texts, decide validity in the
     * check methods, and they are what collectFormData and collectDraftData store. They are set by
     * loadInfoTask's onPostExecute from stored data and by onActivityResult from picker results.
     */
    String educationKey;
    String maritalKey;
    String entNatureKey;
    String industryKey;
    String workTimeKey;
    String positionKey;
    String incomeKey;
    String bankKey;
    String relationKey;
    String contactRelationKey;


    /**
     * Current picker selections. Each one is handed back to its picker as the preselected entry.
     * For the city triple, collectFormData and collectDraftData read the ids directly, and
     * checkCompanyInfo requires only province and city to be non-null.
     */
    private CommDictionary relationDict;
    private CommDictionary contactRelationDict;
    private CityProvince province;
    private City city;
    private CityDistrict district;

    /**
     * Shared picker instance. Its result comes back later as a PhotoEvent on the EventBus, not as
     * a return value, which is why the target slot is remembered in selectedPhotoPos.
     */
    private PhotoPicker photoPicker;

    /**
     * Expanded state of the five sections in page order: room, identity, company, bank card,
     * contacts. onClick flips them after toggling, validateAll forces failing ones to true, and
     * onSaveInstanceState saves them. loadInfoTask re-expands the open ones after recreation.
     */
    boolean isOpenOne = false;
    boolean isOpenTwo = false;
    boolean isOpenThree = false;
    boolean isOpenFour = false;
    boolean isOpenFive = false;


    /**
     * 延时打开图片预览页面的任务
     */
    PictureLaunchRunnable pictureLaunchRunnable = null;

    /**
     * Created during construction on the main thread, so every runnable posted through it runs on
     * the UI thread: the delayed error scroll, the bottom scroll and the picture preview launch.
     */
    Handler handler = new Handler();

    /**
     * 不符合要求的第一个view
     */
    View firstErrorView = null;

    /**
     * 身份证照片加载失败时的Glide目标
     */
    Target<Bitmap> frontPhotoTarget;
    /**
     * Stored from onLoadFailed of the second photo's Glide request, the same way frontPhotoTarget
     * is stored for the first photo.
     */
    Target<Bitmap> backPhotoTarget;

    /**
     * 保存当前选择的照片位置
     */
    private int selectedPhotoPos = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before any photo can be picked so that onEventMainThread receives PhotoEvent
        // posts. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        photoWidth = CommonUtils.getScreenWidth(this) - CommonUtils.dip2px(this, 30.0F);
        photoHeight = CommonUtils.dip2px(this, 300.0F);
        // Extras are read before setContentView and initViews because initViews reads
        // hideTwoPartiesPhoto to lay out the photo slots. The loaders later read signRoomInfo,
        // mogoBaoInfo and orderId, and orderId is part of both cache keys.
        Intent intent = getIntent();
        if (intent != null) {
            signRoomInfo = intent.getParcelableExtra("bundle_key_intent_mogobao_sign_room_info");
            mogoBaoInfo = intent.getParcelableExtra("bundle_key_intent_mogobao_info");
            orderId = intent.getStringExtra("bundle_key_order_id");
            hideTwoPartiesPhoto = intent.getBooleanExtra("bundle_key_intent_mogobao_hide_two_parties_photo_flag", false);
        }
        photoPicker = PhotoPicker.getInstance();
        setContentView(R.layout.activity_add_mogobao_info);
        initViews();
        // With a saved bundle, the form is rebuilt from the draft written in onPause.
        // selectedPhotoPos is restored so that a PhotoEvent arriving after recreation still fills
        // the slot the user tapped. loadPersistentData marks persistentLoaded and later calls
        // fillSignRoomInfo itself. Without a bundle, fillSignRoomInfo starts the normal load right
        // away.
        if (bundle != null) {
            restoredFromState = true;
            selectedPhotoPos = bundle.getInt("selectPhotoPos");
            isOpenOne = bundle.getBoolean("isOpenOne");
            isOpenTwo = bundle.getBoolean("isOpenTwo");
            isOpenThree = bundle.getBoolean("isOpenThree");
            isOpenFour = bundle.getBoolean("isOpenFour");
            isOpenFive = bundle.getBoolean("isOpenFive");
            loadPersistentData();
        } else {
            fillSignRoomInfo();
        }
    }

    /**
     * Binds every widget and listener. It must run after hideTwoPartiesPhoto is read and before
     * fillSignRoomInfo or any loader touches the views. The four status titles start at status 0
     * with their prompt texts until loadInfoTask or a collapse evaluates them.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar("蘑菇宝资料", toolbar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showExitConfirm();
            }
        });
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        signRoomTitle = (RelativeLayout) findViewById(R.id.rl_sign_room_info_title);
        idInfoTitle = (EditInfoStatusLayout) findViewById(R.id.rl_id_info_title);
        companyInfoTitle = (EditInfoStatusLayout) findViewById(R.id.rl_company_info_title);
        bankCardTitle = (EditInfoStatusLayout) findViewById(R.id.rl_add_bank_card_title);
        contactTitle = (EditInfoStatusLayout) findViewById(R.id.rl_add_contacts_title);
        signRoomDetail = (LinearLayout) findViewById(R.id.ll_sign_room_info_detail);
        idInfoDetail = (LinearLayout) findViewById(R.id.ll_id_info_detail);
        companyDetail = (LinearLayout) findViewById(R.id.ll_company_info_detail);
        bankDetail = (LinearLayout) findViewById(R.id.ll_add_bank_card_detail);
        contactDetail = (LinearLayout) findViewById(R.id.ll_add_contacts_detail);
        rightArrowIcon = (ImageView) findViewById(R.id.iv_right_arrow_one);
        signRoomTitle.setOnClickListener(this);
        idInfoTitle.setOnClickListener(this);
        companyInfoTitle.setOnClickListener(this);
        bankCardTitle.setOnClickListener(this);
        contactTitle.setOnClickListener(this);
        idInfoTitle.setStatus(0, "完善身份信息", "(学历、婚姻状况等)");
        companyInfoTitle.setStatus(0, "添加单位信息", "(用于还款稳定性证明)");
        bankCardTitle.setStatus(0, "添加银行卡", "(用于还款托收，只能添加借记卡)");
        contactTitle.setStatus(0, "添加联系人", "(用于特殊情况下身份验证或联系)");
        signRoomTipView = (TextView) findViewById(R.id.tv_sign_room_info_tip);
        checkInDateView = (TextView) findViewById(R.id.tv_check_in_date);
        termsOfTenancyView = (TextView) findViewById(R.id.tv_terms_of_tenancy);
        totalAmountView = (TextView) findViewById(R.id.tv_total_amount_of_tenancy);
        roomAddressView = (TextView) findViewById(R.id.tv_room_address);
        educationSpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_education);
        maritalSpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_marital_status);
        emailInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_email);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);


        photoOneLayout = (RelativeLayout) findViewById(R.id.rl_photo_one);
        photoTwoLayout = (RelativeLayout) findViewById(R.id.rl_photo_two);
        photoOneIndicator = (LinearLayout) findViewById(R.id.ll_photo_one_indicator);
        photoTwoIndicator = (LinearLayout) findViewById(R.id.ll_photo_two_indicator);
        photoOneView = (ImageView) findViewById(R.id.iv_photo_one);
        photoTwoView = (ImageView) findViewById(R.id.iv_photo_two);
        photoOneTip = (TextView) findViewById(R.id.tv_photo_one_tip);
        photoTwoTip = (TextView) findViewById(R.id.tv_photo_two_tip);
        idPhotoTitleView = (TextView) findViewById(R.id.tv_mogobao_id_photo_title);

        photoOneLayout.setOnClickListener(this);
        photoTwoLayout.setOnClickListener(this);

        if (hideTwoPartiesPhoto) {
            //隐藏二要素照片
            LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) photoOneLayout.getLayoutParams();
            int screenW = CommonUtils.getScreenWidth(this);
            int leftPadding = getResources().getDimensionPixelSize(R.dimen.page_left_padding);
            int pageRightPadding = getResources().getDimensionPixelSize(R.dimen.page_right_padding);
            // The single remaining slot becomes half the padded row width minus 30 dp, with weight
            // 0, and the left margin centres it on the screen. Example with a 1080 px screen, 45
            // px paddings and density 3: layoutW = 990 / 2 − 90 = 405, and leftMargin = (1080 −
            // 405) / 2 − 45 = 337 − 45 = 292.
            int layoutW = screenW - leftPadding - pageRightPadding;
            layoutW = layoutW / 2 - CommonUtils.dip2px(this, 30.0F);
            lps.width = layoutW;
            lps.weight = 0;
            lps.leftMargin = (screenW - layoutW) / 2 - leftPadding;
            photoTwoLayout.setVisibility(View.GONE);
            idPhotoTitleView.setText("露脸手持身份证照");
        } else {
            photoTwoLayout.setVisibility(View.VISIBLE);
        }

        educationSpinner.setOnClickListener(this);
        maritalSpinner.setOnClickListener(this);
        photoOneLayout.setOnClickListener(this);

        companyNameInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_company_name);
        companyPhoneInput = (OfficePhoneInputTitleWithTipLayout) findViewById(R.id.opi_company_phone);
        companyCitySpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_company_city);
        companyAddressInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_company_address_detail);
        companyAddressInput.setTitleName(R.string.address_detail);
        companyNatureSpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_company_nature);
        companyIndustrySpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_company_profession);
        workTimeSpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_working_time);
        departmentInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_department);
        departmentInput.setTitleName(R.string.department);
        jobPositionSpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_job_position);
        postInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_post);
        postInput.setTitleName(R.string.post);
        monthlyIncomeSpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_monthly_income);


        companyCitySpinner.setOnClickListener(this);
        companyNatureSpinner.setOnClickListener(this);
        companyIndustrySpinner.setOnClickListener(this);
        jobPositionSpinner.setOnClickListener(this);
        monthlyIncomeSpinner.setOnClickListener(this);
        workTimeSpinner.setOnClickListener(this);


        bankSpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_bank);


        bankCardNumberInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_bank_card_number);
        // Numeric keyboards are used for the card and phone numbers. The content is still judged
        // by checkInput and checkMobile in the check methods.
        bankCardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        bankSpinner.setOnClickListener(this);

        familyRelationSpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_family_relationship);
        familyMemberNameInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_family_member_name);
        familyMemberPhoneInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_family_member_phone);
        familyMemberPhoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        contactRelationSpinner = (TextSpinnerItemLayout) findViewById(R.id.ts_contact_relationship);
        contactNameInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_contact_name);
        contactPhoneInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_contact_phone);
        contactPhoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        familyRelationSpinner.setOnClickListener(this);
        contactRelationSpinner.setOnClickListener(this);

        // Consulted only when saving. A valid form with this box unchecked is still written to the
        // submitted cache, but it is not returned to the caller.
        contractCheckBox = (CheckBox) findViewById(R.id.checkbox_mobogao_contract);
        contractLinkView = (TextView) findViewById(R.id.tv_mogobao_contract_link);
        // The link opens the agreement page through the implicit browser action in onClick.
        contractLinkView.setOnClickListener(this);
    }

    /**
     * 填充签约房间信息
     */
    private void fillSignRoomInfo() {
        // With no room info the first section stays empty, but loadInfoTask is still started at
        // the end of this method.
        if (signRoomInfo != null) {
            checkInDateView.setText(signRoomInfo.checkInDate);
            termsOfTenancyView.setText(signRoomInfo.leases);
            totalAmountView.setText(signRoomInfo.leasesTotalAmount + "元");

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) roomAddressView.getLayoutParams();
            if (!TextUtils.isEmpty(signRoomInfo.roomAdress)) {

                byte[] roomaddress_bytes;

                try {
                    roomaddress_bytes = signRoomInfo.roomAdress.getBytes("GBK");
                } catch (UnsupportedEncodingException e) {
                    // If GBK were unavailable, this one-byte array makes the length 1, so the
                    // address gets the single item_h height.
                    roomaddress_bytes = new byte[1];
                    e.printStackTrace();
                }

                // GBK encodes each Chinese character in 2 bytes and ASCII in 1. A 20-character
                // Chinese address is therefore 40 bytes, which falls in the 1.5 × item_h band. The
                // bands step every 28 bytes (about 14 Chinese characters), up to 2.5 × item_h at
                // 84 bytes or more.
                Logger.d(TAG, "roomaddress_bytes_length = " + roomaddress_bytes.length);

                // 按地址的GBK字节长度调整地址栏高度
                if (roomaddress_bytes.length < 28) {
                    layoutParams.height = getResources().getDimensionPixelSize(R.dimen.item_h);
                } else if (roomaddress_bytes.length < 56) {
                    layoutParams.height = (int) (1.5f * getResources().getDimensionPixelSize(R.dimen.item_h));
                } else if (roomaddress_bytes.length < 84) {
                    layoutParams.height = 2 * getResources().getDimensionPixelSize(R.dimen.item_h);
                } else {
                    layoutParams.height = (int) (2.5 * getResources().getDimensionPixelSize(R.dimen.item_h));
                }
            }
            roomAddressView.setText(signRoomInfo.roomAdress);
        }
        // Runs the single loadInfoTask instance. An AsyncTask can execute only once, and this
        // method is reached once per activity: directly from onCreate, or from loadPersistentData
        // after a draft is found.
        loadInfoTask.execute();
    }

     /**
      * Two-phase load. doInBackground picks the data source and resolves every stored code into
      * CommDictionary, province, city and district objects. onPostExecute then runs on the main
      * thread: it writes keys and display texts into the widgets, starts the photo loads, sets
      * each section's status and re-expands the sections that were open.
      */
     AsyncTask loadInfoTask = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] params) {
            if (!persistentLoaded) {//恢复Activity状态的时候会回调到这，防止重复恢复
                //先尝试恢复本地缓存数据
                MogoBaoInfoVo tempData = null;
                try {
                    // The submitted cache is keyed by user id plus "mogobao_info" plus order id,
                    // without the draft suffix; onOptionsItemSelected writes it on a valid save.
                    // Any read or parse exception leaves tempData null, so the intent's
                    // mogoBaoInfo is kept.
                    String localStr = CommonUtils.getSharedString(AddMogubaoInfoActivity.this, UserSession.userId + "mogobao_info" + orderId);
                    tempData = JSON.parseObject(localStr, MogoBaoInfoVo.class);
                } catch (Exception e) {
                }

                // hasLocalCache later allows showIdPhoto and showBackPhoto to load the local file
                // paths stored in this data.
                if (tempData != null) {
                    mogoBaoInfo = tempData;
                    hasLocalCache = true;
                }
            }

            if (mogoBaoInfo != null) {
                if (mogoBaoInfo.morePersonalInfo != null) {
                    educationDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "educationalBackground", mogoBaoInfo.morePersonalInfo.education);
                    maritalDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "married", mogoBaoInfo.morePersonalInfo.married);
                }

                if (mogoBaoInfo.company != null) {
                    if (mogoBaoInfo.company.province != null) {
                        // Codes are stored as decimal strings, because collectFormData writes
                        // String.valueOf of each id, so parseInt turns them back into ids. A city
                        // is looked up only under a province, and a district only under a city.
                        // The "0" written when no district was chosen is looked up like any other
                        // code.
                        int provinceCode = Integer.parseInt(mogoBaoInfo.company.province);
                        province = CommDictionaryHelper.getProvince(AddMogubaoInfoActivity.this, provinceCode);
                            if (mogoBaoInfo.company.city != null) {
                                int cityCode = Integer.parseInt(mogoBaoInfo.company.city);
                                city = CommDictionaryHelper.getCity(AddMogubaoInfoActivity.this, cityCode);
                                    if (mogoBaoInfo.company.district != null) {
                                        int districtCode = Integer.parseInt(mogoBaoInfo.company.district);
                                        district = CommDictionaryHelper.getDistrict(AddMogubaoInfoActivity.this, districtCode);
                                    }
                            }
                    }
                }

                if (mogoBaoInfo.company != null) {
                    // Each lookup category matches the flag that onClick sends to
                    // CommonDictInfoPickerActivity for the same field. For example, "entnature" is
                    // used both here and for the company-nature picker, so restored and picked
                    // entries come from the same list.
                    entNatureDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "entnature", mogoBaoInfo.company.entnature);
                    industryDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "industry", mogoBaoInfo.company.industry);
                    workTimeDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "worktime", mogoBaoInfo.company.worktime);
                    positionDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "position", mogoBaoInfo.company.position);
                    incomeDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "income", mogoBaoInfo.company.income);
                }

                if (mogoBaoInfo.bankingCard != null) {
                    bankDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "loanSupportBank", mogoBaoInfo.bankingCard.bankBranch);
                }

                if (mogoBaoInfo.contacts != null) {
                    relationDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "contactrelation", mogoBaoInfo.contacts.relativesrelation);
                    contactRelationDict = CommDictionaryHelper.getDictionary(AddMogubaoInfoActivity.this, "emergencyrelation", mogoBaoInfo.contacts.contactRelation);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            if (mogoBaoInfo != null) {
                if (mogoBaoInfo.morePersonalInfo != null) {
                    // A display value is set only when both the stored code and its resolved entry
                    // exist. An unresolved code leaves the key null, so the identity check right
                    // below fails that field.
                    if (mogoBaoInfo.morePersonalInfo.education != null && educationDict != null) {
                        educationKey = educationDict.keyPro;
                        educationSpinner.setTvSpinnerContent(educationDict.value);
                    }
                    if (mogoBaoInfo.morePersonalInfo.married != null && maritalDict != null) {
                        maritalKey = maritalDict.keyPro;
                        maritalSpinner.setTvSpinnerContent(maritalDict.value);
                    }
                    emailInput.setEditText(mogoBaoInfo.morePersonalInfo.email);
                    // Photo loading is asynchronous, but the checkIdInfo call below does not wait
                    // for it. That check also accepts a non-empty idPhoto or idPhotoURL in
                    // mogoBaoInfo, so the status is right even before the image appears.
                    showIdPhoto();
                    if (!hideTwoPartiesPhoto) {
                        showBackPhoto();
                    }
                    if (!isOpenTwo) {//恢复状态后不改变titlestatus
                        // Status 2 is set when the section passes and 1 when it does not; 0 is
                        // only the initial state from initViews. Running the check with errors
                        // shown also highlights missing fields right after loading.
                        if (checkIdInfo(true)) {
                            idInfoTitle.setStatus(2, "身份信息", "");
                        } else {
                            idInfoTitle.setStatus(1, "身份信息", "");
                        }
                    }
                }

                if (mogoBaoInfo.company != null) {
                    companyNameInput.setEditText(mogoBaoInfo.company.companyName);
                    companyPhoneInput.setPhoneAreaCode(mogoBaoInfo.company.companyTelAreaCode);
                    companyPhoneInput.setPhoneFixedCode(mogoBaoInfo.company.companyTelFixedPhone);
                    if (mogoBaoInfo.company.province != null) {
                        StringBuilder sbCompanyCity = new StringBuilder();
                        // The text is province name, then city name, then an optional district
                        // name, with no separators, built the same way as in the city case of
                        // onActivityResult. Without both province and city the spinner keeps its
                        // hint.
                        if (province != null && !TextUtils.isEmpty(province.proName) &&
                                city != null && !TextUtils.isEmpty(city.name)) {
                            sbCompanyCity.append(province.proName);
                            sbCompanyCity.append(city.name);
                            if (district != null && !TextUtils.isEmpty(district.name)) {
                                sbCompanyCity.append(district.name);
                            }
                            companyCitySpinner.setTvSpinnerContent(sbCompanyCity.toString());
                        }
                    }
                    companyAddressInput.setEditText(mogoBaoInfo.company.companyaddress);
                    if (mogoBaoInfo.company.entnature != null && entNatureDict != null) {
                        entNatureKey = entNatureDict.keyPro;
                        companyNatureSpinner.setTvSpinnerContent(entNatureDict.value);
                    }
                    if (mogoBaoInfo.company.industry != null && industryDict != null) {
                        industryKey = industryDict.keyPro;
                        companyIndustrySpinner.setTvSpinnerContent(industryDict.value);
                    }
                    if (mogoBaoInfo.company.worktime != null && workTimeDict != null) {
                        workTimeKey = workTimeDict.keyPro;
                        workTimeSpinner.setTvSpinnerContent(workTimeDict.value);
                    }
                    if (mogoBaoInfo.company.position != null && positionDict != null) {
                        positionKey = positionDict.keyPro;
                        jobPositionSpinner.setTvSpinnerContent(positionDict.value);
                    }
                    departmentInput.setEditText(mogoBaoInfo.company.department);
                    postInput.setEditText(mogoBaoInfo.company.quarters);
                    if (mogoBaoInfo.company.income != null && incomeDict != null) {
                        incomeKey = incomeDict.keyPro;
                        monthlyIncomeSpinner.setTvSpinnerContent(incomeDict.value);
                    }
                    if (!isOpenThree) {
                        if (checkCompanyInfo(true)) {
                            companyInfoTitle.setStatus(2, "单位信息", "");
                        } else {
                            companyInfoTitle.setStatus(1, "单位信息", "");
                        }
                    }
                    if (mogoBaoInfo.bankingCard != null) {
                        if (mogoBaoInfo.bankingCard.bankBranch != null && bankDict != null) {
                            bankKey = bankDict.keyPro;
                            bankSpinner.setTvSpinnerContent(bankDict.value);
                        }
                        bankCardNumberInput.setEditText(mogoBaoInfo.bankingCard.account);
                        if (!isOpenFour) {
                            if (checkBankInfo(true)) {
                                bankCardTitle.setStatus(2, "银行卡信息", "");
                            } else {
                                bankCardTitle.setStatus(1, "银行卡信息", "");
                            }
                        }
                    }
                }
                if (mogoBaoInfo.contacts != null) {
                    if (mogoBaoInfo.contacts.relativesrelation != null && relationDict != null) {
                        relationKey = relationDict.keyPro;
                        familyRelationSpinner.setTvSpinnerContent(relationDict.value);
                    }
                    familyMemberNameInput.setEditText(mogoBaoInfo.contacts.relativesreName);
                    familyMemberPhoneInput.setEditText(mogoBaoInfo.contacts.relativesreMobile);
                    if (mogoBaoInfo.contacts.contactRelation != null && contactRelationDict != null) {
                        contactRelationKey = contactRelationDict.keyPro;
                        contactRelationSpinner.setTvSpinnerContent(contactRelationDict.value);
                    }
                    contactNameInput.setEditText(mogoBaoInfo.contacts.contactName);
                    contactPhoneInput.setEditText(mogoBaoInfo.contacts.contactMobile);
                    if (!isOpenFive) {
                        if (checkContactInfo(true)) {
                            contactTitle.setStatus(2, "联系人信息", "");
                        } else {
                            contactTitle.setStatus(1, "联系人信息", "");
                        }
                    }
                }

                //处理手风琴
                if (isOpenOne) {
                    toggleSection(signRoomTitle, true);
                }
                if (isOpenTwo) {
                    toggleSection(idInfoTitle, true);
                }
                if (isOpenThree) {
                    toggleSection(companyInfoTitle, true);
                }
                if (isOpenFour) {
                    toggleSection(bankCardTitle, true);
                }
                if (isOpenFive) {
                    toggleSection(contactTitle, true);
                }
            }
        }
    };

    /**
     * Routes every click. Section titles toggle their panel. Spinners open a picker with a request
     * code that onActivityResult maps back to the same field. Photo slots open photoPicker, and
     * the contract link opens a browser page.
     */
    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_sign_room_info_title:
                // toggleSection receives the new state before the flag flips, so the flag always
                // mirrors what was last requested of the panel.
                toggleSection(signRoomTitle, !isOpenOne);
                isOpenOne = !isOpenOne;
                // The room section has no status layout, so an arrow icon and a tip view show its
                // state instead.
                if (isOpenOne) {
                    rightArrowIcon.setImageResource(R.mipmap.ic_arrow_down);
                    signRoomTipView.setVisibility(View.GONE);
                } else {
                    rightArrowIcon.setImageResource(R.mipmap.ic_arrow_right);
                    signRoomTipView.setVisibility(View.VISIBLE);
                }

                break;

            case R.id.rl_add_bank_card_title:
                // Expanding restores the prompt texts. Collapsing runs checkBankInfo with errors
                // shown, so leaving a half-filled section highlights its gaps and marks it status
                // 1.
                toggleSection(bankCardTitle, !isOpenFour);
                isOpenFour = !isOpenFour;
                if (isOpenFour) {
                    bankCardTitle.setTitleAndTip("添加银行卡", "(用于还款托收，只能添加借记卡)");
                } else {
                    bankCardTitle.setStatus(1, "银行卡信息", "");
                    if (checkBankInfo(true)) {
                        bankCardTitle.setStatus(2, "银行卡信息", "");
                    } else {
                        bankCardTitle.setStatus(1, "银行卡信息", "");
                    }
                }
                break;

            case R.id.ts_bank:
                Intent bankPickerIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                // The flag names the dictionary category, and the current entry is passed as the
                // preselection. The result returns under request code 288.
                bankPickerIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "loanSupportBank");
                bankPickerIntent.putExtra("bundle_key_intent_common_picker_dict_data", bankDict);
                startActivityForResult(bankPickerIntent, 288);
                break;
            case R.id.rl_id_info_title:
                toggleSection(idInfoTitle, !isOpenTwo);
                isOpenTwo = !isOpenTwo;
                if (isOpenTwo) {
                    idInfoTitle.setTitleAndTip("完善身份信息", "(学历、婚姻状况等)");
                } else {
                    if (checkIdInfo(true)) {
                        idInfoTitle.setStatus(2, "身份信息", "");
                    } else {
                        idInfoTitle.setStatus(1, "身份信息", "");
                    }
                }
                break;
            case R.id.ts_education:
                Intent educationIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                educationIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "educationalBackground");
                educationIntent.putExtra("bundle_key_intent_common_picker_dict_data", educationDict);
                startActivityForResult(educationIntent, 276);
                break;
            case R.id.ts_marital_status:
                Intent maritalIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                maritalIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "married");
                maritalIntent.putExtra("bundle_key_intent_common_picker_dict_data", maritalDict);
                startActivityForResult(maritalIntent, 277);
                break;
            // selectedPhotoPos records which slot the next PhotoEvent fills, because the picker
            // reports back only through the event bus.
            case R.id.rl_photo_one:
                selectedPhotoPos = 0;
                photoPicker.showPicker(this, photoWidth, photoHeight);
                break;

            case R.id.rl_photo_two:
                selectedPhotoPos = 1;
                photoPicker.showPicker(this, photoWidth, photoHeight);
                break;
            case R.id.rl_company_info_title:
                toggleSection(companyInfoTitle, !isOpenThree);
                isOpenThree = !isOpenThree;
                if (isOpenThree) {
                    companyInfoTitle.setTitleAndTip("添加单位信息", "(用于还款稳定性证明)");
                } else {
                    if (checkCompanyInfo(true)) {
                        companyInfoTitle.setStatus(2, "单位信息", "");
                    } else {
                        companyInfoTitle.setStatus(1, "单位信息", "");
                    }
                }
                break;
            case R.id.ts_company_city:
                // The current province, city and district are all passed in, so the picker
                // receives the existing selection. The result returns under 291.
                Intent cityPickerIntent = new Intent(this, CityPickerActivity.class);
                cityPickerIntent.putExtra("bundle_key_intent_province_picker_data", province);
                cityPickerIntent.putExtra("bundle_key_intent_city_picker_data", city);
                cityPickerIntent.putExtra("bundle_key_intent_city_district_picker_data", district);
                startActivityForResult(cityPickerIntent, 291);
                break;
            case R.id.ts_company_nature:
                Intent natureIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                natureIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "entnature");
                natureIntent.putExtra("bundle_key_intent_common_picker_dict_data", entNatureDict);
                startActivityForResult(natureIntent, 278);

                break;
            case R.id.ts_company_profession:
                Intent industryIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                industryIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "industry");
                industryIntent.putExtra("bundle_key_intent_common_picker_dict_data", industryDict);
                startActivityForResult(industryIntent, 279);
                break;
            case R.id.ts_working_time:
                Intent workTimeIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                workTimeIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "worktime");
                workTimeIntent.putExtra("bundle_key_intent_common_picker_dict_data", workTimeDict);
                startActivityForResult(workTimeIntent, 292);
                break;
            case R.id.ts_job_position:
                Intent positionIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                positionIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "position");
                positionIntent.putExtra("bundle_key_intent_common_picker_dict_data", positionDict);
                startActivityForResult(positionIntent, 280);
                break;
            case R.id.ts_monthly_income:
                Intent incomeIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                incomeIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "income");
                incomeIntent.putExtra("bundle_key_intent_common_picker_dict_data", incomeDict);
                startActivityForResult(incomeIntent, 281);
                break;
            case R.id.rl_add_contacts_title:
                toggleSection(contactTitle, !isOpenFive);
                isOpenFive = !isOpenFive;
                if (isOpenFive) {
                    contactTitle.setTitleAndTip("添加联系人", "(用于特殊情况下身份验证或联系)");
                } else {
                    if (checkContactInfo(true)) {
                        contactTitle.setStatus(2, "联系人信息", "");
                    } else {
                        contactTitle.setStatus(1, "联系人信息", "");
                    }
                }
                break;
            case R.id.ts_family_relationship:
                Intent relationIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                relationIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "contactrelation");
                relationIntent.putExtra("bundle_key_intent_common_picker_dict_data", relationDict);
                startActivityForResult(relationIntent, 289);
                break;
            case R.id.ts_contact_relationship:
                Intent contactRelationIntent = new Intent(this, CommonDictInfoPickerActivity.class);
                contactRelationIntent.putExtra("bundle_key_intent_common_picker_dict_flag", "emergencyrelation");
                contactRelationIntent.putExtra("bundle_key_intent_common_picker_dict_data", contactRelationDict);
                startActivityForResult(contactRelationIntent, 290);
                break;
            case R.id.tv_mogobao_contract_link:
                // Opens the agreement through an implicit intent action. The title and relative
                // url extras are for whatever activity handles that action.
                Intent contractH5Intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                contractH5Intent.putExtra("title", "蘑菇宝分期协议");
                contractH5Intent.putExtra("url", "oblabex-renter/securityH5/installment");
                startActivity(contractH5Intent);
                break;
            default:
                break;
        }
    }

    /**
     * Applies picker results by request code, and changes nothing when data is null. For the
     * dictionary codes, a missing extra sets the dict field to null but leaves its key and spinner
     * text alone, so the previous choice still passes validation.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResultCalled,onRequestCode=" + requestCode);
        if (data != null) {
            switch (requestCode) {
                case 276://教育程度
                    educationDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (educationDict != null) {
                        educationKey = educationDict.keyPro;
                        educationSpinner.setTvSpinnerContent(educationDict.value);
                    }
                    break;

                case 277://是否已婚
                    maritalDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (maritalDict != null) {
                        maritalKey = maritalDict.keyPro;
                        maritalSpinner.setTvSpinnerContent(maritalDict.value);
                    }
                    break;

                case 278://单位性质
                    entNatureDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (entNatureDict != null) {
                        entNatureKey = entNatureDict.keyPro;
                        companyNatureSpinner.setTvSpinnerContent(entNatureDict.value);
                    }
                    break;

                case 279://所在行业
                    industryDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (industryDict != null) {
                        industryKey = industryDict.keyPro;
                        companyIndustrySpinner.setTvSpinnerContent(industryDict.value);
                    }
                    break;


                case 280://职务
                    positionDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (positionDict != null) {
                        positionKey = positionDict.keyPro;
                        jobPositionSpinner.setTvSpinnerContent(positionDict.value);
                    }
                    break;


                case 281://月收入
                    incomeDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (incomeDict != null) {
                        incomeKey = incomeDict.keyPro;
                        monthlyIncomeSpinner.setTvSpinnerContent(incomeDict.value);
                    }
                    break;

                case 288://支持还款开户行
                    bankDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (bankDict != null) {
                        bankKey = bankDict.keyPro;
                        bankSpinner.setTvSpinnerContent(bankDict.value);
                    }
                    break;
                case 289://亲属联系人与你关系
                    relationDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (relationDict != null) {
                        relationKey = relationDict.keyPro;
                        familyRelationSpinner.setTvSpinnerContent(relationDict.value);
                    }
                    break;
                case 290://紧急联系人
                    contactRelationDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (contactRelationDict != null) {
                        contactRelationKey = contactRelationDict.keyPro;
                        contactRelationSpinner.setTvSpinnerContent(contactRelationDict.value);
                    }
                    break;

                case 291://选择城市
                    // All three fields are replaced even when province comes back null, but the
                    // spinner text is rebuilt only when a province is present. checkCompanyInfo
                    // follows the fields, not the text.
                    province = (CityProvince) data.getSerializableExtra("bundle_key_intent_province_picker_data");
                    city = (City) data.getSerializableExtra("bundle_key_intent_city_picker_data");
                    district = (CityDistrict) data.getSerializableExtra("bundle_key_intent_city_district_picker_data");
                    if (province != null) {
                        StringBuilder sbCity = new StringBuilder();
                        if (!TextUtils.isEmpty(province.proName)) {
                            sbCity.append(province.proName);
                        }
                        if (city != null && !TextUtils.isEmpty(city.name)) {
                            sbCity.append(city.name);
                        }
                        if (district != null && !TextUtils.isEmpty(district.name)) {
                            sbCity.append(district.name);
                        }
                        companyCitySpinner.setTvSpinnerContent(sbCity.toString());
                    }
                    break;

                case 292://工作时间
                    workTimeDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (workTimeDict != null) {
                        workTimeKey = workTimeDict.keyPro;
                        workTimeSpinner.setTvSpinnerContent(workTimeDict.value);
                    }
                    break;

                case 296:
                case 297:
                    // Request codes 296 and 297 forward the result's extras to PictureImgActivity
                    // 2 s later through a stored runnable. onDestroy cancels it if the activity is
                    // destroyed first.
                    pictureLaunchRunnable = new PictureLaunchRunnable(data);
                    handler.postDelayed(pictureLaunchRunnable, 2000);
                    break;
                default:
                    break;
            }


        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d(TAG, "... onSaveInstanceState");
        // Saves only the photo slot and the five expanded flags. Field contents come back after
        // recreation from the draft that onPause writes.
        outState.putInt("selectPhotoPos", selectedPhotoPos);
        outState.putBoolean("isOpenOne", isOpenOne);
        outState.putBoolean("isOpenTwo", isOpenTwo);
        outState.putBoolean("isOpenThree", isOpenThree);
        outState.putBoolean("isOpenFour", isOpenFour);
        outState.putBoolean("isOpenFive", isOpenFive);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Does not call super, so Activity's default restore of view-hierarchy state does not run
        // here. Widgets are refilled from the draft by loadPersistentData instead.
        Logger.d(TAG, "... onRestoreInstanceState");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent photoEvent) {
        Logger.a(TAG, "eventtype" + photoEvent.type);
        handlePhotoResult(photoEvent.bitmap, photoEvent.type);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save_mogobao_info, menu);
        return true;
    }

    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();
        // The keyboard is hidden first, then validateAll highlights failures and scrolls to the
        // first one. On success the form is copied into mogoBaoInfo and written to the submitted
        // cache before the agreement check. An unchecked box therefore still updates the cache
        // that loadInfoTask reads next time. Only a checked box returns the data with RESULT_OK
        // and finishes.
        if (id == R.id.action_save_mogobao_info) {
            if (getWindow().getCurrentFocus() != null) {
                CommonUtils.hideSoftInput(getWindow().getCurrentFocus());
            }
            if (validateAll()) {
                collectFormData();
                try {
                    String strMogobaoInfo = JSON.toJSONString(mogoBaoInfo);
                    CommonUtils.putSharedString(this, UserSession.userId + "mogobao_info" + orderId, strMogobaoInfo);
                } catch (Exception e) {
                }
                if (contractCheckBox.isChecked()) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bundle_key_intent_mogobao_info", mogoBaoInfo);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    scrollToBottom();
                    showToast("请勾选底部我同意蘑菇宝服务协议");
                }
            } else {
                showToast("信息未完成");
            }
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same confirmation as the toolbar, so leaving without saving always
        // ends with RESULT_CANCELED.
        showExitConfirm();
    }

    @Override
    protected void onPause() {
        // A draft is written on every pause, including the one before finish, so the draft key
        // always holds the latest input, complete or not.
        savePersistentData();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the EventBus to match onCreate, and drops a pending picture preview so
        // it cannot start after destruction.
        EventBus.getDefault().unregister(this);
        if (pictureLaunchRunnable != null) {
            handler.removeCallbacks(pictureLaunchRunnable);
        }
    }

    private void showExitConfirm() {
        // Only the confirm button sets RESULT_CANCELED and finishes. The cancel button gets a null
        // listener and adds nothing beyond the dialog's own handling.
        showDialog("提示", "您还没有保存当前内容,确定退出吗？", true, "取消", null, "确定", new DialogInterface.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        }, null, null);
    }

    /**
     * 校验所有信息
     *
     * @return true-信息完整，false-信息不完整
     */
    private boolean validateAll() {
        // 银行卡检测先于身份校验
        boolean pass = false;
        // firstErrorView is reset here, and the checks then set it through recordFirstErrorView.
        // The order matters because each check reads the validity flags left by the checks before
        // it: identity reads bank, company reads bank and identity, and contacts read all three.
        // Only the earliest failing section, in bank, identity, company, contacts order, can name
        // the first error view.
        firstErrorView = null;
        boolean passBank = checkBankInfo(true);
        boolean passId = checkIdInfo(true);
        boolean passCompany = checkCompanyInfo(true);
        boolean passContact = checkContactInfo(true);
        boolean passOthers;
        // Every failing section is expanded, not only the first. The bank section gets a stricter
        // tip text than its usual prompt.
        if (!passBank) {
            if (!isOpenFour) {
                toggleSection(bankCardTitle, true);
                bankCardTitle.setTitleAndTip("添加银行卡", "(本人身份证办理的有效借记卡)");
            }
            isOpenFour = true;
            passOthers = false;
        } else {
            passOthers = true;
        }
        if (!passId) {
            if (!isOpenTwo) {
                toggleSection(idInfoTitle, true);
                idInfoTitle.setTitleAndTip("完善身份信息", "(学历、婚姻状况等)");
            }
            isOpenTwo = true;
            passOthers = false;
        }
        if (!passCompany) {
            if (!isOpenThree) {
                toggleSection(companyInfoTitle, true);
                companyInfoTitle.setTitleAndTip("添加单位信息", "(用于还款稳定性证明)");
            }
            isOpenThree = true;
            passOthers = false;
        }
        // pass becomes true only when contacts pass and passOthers is still true. Example: bank
        // and identity pass but company fails, so passOthers is false and pass stays false even if
        // contacts pass.
        if (!passContact) {
            if (!isOpenFive) {
                toggleSection(contactTitle, true);
                contactTitle.setTitleAndTip("添加联系人", "(用于特殊情况下身份验证或联系)");
            }
            isOpenFive = true;
        } else {
            pass = passOthers;
        }
        if (firstErrorView != null) {
            // 延时滚动到第一个出错的view并提示
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    firstErrorView.getLocationOnScreen(location);
                    int toolbarHeight = toolbar.getMeasuredHeight();
                    Logger.d(TAG, "firstErrorView y= " + location[1]);
                    // getLocationOnScreen gives screen coordinates and scrollTo is absolute.
                    // Example: y = 2000 on a 1920 px screen at density 3 gives scrollTo(0, 2000 +
                    // 450 − 1920) = scrollTo(0, 530).
                    if (location[1] > CommonUtils.getScreenHeight(AddMogubaoInfoActivity.this)) {
                        scrollView.scrollTo(0,
                                location[1] + CommonUtils.dip2px(AddMogubaoInfoActivity.this, 150.0F)
                                        - CommonUtils.getScreenHeight(AddMogubaoInfoActivity.this));
                    } else if (location[1] > 0 && location[1] < toolbarHeight) {
                        // A view sitting just under the toolbar scrolls up by two toolbar heights.
                        // One above the screen scrolls up by its negative offset plus four toolbar
                        // heights. A view already in the visible area below the toolbar is not
                        // scrolled.
                        scrollView.scrollBy(0, -toolbarHeight * 2);
                    } else if (location[1] < 0) {
                        scrollView.scrollBy(0, location[1] - toolbarHeight * 4);
                    }
                    // Text inputs get focus and shake, spinners only shake, and the photo tips
                    // pulse with an animator from the date-time-picker library scaling between 0.8
                    // and 1.15.
                    if (firstErrorView instanceof TextInputTitleWithTipLayout) {
                        ((TextInputTitleWithTipLayout) firstErrorView).requestInputFocus();
                        ((TextInputTitleWithTipLayout) firstErrorView).shake();
                    } else if (firstErrorView instanceof OfficePhoneInputTitleWithTipLayout) {
                        ((OfficePhoneInputTitleWithTipLayout) firstErrorView).requestInputFocus();
                        ((OfficePhoneInputTitleWithTipLayout) firstErrorView).shake();
                    } else if (firstErrorView != photoOneTip && firstErrorView != photoTwoTip) {
                        if (firstErrorView instanceof TextSpinnerItemLayout) {
                            ((TextSpinnerItemLayout) firstErrorView).shake();
                        }
                    } else {
                        com.wdullaer.materialdatetimepicker.Utils.getPulseAnimator(firstErrorView, 0.8F, 1.15F).start();
                    }
                }
            }, 300L);
        }
        return pass;
    }

    /**
     * 记录第一个不符合要求的view，仅当它是本版块首个错误且前面版块都已通过时记录
     */
    private void recordFirstErrorView(View view, boolean isFirstInSection, boolean previousSectionsValid) {
        // Callers pass their running valid flag as isFirstInSection, so only the first failure in
        // a section counts, and previousSectionsValid keeps later sections out. Example: bank
        // passes, education is empty and email is bad. The education spinner is recorded; email is
        // skipped because valid is already false.
        if (isFirstInSection && previousSectionsValid) {
            this.firstErrorView = view;
        }
    }

    /**
     * 校验银行卡信息
     */
    private boolean checkBankInfo(boolean showError) {
        // The section is valid only when a bank key is chosen and the card number passes
        // checkInput; the result is kept in bankInfoValid for the later checks. The spinner passes
        // true for both flags because bank is checked first, so no earlier section can outrank it.
        boolean valid = false;
        boolean spinnerValid;
        if (TextUtils.isEmpty(bankKey)) {
            if (showError) {
                bankSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(bankSpinner, true, true);
            }
            spinnerValid = false;
        } else {
            spinnerValid = true;
        }
        if (!bankCardNumberInput.checkInput(showError)) {
            recordFirstErrorView(bankCardNumberInput, spinnerValid, true);
        } else {
            valid = spinnerValid;
        }
        bankInfoValid = valid;
        return valid;
    }

    /**
     * 校验身份信息
     */
    private boolean checkIdInfo(boolean showError) {
        // bankValid captures the bank result from the last checkBankInfo call, so identity errors
        // only become the first error view when the bank section passed.
        boolean bankValid = this.bankInfoValid;
        boolean valid = true;
        if (TextUtils.isEmpty(educationKey)) {
            if (showError) {
                educationSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(educationSpinner, true, bankValid);
            }
            valid = false;
        }
        if (TextUtils.isEmpty(maritalKey)) {
            if (showError) {
                maritalSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(maritalSpinner, valid, bankValid);
            }
            valid = false;
        }
        if (!emailInput.checkInput(showError)) {
            recordFirstErrorView(emailInput, valid, bankValid);
            valid = false;
        }
        // Because && binds tighter than ||, the first photo counts as missing only when the view
        // has no drawable and either there is no model, there is no personal info, or both idPhoto
        // and idPhotoURL are empty. A stored path or URL therefore satisfies the check even if its
        // image never loaded.
        if (photoOneView.getDrawable() == null && (mogoBaoInfo == null || mogoBaoInfo.morePersonalInfo == null
                || TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhoto)
                && TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhotoURL))) {
            if (showError) {
                photoOneTip.setVisibility(View.VISIBLE);
                recordFirstErrorView(photoOneTip, valid, bankValid);
            }
            valid = false;
        }
        // Same rule for the second photo using twoPartiesPhoto and twoPartiesPhotoUrl, skipped
        // entirely when hideTwoPartiesPhoto is set.
        if (!hideTwoPartiesPhoto && photoTwoView.getDrawable() == null && (mogoBaoInfo == null
                || mogoBaoInfo.morePersonalInfo == null
                || TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto)
                && TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl))) {
            if (showError) {
                photoTwoTip.setVisibility(View.VISIBLE);
                recordFirstErrorView(photoTwoTip, valid, bankValid);
            }
            valid = false;
        }
        idInfoValid = valid;
        return valid;
    }

    /**
     * 校验单位信息
     */
    private boolean checkCompanyInfo(boolean showError) {
        // Fields are checked in screen order. previousValid requires both bank and identity to
        // have passed before a company field can become the first error view.
        boolean valid = true;
        boolean result = false;
        boolean previousValid;
        if (bankInfoValid && idInfoValid) {
            previousValid = true;
        } else {
            previousValid = false;
        }
        if (!companyNameInput.checkInput(showError)) {
            recordFirstErrorView(companyNameInput, true, previousValid);
            valid = false;
        }
        if (!companyPhoneInput.checkInput(showError)) {
            recordFirstErrorView(companyPhoneInput, valid, previousValid);
            valid = false;
        }
        // Only province and city are required here; the district is optional.
        if (province == null || city == null) {
            if (showError) {
                companyCitySpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(companyCitySpinner, valid, previousValid);
            }
            valid = false;
        }
        if (!companyAddressInput.checkInput(showError)) {
            recordFirstErrorView(companyAddressInput, valid, previousValid);
            valid = false;
        }
        if (TextUtils.isEmpty(entNatureKey)) {
            if (showError) {
                companyNatureSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(companyNatureSpinner, valid, previousValid);
            }
            valid = false;
        }
        if (TextUtils.isEmpty(industryKey)) {
            if (showError) {
                companyIndustrySpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(companyIndustrySpinner, valid, previousValid);
            }
            valid = false;
        }
        if (TextUtils.isEmpty(workTimeKey)) {
            if (showError) {
                workTimeSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(workTimeSpinner, valid, previousValid);
            }
            valid = false;
        }
        if (TextUtils.isEmpty(positionKey)) {
            if (showError) {
                jobPositionSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(jobPositionSpinner, valid, previousValid);
            }
            valid = false;
        }
        if (!departmentInput.checkInput(showError)) {
            recordFirstErrorView(departmentInput, valid, previousValid);
            valid = false;
        }
        if (!postInput.checkInput(showError)) {
            recordFirstErrorView(postInput, valid, previousValid);
            valid = false;
        }
        // Unlike the other fields, the income branch never clears valid. Instead, result is copied
        // from valid only when an income key exists, so result is true only when every field,
        // including income, passes.
        if (TextUtils.isEmpty(incomeKey)) {
            if (showError) {
                monthlyIncomeSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(monthlyIncomeSpinner, valid, previousValid);
            }
        } else {
            result = valid;
        }
        companyInfoValid = result;
        return result;
    }

    /**
     * 校验联系人信息
     */
    private boolean checkContactInfo(boolean showError) {
        // The relative and the emergency contact are checked in screen order. A contacts field
        // becomes the first error view only when bank, identity and company all passed in their
        // last checks.
        boolean valid = true;
        boolean previousValid;
        if (idInfoValid && companyInfoValid && bankInfoValid) {
            previousValid = true;
        } else {
            previousValid = false;
        }
        if (TextUtils.isEmpty(relationKey)) {
            if (showError) {
                familyRelationSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(familyRelationSpinner, true, previousValid);
            }
            valid = false;
        }
        if (!familyMemberNameInput.checkInput(showError)) {
            recordFirstErrorView(familyMemberNameInput, valid, previousValid);
            valid = false;
        }
        if (!familyMemberPhoneInput.checkMobile(showError, "请输入正确的亲属手机号")) {
            recordFirstErrorView(familyMemberPhoneInput, valid, previousValid);
            valid = false;
        }
        if (TextUtils.isEmpty(contactRelationKey)) {
            if (showError) {
                contactRelationSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                recordFirstErrorView(contactRelationSpinner, valid, previousValid);
            }
            valid = false;
        }
        if (!contactNameInput.checkInput(showError)) {
            recordFirstErrorView(contactNameInput, valid, previousValid);
            valid = false;
        }
        if (!contactPhoneInput.checkMobile(showError, "请输入正确的联系人手机号")) {
            recordFirstErrorView(contactPhoneInput, valid, previousValid);
            valid = false;
        }
        // The two names must differ, and so must the two phone numbers. The comparison is an exact
        // equals on getEditTextString values and is skipped when either side is empty. Example:
        // both names entered as the same string gives a toast, an invalid result and the error
        // recorded on the relative's name field. The toast also appears when a section collapse
        // triggers the check.
        if (!contactNameInput.getEditTextString().equals("") && !familyMemberNameInput.getEditTextString().equals("")
                && contactNameInput.getEditTextString().equals(familyMemberNameInput.getEditTextString())) {
            if (showError) {
                showToast("亲属姓名和联系人姓名不能相同");
                recordFirstErrorView(familyMemberNameInput, valid, previousValid);
            }
            valid = false;
        }
        if (!contactPhoneInput.getEditTextString().equals("") && !familyMemberPhoneInput.getEditTextString().equals("")
                && contactPhoneInput.getEditTextString().equals(familyMemberPhoneInput.getEditTextString())) {
            if (showError) {
                showToast("亲属电话和联系人电话不能相同");
                recordFirstErrorView(familyMemberPhoneInput, valid, previousValid);
            }
            valid = false;
        }
        contactInfoValid = valid;
        return valid;
    }

    /**
     * 收集表单数据，校验通过后调用
     */
    private void collectFormData() {
        // Precondition: validateAll passed, which guarantees province and city are non-null; they
        // are dereferenced below without checks. Existing sub-objects are reused, so fields that
        // this method does not set, such as the photo paths, carry over into the saved copy.
        if (mogoBaoInfo == null) {
            mogoBaoInfo = new MogoBaoInfoVo();
        }
        if (mogoBaoInfo.morePersonalInfo == null) {
            mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
        }
        mogoBaoInfo.morePersonalInfo.education = educationKey;
        mogoBaoInfo.morePersonalInfo.married = maritalKey;
        mogoBaoInfo.morePersonalInfo.email = emailInput.getEditTextString().trim();
        if (mogoBaoInfo.company == null) {
            mogoBaoInfo.company = new CompanyVo();
        }
        mogoBaoInfo.company.companyName = companyNameInput.getEditTextString().trim();
        // The combined number and its area-code and fixed-number parts are all stored.
        // loadInfoTask refills the widget from the two parts.
        mogoBaoInfo.company.companyTel = companyPhoneInput.getPhoneContent();
        mogoBaoInfo.company.companyTelAreaCode = companyPhoneInput.getPhoneAreaCode();
        mogoBaoInfo.company.companyTelFixedPhone = companyPhoneInput.getPhoneFixedCode();
        mogoBaoInfo.company.province = String.valueOf(province.id);
        mogoBaoInfo.company.city = String.valueOf(city.id);
        if (district == null) {
            // Without a district, "0" is stored. loadInfoTask later parses it and looks up
            // district code 0.
            mogoBaoInfo.company.district = "0";
        } else {
            mogoBaoInfo.company.district = String.valueOf(district.id);
        }
        mogoBaoInfo.company.companyaddress = companyAddressInput.getEditTextString().trim();
        mogoBaoInfo.company.entnature = entNatureKey;
        mogoBaoInfo.company.industry = industryKey;
        mogoBaoInfo.company.worktime = workTimeKey;
        mogoBaoInfo.company.position = positionKey;
        mogoBaoInfo.company.department = departmentInput.getEditTextString().trim();
        mogoBaoInfo.company.quarters = postInput.getEditTextString().trim();
        mogoBaoInfo.company.income = incomeKey;
        if (mogoBaoInfo.bankingCard == null) {
            mogoBaoInfo.bankingCard = new BankingCardVo();
        }
        mogoBaoInfo.bankingCard.bankBranch = bankKey;
        mogoBaoInfo.bankingCard.account = bankCardNumberInput.getEditTextString().trim();
        if (mogoBaoInfo.contacts == null) {
            mogoBaoInfo.contacts = new ContactVo();
        }
        mogoBaoInfo.contacts.relativesrelation = relationKey;
        mogoBaoInfo.contacts.relativesreName = familyMemberNameInput.getEditTextString().trim();
        mogoBaoInfo.contacts.relativesreMobile = familyMemberPhoneInput.getEditTextString().trim();
        mogoBaoInfo.contacts.contactRelation = contactRelationKey;
        mogoBaoInfo.contacts.contactName = contactNameInput.getEditTextString().trim();
        mogoBaoInfo.contacts.contactMobile = contactPhoneInput.getEditTextString().trim();
    }

    /**
     * 收集表单数据用于本地暂存，允许城市未选择
     */
    private void collectDraftData() {
        // Same mapping as collectFormData, except that province and city keep their earlier values
        // when none is chosen, so a draft can be taken from any half-filled state. It changes
        // mogoBaoInfo itself, so a later save or photo pick continues from these values.
        if (mogoBaoInfo == null) {
            mogoBaoInfo = new MogoBaoInfoVo();
        }
        if (mogoBaoInfo.morePersonalInfo == null) {
            mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
        }
        mogoBaoInfo.morePersonalInfo.education = educationKey;
        mogoBaoInfo.morePersonalInfo.married = maritalKey;
        mogoBaoInfo.morePersonalInfo.email = emailInput.getEditTextString().trim();
        if (mogoBaoInfo.company == null) {
            mogoBaoInfo.company = new CompanyVo();
        }
        mogoBaoInfo.company.companyName = companyNameInput.getEditTextString().trim();
        mogoBaoInfo.company.companyTel = companyPhoneInput.getPhoneContent();
        mogoBaoInfo.company.companyTelAreaCode = companyPhoneInput.getPhoneAreaCode();
        mogoBaoInfo.company.companyTelFixedPhone = companyPhoneInput.getPhoneFixedCode();
        if (province != null) {
            mogoBaoInfo.company.province = String.valueOf(province.id);
        }
        if (city != null) {
            mogoBaoInfo.company.city = String.valueOf(city.id);
        }
        if (district == null) {
            mogoBaoInfo.company.district = "0";
        } else {
            mogoBaoInfo.company.district = String.valueOf(district.id);
        }
        mogoBaoInfo.company.companyaddress = companyAddressInput.getEditTextString().trim();
        mogoBaoInfo.company.entnature = entNatureKey;
        mogoBaoInfo.company.industry = industryKey;
        mogoBaoInfo.company.worktime = workTimeKey;
        mogoBaoInfo.company.position = positionKey;
        mogoBaoInfo.company.department = departmentInput.getEditTextString().trim();
        mogoBaoInfo.company.quarters = postInput.getEditTextString().trim();
        mogoBaoInfo.company.income = incomeKey;
        if (mogoBaoInfo.bankingCard == null) {
            mogoBaoInfo.bankingCard = new BankingCardVo();
        }
        mogoBaoInfo.bankingCard.bankBranch = bankKey;
        mogoBaoInfo.bankingCard.account = bankCardNumberInput.getEditTextString().trim();
        if (mogoBaoInfo.contacts == null) {
            mogoBaoInfo.contacts = new ContactVo();
        }
        mogoBaoInfo.contacts.relativesrelation = relationKey;
        mogoBaoInfo.contacts.relativesreName = familyMemberNameInput.getEditTextString().trim();
        mogoBaoInfo.contacts.relativesreMobile = familyMemberPhoneInput.getEditTextString().trim();
        mogoBaoInfo.contacts.contactRelation = contactRelationKey;
        mogoBaoInfo.contacts.contactName = contactNameInput.getEditTextString().trim();
        mogoBaoInfo.contacts.contactMobile = contactPhoneInput.getEditTextString().trim();
    }

    /**
     * 暂存当前填写的数据
     */
    private void savePersistentData() {
        // Writes under the draft key, which is the submitted key plus "persistentdata", and leaves
        // the submitted cache untouched. Serialization and storage exceptions are swallowed, so a
        // failed draft only loses this pause's input.
        collectDraftData();
        try {
            String strMogobaoInfo = JSON.toJSONString(mogoBaoInfo);
            Logger.d(TAG, "savepersistentdatamogobaoinfo");
            CommonUtils.putSharedString(this, UserSession.userId + "mogobao_info" + orderId + "persistentdata", strMogobaoInfo);
        } catch (Exception e) {
        }
    }

    /**
     * 恢复暂存的数据
     */
    private void loadPersistentData() {
        // persistentLoaded is set before the read so that loadInfoTask, when it runs, skips the
        // submitted cache. It also lets showIdPhoto and showBackPhoto load local photo paths. Only
        // a non-null draft leads to fillSignRoomInfo and so to loadInfoTask; with no draft the
        // form keeps the state initViews gave it.
        persistentLoaded = true;
        new AsyncTask<Void, Void, MogoBaoInfoVo>() {
            @Override
            protected MogoBaoInfoVo doInBackground(Void... params) {
                MogoBaoInfoVo info = null;
                try {
                    String localStr = CommonUtils.getSharedString(AddMogubaoInfoActivity.this,
                            UserSession.userId + "mogobao_info" + orderId + "persistentdata");
                    Logger.d(TAG, "userid=" + UserSession.userId + "orderid=" + orderId + "getpersistentdatamogobaoinfo");
                    Logger.d(TAG, "getpersistentdatamogobaoinfo");
                    info = JSON.parseObject(localStr, MogoBaoInfoVo.class);
                } catch (Exception e) {
                }
                return info;
            }

            @Override
            protected void onPostExecute(MogoBaoInfoVo info) {
                super.onPostExecute(info);
                if (info != null) {
                    mogoBaoInfo = info;
                    persistentLoaded = true;
                    fillSignRoomInfo();
                    CommonUtils.getSharedStringOrDefault(AddMogubaoInfoActivity.this,
                            UserSession.userId + "mogobao_info" + orderId + "persistentdata",
                            UserSession.userId + "mogobao_info" + orderId + "persistentdata");
                }
            }
        }.execute();
    }

    /**
     * 处理拍照/选图返回的照片，显示并保存到本地
     */
    private void handlePhotoResult(Bitmap bitmap, int type) {
        // A null bitmap is ignored.
        if (bitmap != null) {
            String timeStamp = dateFormat.format(new Date());
            String dirPath;
            // Uses the app's private files folder when external storage is mounted, otherwise the app
            // cache directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dirPath = getFilesDir().getPath() + UserSession.fileRootDir + "thumbnails"
                        + File.separator;
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            } else {
                dirPath = AppFileUtil.getCacheDirPath(this);
            }
            // Slot 0 fills idPhoto and slot 1 fills twoPartiesPhoto; any other value does nothing.
            // The image shows at once and is written to disk by a background task, while
            // mogoBaoInfo gets the path immediately. The next draft or cache save stores that
            // path, and showIdPhoto or showBackPhoto read it back. File names are a fixed prefix
            // plus the yyyyMMdd-HHmmss stamp plus ".png".
            if (selectedPhotoPos == 0) {
                String fileName = "mogobaofrontidphoto" + timeStamp + ".png";
                String filePath = dirPath + fileName;
                photoOneView.setVisibility(View.VISIBLE);
                photoOneView.setImageBitmap(bitmap);
                photoOneIndicator.setVisibility(View.GONE);
                photoOneTip.setVisibility(View.GONE);
                new SaveBitmapTask(bitmap).execute(filePath);
                if (mogoBaoInfo == null) {
                    mogoBaoInfo = new MogoBaoInfoVo();
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                    Logger.d(TAG, "mogoInfovo initialnize");
                } else if (mogoBaoInfo.morePersonalInfo == null) {
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                }
                mogoBaoInfo.morePersonalInfo.idPhoto = filePath;
            } else if (selectedPhotoPos == 1) {
                String fileName = "mogobaobackidphoto" + timeStamp + ".png";
                String filePath = dirPath + fileName;
                photoTwoView.setVisibility(View.VISIBLE);
                photoTwoView.setImageBitmap(bitmap);
                photoTwoIndicator.setVisibility(View.GONE);
                photoTwoTip.setVisibility(View.GONE);
                new SaveBitmapTask(bitmap).execute(filePath);
                if (mogoBaoInfo == null) {
                    mogoBaoInfo = new MogoBaoInfoVo();
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                    Logger.d(TAG, "mogoInfovo initialnize");
                } else if (mogoBaoInfo.morePersonalInfo == null) {
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                }
                mogoBaoInfo.morePersonalInfo.twoPartiesPhoto = filePath;
            }
        }
    }

    /**
     * 展开或收起标题所在的版块
     */
    private void toggleSection(View titleView, boolean expand) {
        ((ExpandCollapseLayoutExt) titleView.getParent()).setExpand(expand);
    }

    /**
     * 显示第一张身份证照片，优先本地文件，其次网络地址
     */
    public void showIdPhoto() {
        // A non-empty local path takes priority over the URL. The local path is loaded only when
        // hasLocalCache or persistentLoaded is set, that is, when the data came from the submitted
        // cache or a draft; otherwise the slot is left as it was.
        if (mogoBaoInfo != null && mogoBaoInfo.morePersonalInfo != null) {
            if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhoto)) {
                Logger.d(TAG, "idphoto = " + mogoBaoInfo.morePersonalInfo.idPhoto);
                // super sets the bitmap if the view is still alive. This override also toggles the
                // placeholder, and on a null bitmap it hides the view and shows the indicator.
                LoadBitmapTask task = new LoadBitmapTask(photoOneView) {
                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        if (bitmap != null) {
                            photoOneView.setVisibility(View.VISIBLE);
                            photoOneIndicator.setVisibility(View.GONE);
                            photoOneView.setImageBitmap(bitmap);
                        } else {
                            photoOneView.setVisibility(View.GONE);
                            photoOneIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                };
                if (hasLocalCache || persistentLoaded) {
                    task.execute(mogoBaoInfo.morePersonalInfo.idPhoto);
                }
            } else if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhotoURL)) {
                Logger.d(TAG, "idPhotoURL = " + mogoBaoInfo.morePersonalInfo.idPhotoURL);
                // Both listener methods return false, so Glide still delivers the image or error
                // placeholder to the ImageView target itself. The listener only adjusts
                // visibility, shows a toast and keeps the failed target in frontPhotoTarget.
                Glide.with(this).asBitmap().load(mogoBaoInfo.morePersonalInfo.idPhotoURL).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        showToast("加载身份证正面照失败");
                        frontPhotoTarget = target;
                        photoOneView.setVisibility(View.GONE);
                        photoOneIndicator.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                            DataSource dataSource, boolean isFirstResource) {
                        if (bitmap != null) {
                            photoOneView.setVisibility(View.VISIBLE);
                            photoOneIndicator.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }).into(photoOneView);
            }
        }
    }

    /**
     * 显示第二张照片，优先本地文件，其次网络地址
     */
    public void showBackPhoto() {
        // Mirror of showIdPhoto for the second photo. loadInfoTask calls it only when
        // hideTwoPartiesPhoto is false.
        if (mogoBaoInfo != null && mogoBaoInfo.morePersonalInfo != null) {
            if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto)) {
                Logger.d(TAG, "twoPartiesPhoto = " + mogoBaoInfo.morePersonalInfo.twoPartiesPhoto);
                LoadBitmapTask task = new LoadBitmapTask(photoTwoView) {
                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        super.onPostExecute(bitmap);
                        if (bitmap != null) {
                            photoTwoView.setVisibility(View.VISIBLE);
                            photoTwoIndicator.setVisibility(View.GONE);
                            photoTwoView.setImageBitmap(bitmap);
                        } else {
                            photoTwoView.setVisibility(View.GONE);
                            photoTwoIndicator.setVisibility(View.VISIBLE);
                        }
                    }
                };
                if (hasLocalCache || persistentLoaded) {
                    task.execute(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto);
                }
            } else if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl)) {
                Logger.d(TAG, "twoPartiesPhoto = " + mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl);
                // Same Glide listener pattern as the first photo, with the failed target kept in
                // backPhotoTarget.
                Glide.with(this).asBitmap().load(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl)
                        .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        showToast("加载身份证背面照失败");
                        backPhotoTarget = target;
                        photoTwoView.setVisibility(View.GONE);
                        photoTwoIndicator.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                            DataSource dataSource, boolean isFirstResource) {
                        if (bitmap != null) {
                            photoTwoView.setVisibility(View.VISIBLE);
                            photoTwoIndicator.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }).into(photoTwoView);
            }
        }
    }

    private void scrollToBottom() {
        // Posted to the main handler, so the scroll runs after the current menu handling instead
        // of inside it. fullScroll(FOCUS_DOWN) brings the agreement checkbox at the page bottom
        // into view.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * 将照片保存到指定路径
     */
    private class SaveBitmapTask extends AsyncTask<String, Void, Void> {
        /**
         * Gets the bitmap at construction and the path as the first execute argument. The
         * application context is used for the write.
         */
        private String filePath;
        private Bitmap bitmap;

        public SaveBitmapTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected Void doInBackground(String... params) {
            filePath = params[0];
            try {
                // Written at quality 100. An IOException is only printed, and the path already
                // stored in mogoBaoInfo stays as it is.
                BitmapUtil.saveBitmap(MogoApplication.getInstance(), filePath, bitmap, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * 从本地路径读取照片并显示到ImageView
     */
    class LoadBitmapTask extends AsyncTask<Object, Void, Bitmap> {
        private Object source;
        /**
         * The weak reference lets the ImageView be collected if the activity goes away before the
         * background load finishes; onPostExecute then skips the view.
         */
        private final WeakReference<ImageView> imageViewRef;

        public LoadBitmapTask(ImageView imageView) {
            imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            source = params[0];
            // The source passes through String.valueOf, so a null argument becomes the string
            // "null" before it reaches BitmapUtil.loadBitmap.
            return BitmapUtil.loadBitmap(String.valueOf(source));
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            ImageView imageView = imageViewRef.get();
            if (bitmap != null && imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * 打开图片预览页面
     */
    class PictureLaunchRunnable implements Runnable {
        Intent data;

        public PictureLaunchRunnable(Intent data) {
            this.data = data;
        }

        @Override
        public void run() {
            // Copies every extra of the returned result into the intent for PictureImgActivity.
            Bundle extras = data.getExtras();
            Intent intent = new Intent(AddMogubaoInfoActivity.this, PictureImgActivity.class);
            intent.putExtras(extras);
            startActivity(intent);
        }
    }
}
