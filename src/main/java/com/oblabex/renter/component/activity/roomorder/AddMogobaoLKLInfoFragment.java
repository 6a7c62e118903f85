/*
 * Collects a multi-section form (education, marital status, email, one or two photos, employer,
 * bank card and two contacts), validates it and returns the filled model to the host activity as a
 * RESULT_OK extra. Inputs come from the launching intent. Dictionary choices return through
 * onActivityResult as CommDictionary objects whose keyPro is copied into the matching *Key field,
 * and photos arrive as EventBus PhotoEvent posts. populateViews fills the read-only room summary
 * and starts loadDataTask, which swaps in a previously submitted JSON copy and resolves dictionary
 * entries off the main thread. onPause writes a draft under a second preference key, and after
 * activity recreation restorePersistentData reloads that draft instead. The four validators run in
 * a fixed order and share result flags so that only the first error gets focus.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.component.fragment.BaseFragment;
import com.oblabex.renter.db.CommDictionaryHelper;
import com.oblabex.renter.util.AppFileUtil;
import com.oblabex.renter.util.BitmapFileUtils;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.db.City;
import com.oblabex.renter.model.db.CityDistrict;
import com.oblabex.renter.model.db.CityProvince;
import com.oblabex.renter.model.db.CommDictionary;
import com.oblabex.renter.model.event.PhotoEvent;
import com.oblabex.renter.model.roomorder.BankingCardVo;
import com.oblabex.renter.model.roomorder.CompanyVo;
import com.oblabex.renter.model.roomorder.ContactVo;
import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.model.roomorder.MogobaoSignRoomVo;
import com.oblabex.renter.model.roomorder.MorePersonalInfoVo;
import com.oblabex.renter.takepic.PhotoPicker;
import com.oblabex.renter.takepic.PictureImgActivity;
import com.oblabex.renter.widget.EditInfoStatusLayout;
import com.oblabex.renter.widget.ExpandCollapseLayoutExt;
import com.oblabex.renter.widget.OfficePhoneInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextSpinnerItemLayout;
import com.wdullaer.materialdatetimepicker.Utils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import de.greenrobot.event.EventBus;

public class AddMogobaoLKLInfoFragment extends BaseFragment implements View.OnClickListener, MogobaoFormFragment {

    /**
     * Size limits passed to PhotoPicker.pickPhoto. onCreate sets them to the screen width minus 30
     * dp and to 300 dp, each converted by CommonUtils.dip2px.
     */
    int photoMaxWidth;
    int photoMaxHeight;
    ScrollView scrollView;

    /**
     * Section title views. setExpanded casts each one's parent to ExpandCollapseLayoutExt, so each
     * must sit directly inside one. Clicking a title toggles the matching *Expanded flag declared
     * further down.
     */
    RelativeLayout signRoomInfoTitleLayout;
    EditInfoStatusLayout idInfoTitleLayout;
    EditInfoStatusLayout companyInfoTitleLayout;
    EditInfoStatusLayout bankCardTitleLayout;
    EditInfoStatusLayout contactsTitleLayout;

    LinearLayout signRoomInfoDetailLayout;
    LinearLayout idInfoDetailLayout;
    LinearLayout companyInfoDetailLayout;
    LinearLayout bankCardDetailLayout;
    LinearLayout contactsDetailLayout;

    /**
     * Swapped between the down and right arrow images as the room-summary section opens and
     * closes.
     */
    ImageView rightArrowOne;
    /**
     * Hidden while the room-summary section is expanded and shown again when it collapses.
     */
    TextView signRoomInfoTipText;

    TextView checkInDateText;
    TextView termsOfTenancyText;
    TextView totalAmountText;
    TextView roomAddressText;
    TextSpinnerItemLayout educationSpinner;
    TextSpinnerItemLayout maritalStatusSpinner;
    TextInputTitleWithTipLayout emailInput;//more_personal_info

    /**
     * Slot 0 (photoOne…) and slot 1 (photoTwo…) each combine a clickable frame, a placeholder
     * indicator that shows while no image is loaded, a tip text used as the validation error
     * marker, and the image view itself.
     */
    private RelativeLayout photoOneLayout;
    private RelativeLayout photoTwoLayout;
    LinearLayout photoOneIndicator;
    LinearLayout photoTwoIndicator;
    private TextView photoOneTipText;
    private TextView photoTwoTipText;
    ImageView photoOneImage;
    ImageView photoTwoImage;

    TextInputTitleWithTipLayout companyNameInput;//company info
    OfficePhoneInputTitleWithTipLayout companyPhoneInput;//two piece,first contains area code,second contains phone code
    TextSpinnerItemLayout companyCitySpinner;//province + city
    TextInputTitleWithTipLayout companyAddressInput;//address detail
    TextSpinnerItemLayout companyNatureSpinner;//entnature must be entered
    TextSpinnerItemLayout companyProfessionSpinner;//industry must be entered
    TextSpinnerItemLayout workingTimeSpinner;//worktime must be entered
    TextInputTitleWithTipLayout departmentInput;//department
    TextSpinnerItemLayout jobPositionSpinner;//position must be entered
    TextInputTitleWithTipLayout postInput;//quarters
    TextSpinnerItemLayout monthlyIncomeSpinner;//income  must be entered

    TextSpinnerItemLayout bankSpinner;//bankbranch must be entered
    TextInputTitleWithTipLayout bankCardNumberInput;//account must be entered

    TextSpinnerItemLayout familyRelationSpinner;//relativesrelation must be entered
    TextInputTitleWithTipLayout familyMemberNameInput;//relativesreName must be entered
    TextInputTitleWithTipLayout familyMemberPhoneInput;//relativesreMobile must be entered
    TextSpinnerItemLayout contactRelationSpinner;//contactRelation must be entered
    TextInputTitleWithTipLayout contactNameInput;//contactName must be entered
    TextInputTitleWithTipLayout contactPhoneInput;//contactMobile must be entered

    /**
     * submit returns the model only while this box is checked. Otherwise it scrolls down to the
     * box and shows a message.
     */
    CheckBox contractCheckBox;
    TextView contractLinkText;

    /**
     * Builds the timestamp in photo file names. SimpleDateFormat is not thread-safe, and here it
     * is only called from onPhotoReceived on the main thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);

    /**
     * Set in onViewCreated when a saved-state bundle is present.
     */
    boolean restoredFromState = false;

    private TextView idPhotoTitleText;//only for hide/show two parties photos
    /**
     * Inputs read from the launching intent in onCreate: a read-only room summary, a previously
     * filled model (may be null), the order id used in preference keys, and whether photo slot 1
     * is hidden.
     */
    MogobaoSignRoomVo signRoomVo;
    /**
     * Shared model that every loader writes into and every collector reads from. loadDataTask or
     * restorePersistentData may replace it with a stored copy. fillMogoBaoInfo, collectFormData
     * and onPhotoReceived create it when it is still null.
     */
    MogoBaoInfoVo mogoBaoInfo;
    boolean hideTwoPartiesPhoto;
    /**
     * Part of both preference keys, so each order keeps its own submitted copy and draft. A null
     * id is concatenated as the text "null".
     */
    String orderId;


    /**
     * Current dictionary choices. Each is passed to its picker as the existing selection. Each
     * one's keyPro is mirrored into the matching *Key string, which validation and the saved model
     * use.
     */
    private CommDictionary educationDict;
    private CommDictionary maritalDict;
    private CommDictionary natureDict;
    private CommDictionary industryDict;
    private CommDictionary worktimeDict;
    private CommDictionary positionDict;
    private CommDictionary incomeDict;

    private CommDictionary bankDict;

    private CommDictionary relationDict;
    private CommDictionary contactRelationDict;

    /**
     * Employer location, from CityPickerActivity or resolved from stored ids. Validation requires
     * province and city. District is optional and is saved as "0" when absent.
     */
    private CityProvince province;
    private City city;
    private CityDistrict district;

    /**
     * Shared PhotoPicker instance. Photo results come back through EventBus, not through
     * onActivityResult.
     */
    private PhotoPicker pictureHelper;

    /**
     * Selected dictionary keys. Validators only test these for emptiness and never read the
     * spinner text, so onActivityResult and loadDataTask always set a key together with its
     * visible text.
     */
    String educationKey;
    String maritalKey;
    String natureKey;
    String industryKey;
    String worktimeKey;
    String positionKey;
    String incomeKey;
    String bankBranchKey;
    String relationKey;
    String contactRelationKey;


    /**
     * loadedFromCache is set when loadDataTask adopts the copy saved by submit. persistentLoaded
     * is set as soon as the draft restore starts, and it stops loadDataTask from reading the
     * submitted copy. Either flag lets showIdPhotos and showTwoPartiesPhotos decode local photo
     * files.
     */
    boolean loadedFromCache = false;
    boolean persistentLoaded = false;

    /**
     * Called by the host with the channel value to store in the model. The keyboard is hidden
     * first so the focused input stops editing before its text is read. If validateForm fails,
     * only a message is shown; validateForm has already expanded the failing sections and queued
     * focus on the first error. On success, the whole form is written into the model, saved as
     * JSON under userId + "mogobao_info" + orderId, and then returned only if the agreement box is
     * checked.
     */
    @Override
    public void submit(int loanRenterChannel) {

        //smart finish input editing
        if (activity.getCurrentFocus() != null) {
            CommonUtils.hideSoftInput(activity.getCurrentFocus());
        }

        if (!validateForm()) {
            showMessage("信息未完成");
        } else {

            // fillMogoBaoInfo dereferences province and city. It is reached only after
            // validateForm, which fails whenever either one is null.
            fillMogoBaoInfo();//fill form
            mogoBaoInfo.loanRenterChannel = loanRenterChannel;
            try {
                // The JSON is saved before the checkbox test, so a submit with the box unchecked
                // still updates the stored copy that loadDataTask reads next time. Any
                // serialisation or save exception is dropped and the submit continues.
                String jsonstring = JSON.toJSONString(mogoBaoInfo);
                Logger.d(logTag,"" + jsonstring);

                CommonUtils.saveString(activity, UserSession.userId
                        + "mogobao_info" + orderId, jsonstring);
            } catch (Exception e) {
            }


            if (contractCheckBox.isChecked() == false) {
                // Posted scroll that brings the unchecked agreement box into view before the
                // message shows.
                scrollToBottom();
                showMessage("请勾选底部我同意蘑菇宝服务协议");
            } else {

                //finish,and return back with result(after being saved)
                Intent resultData = new Intent();
                // The model travels under "bundle_key_intent_mogobao_info", the same key onCreate
                // reads, so the caller can pass the result back in on a later launch.
                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_key_intent_mogobao_info", mogoBaoInfo);
                resultData.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, resultData);

                activity.finish();
            }
        }
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so PhotoEvents are received for
     * the fragment's whole life, including while a picker activity covers it. Intent extras are
     * read here because bindViews, which runs later from onViewCreated, needs hideTwoPartiesPhoto
     * to lay out the photo row.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
        pictureHelper = PhotoPicker.getInstance();
        photoMaxWidth = (CommonUtils.getScreenWidth(activity) - CommonUtils.dip2px(activity, 30.0f));
        photoMaxHeight = CommonUtils.dip2px(activity, 300.0f);

        Intent intent = activity.getIntent();
        // With no intent, the models and order id stay null and hideTwoPartiesPhoto stays false,
        // so both photo slots are shown.
        if (intent != null) {
            signRoomVo = (MogobaoSignRoomVo) intent.getSerializableExtra("bundle_key_intent_mogobao_sign_room_info");
            mogoBaoInfo = (MogoBaoInfoVo) intent.getSerializableExtra("bundle_key_intent_mogobao_info");
            orderId = intent.getStringExtra("bundle_key_order_id");
            hideTwoPartiesPhoto = intent.getBooleanExtra("bundle_key_intent_mogobao_hide_two_parties_photo_flag", false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      return inflater.inflate(R.layout.fragment_add_mogobao_lkl_info,container,false);

    }

    /**
     * bindViews must run before either branch, because both restoring and populating write into
     * the bound widgets.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews();
        // After recreation, widget contents are not read from the bundle. Only selectedPhotoIndex
        // comes back, so a photo result that arrives afterwards lands in the slot the user tapped.
        // Everything else comes from the draft that onPause wrote.
        if (savedInstanceState != null) {//restore from activity recreation
            restoredFromState = true;
            selectedPhotoIndex = savedInstanceState.getInt("selectPhotoPos");
            restorePersistentData();//can't restore from state,just restore from latest persistent data

        } else {
            populateViews();

        }
    }

    /**
     * Looks every widget up through activity.findViewById rather than the fragment's own view,
     * wires click handlers, sets keyboard types and initial section titles, and sizes the photo
     * row. It relies on onCreate having already read hideTwoPartiesPhoto.
     */
    private void bindViews() {
        scrollView = (ScrollView) activity.findViewById(R.id.scroll_view);
        signRoomInfoTitleLayout = (RelativeLayout) activity.findViewById(R.id.rl_sign_room_info_title);
        idInfoTitleLayout = (EditInfoStatusLayout) activity.findViewById(R.id.rl_id_info_title);
        companyInfoTitleLayout = (EditInfoStatusLayout) activity.findViewById(R.id.rl_company_info_title);
        bankCardTitleLayout = (EditInfoStatusLayout) activity.findViewById(R.id.rl_add_bank_card_title);
        contactsTitleLayout = (EditInfoStatusLayout) activity.findViewById(R.id.rl_add_contacts_title);

        signRoomInfoDetailLayout = (LinearLayout) activity.findViewById(R.id.ll_sign_room_info_detail);
        idInfoDetailLayout = (LinearLayout) activity.findViewById(R.id.ll_id_info_detail);
        companyInfoDetailLayout = (LinearLayout) activity.findViewById(R.id.ll_company_info_detail);
        bankCardDetailLayout = (LinearLayout) activity.findViewById(R.id.ll_add_bank_card_detail);
        contactsDetailLayout = (LinearLayout) activity.findViewById(R.id.ll_add_contacts_detail);

        rightArrowOne = (ImageView) activity.findViewById(R.id.iv_right_arrow_one);

        signRoomInfoTitleLayout.setOnClickListener(this);
        idInfoTitleLayout.setOnClickListener(this);
        companyInfoTitleLayout.setOnClickListener(this);
        bankCardTitleLayout.setOnClickListener(this);
        contactsTitleLayout.setOnClickListener(this);

        //set title
        idInfoTitleLayout.setStatus(0, "完善身份信息", "(学历、婚姻状况等)");
        companyInfoTitleLayout.setStatus(0, "添加单位信息", "(用于还款稳定性证明)");
        bankCardTitleLayout.setStatus(0, "添加银行卡", "(用于还款托收，只能添加借记卡)");
        contactsTitleLayout.setStatus(0, "添加联系人", "(用于特殊情况下身份验证或联系)");

        signRoomInfoTipText = (TextView) activity.findViewById(R.id.tv_sign_room_info_tip);
        //set signed room values
        checkInDateText = (TextView) activity.findViewById(R.id.tv_check_in_date);
        termsOfTenancyText = (TextView) activity.findViewById(R.id.tv_terms_of_tenancy);
        totalAmountText = (TextView) activity.findViewById(R.id.tv_total_amount_of_tenancy);
        roomAddressText = (TextView) activity.findViewById(R.id.tv_room_address);

        //bindspinners and setlistener
        educationSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_education);
        maritalStatusSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_marital_status);
        emailInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_email);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);

        photoOneLayout = (RelativeLayout) activity.findViewById(R.id.rl_photo_one);
        photoTwoLayout = (RelativeLayout) activity.findViewById(R.id.rl_photo_two);
        photoOneIndicator = (LinearLayout) activity.findViewById(R.id.ll_photo_one_indicator);
        photoTwoIndicator = (LinearLayout) activity.findViewById(R.id.ll_photo_two_indicator);
        photoOneImage = (ImageView) activity.findViewById(R.id.iv_photo_one);
        photoTwoImage = (ImageView) activity.findViewById(R.id.iv_photo_two);
        photoOneTipText = (TextView) activity.findViewById(R.id.tv_photo_one_tip);
        photoTwoTipText = (TextView) activity.findViewById(R.id.tv_photo_two_tip);
        idPhotoTitleText = (TextView) activity.findViewById(R.id.tv_mogobao_id_photo_title);
        //two parties photos layout
        photoOneLayout.setOnClickListener(this);
        photoTwoLayout.setOnClickListener(this);
        // With slot 1 hidden, slot 0 gets a fixed width and a left margin that centres it.
        // Example: screen 1080 px, both paddings 45 px, and 30 dp converting to 90 px. Visible
        // width is 990, realWidth is 990 / 2 − 90 = 405, and leftMargin is (1080 − 405) / 2 − 45 =
        // 337 − 45 = 292. The frame's centre is then at 45 + 292 + 202 = 539 px, next to the
        // screen's middle.
        if (hideTwoPartiesPhoto == true) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoOneLayout.getLayoutParams();


            int pageWidth = CommonUtils.getScreenWidth(activity);
            int leftPadding = getResources().getDimensionPixelSize(R.dimen.page_left_padding);
            int rightPadding = getResources().getDimensionPixelSize(R.dimen.page_right_padding);
            int visilbleAreaWidth = pageWidth - leftPadding - rightPadding;
            int realWidth = visilbleAreaWidth / 2 - CommonUtils.dip2px(activity, 30.0f);
            params.width = realWidth;
            // Weight is cleared so the LinearLayout uses the fixed width instead of sharing space
            // by weight.
            params.weight = 0;

            params.leftMargin = (pageWidth - realWidth) / 2 - leftPadding;

            photoTwoLayout.setVisibility(View.GONE);
            // The photo title changes because only one photo is asked for in this mode.
            idPhotoTitleText.setText("露脸手持身份证照");
        } else {
            photoTwoLayout.setVisibility(View.VISIBLE);
        }


        educationSpinner.setOnClickListener(this);
        maritalStatusSpinner.setOnClickListener(this);
        photoOneLayout.setOnClickListener(this);

        //company info part
        companyNameInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_company_name);
        companyPhoneInput = (OfficePhoneInputTitleWithTipLayout) activity.findViewById(R.id.opi_company_phone);
        companyCitySpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_company_city);
        companyAddressInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_company_address_detail);
        companyAddressInput.setTitleName(R.string.address_detail);
        companyNatureSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_company_nature);
        companyProfessionSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_company_profession);
        workingTimeSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_working_time);
        departmentInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_department);
        departmentInput.setTitleName(R.string.department);
        jobPositionSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_job_position);
        postInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_post);
        postInput.setTitleName(R.string.post);

        monthlyIncomeSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_monthly_income);

        companyCitySpinner.setOnClickListener(this);
        companyNatureSpinner.setOnClickListener(this);
        companyProfessionSpinner.setOnClickListener(this);
        jobPositionSpinner.setOnClickListener(this);
        monthlyIncomeSpinner.setOnClickListener(this);
        workingTimeSpinner.setOnClickListener(this);

        //bank info part
        bankSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_bank);
        bankCardNumberInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_bank_card_number);
        // Numeric keyboards for the card number and both phone fields. Their content checks happen
        // in the widgets' checkInput methods.
        bankCardNumberInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        bankSpinner.setOnClickListener(this);

        //contact info part
        familyRelationSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_family_relationship);
        familyMemberNameInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_family_member_name);
        familyMemberPhoneInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_family_member_phone);
        familyMemberPhoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        contactRelationSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_contact_relationship);
        contactNameInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_contact_name);
        contactPhoneInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_contact_phone);
        contactPhoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        familyRelationSpinner.setOnClickListener(this);
        contactRelationSpinner.setOnClickListener(this);

        //bottom area
        contractCheckBox = (CheckBox) activity.findViewById(R.id.checkbox_mobogao_contract);
        contractLinkText = (TextView) activity.findViewById(R.id.tv_mogobao_contract_link);
        contractLinkText.setOnClickListener(this);
    }

    /**
     * Fills the room summary, then starts loadDataTask. An AsyncTask instance can execute only
     * once, and loadDataTask is a single field instance, so this method may run at most once per
     * fragment. onViewCreated calls it on a fresh start and restorePersistentData calls it after a
     * recreation, never both.
     */
    private void populateViews() {

        //signed room info part
        if (signRoomVo != null) {
            checkInDateText.setText(signRoomVo.checkInDate);
            termsOfTenancyText.setText(signRoomVo.leases);
            // The amount is shown with the currency character appended. A null amount would show
            // as the text "null" through string concatenation.
            totalAmountText.setText(signRoomVo.leasesTotalAmount + "" + "元");
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) roomAddressText.getLayoutParams();

            // The row height grows with the address length, measured in GBK bytes, where each CJK
            // character takes two bytes and ASCII takes one. Example: a 10-character CJK address
            // is 20 bytes, under 28, so it gets one item height. A 20-character address is 40
            // bytes, under 56, so it gets 1.5 item heights. An empty address keeps the layout's
            // own height.
            if (!TextUtils.isEmpty(signRoomVo.roomAdress)) {
                byte[] addr_bytes;
                try {
                    addr_bytes = signRoomVo.roomAdress.getBytes("GBK");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // If GBK is unavailable, a one-byte array is used, which falls into the
                    // single-height branch.
                    addr_bytes = new byte[1];
                }
                Logger.d(logTag, "roomaddress_bytes_length = " + addr_bytes.length);
                //set the right height of this relative layout
                if (addr_bytes.length < 28) {
                    params.height = getResources().getDimensionPixelSize(R.dimen.item_h);
                } else if (addr_bytes.length < 28 * 2) {
                    params.height = (int) (1.5f * getResources().getDimensionPixelSize(R.dimen.item_h));
                } else if (addr_bytes.length < 28 * 3) {
                    params.height = getResources().getDimensionPixelSize(R.dimen.item_h) * 2;
                } else {
                    params.height = (int) (2.5 * getResources().getDimensionPixelSize(R.dimen.item_h));
                }
            }

            roomAddressText.setText(signRoomVo.roomAdress);
        }

        //load from persistence layer and fill forms with saved values

        loadDataTask.execute();
    }

    /**
     * Background half: unless a draft restore ran, it reads the JSON saved by submit and adopts it
     * when it parses. Then, still off the main thread, it looks up the CommDictionary entry and
     * location record for each stored key. Main-thread half: copies those into the spinners and
     * *Key fields, fills the text inputs, shows photos, sets collapsed section titles from the
     * validators, and re-applies expansion state.
     */
    AsyncTask loadDataTask = new AsyncTask() {
        @Override
        protected Object doInBackground(Object[] params) {

            // A draft restore sets persistentLoaded before this runs, so the submitted copy cannot
            // overwrite the draft.
            if (!persistentLoaded) {
                String jsonstring = null;
                MogoBaoInfoVo mogoBaoInfoVo_fromcache = null;
                try {
                    // A missing preference or unparsable JSON leaves mogoBaoInfoVo_fromcache null,
                    // because parse errors are caught. The model from the intent then stays in
                    // use.
                    jsonstring = CommonUtils.getString(activity, UserSession.userId
                            + "mogobao_info" + orderId);
                    mogoBaoInfoVo_fromcache = JSON.parseObject(jsonstring, MogoBaoInfoVo.class);
                } catch (Exception e) {
                }
                if (mogoBaoInfoVo_fromcache != null) {
                    mogoBaoInfo = mogoBaoInfoVo_fromcache;
                    loadedFromCache = true;
                }
            }

            if (mogoBaoInfo != null) {
                if (mogoBaoInfo.morePersonalInfo != null) {
                    educationDict = CommDictionaryHelper.getDictionary(activity, "educationalBackground", mogoBaoInfo.morePersonalInfo.education);
                    maritalDict = CommDictionaryHelper.getDictionary(activity, "married", mogoBaoInfo.morePersonalInfo.married);
                }
                if (mogoBaoInfo.company != null) {
                    if (mogoBaoInfo.company.province != null) {
                        // Stored location ids must be decimal integers, as fillMogoBaoInfo and
                        // collectFormData write them. parseInt sits outside any try, so other text
                        // throws NumberFormatException.
                        int select_pro_id = Integer.parseInt(mogoBaoInfo.company.province);
                        province = CommDictionaryHelper.getProvince(activity, select_pro_id);

                        // Lookups are nested: a city is resolved only with a province, and a
                        // district only with a city.
                        if (mogoBaoInfo.company.city != null) {
                            int select_city_id = Integer.parseInt(mogoBaoInfo.company.city);
                            city = CommDictionaryHelper.getCity(activity, select_city_id);

                            if (mogoBaoInfo.company.district != null) {
                                int select_district_id = Integer.parseInt(mogoBaoInfo.company.district);
                                district = CommDictionaryHelper.getDistrict(activity, select_district_id);
                            }
                        }
                    }
                }
                if (mogoBaoInfo.company != null) {
                    // Each lookup pairs a dictionary type name with the stored key. These are the
                    // same type names the pickers in onClick receive as their flag.
                    natureDict = CommDictionaryHelper.getDictionary(activity, "entnature", mogoBaoInfo.company.entnature);
                    industryDict = CommDictionaryHelper.getDictionary(activity, "industry", mogoBaoInfo.company.industry);
                    worktimeDict = CommDictionaryHelper.getDictionary(activity, "worktime", mogoBaoInfo.company.worktime);
                    positionDict = CommDictionaryHelper.getDictionary(activity, "position", mogoBaoInfo.company.position);
                    incomeDict = CommDictionaryHelper.getDictionary(activity, "income", mogoBaoInfo.company.income);
                }
                if (mogoBaoInfo.bankingCard != null) {
                    bankDict = CommDictionaryHelper.getDictionary(activity, "loanSupportBank", mogoBaoInfo.bankingCard.bankBranch);
                }
                if (mogoBaoInfo.contacts != null) {
                    relationDict = CommDictionaryHelper.getDictionary(activity, "contactrelation", mogoBaoInfo.contacts.relativesrelation);
                    contactRelationDict = CommDictionaryHelper.getDictionary(activity, "emergencyrelation", mogoBaoInfo.contacts.contactRelation);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            if (mogoBaoInfo != null) {
                if (mogoBaoInfo.morePersonalInfo != null) {

                    // Key and spinner text are set only when both the stored key and its
                    // dictionary entry exist. An unknown key leaves the spinner empty, and the
                    // field then fails validation.
                    if (mogoBaoInfo.morePersonalInfo.education != null && educationDict != null) {
                        educationKey = educationDict.keyPro;
                        educationSpinner.setTvSpinnerContent(educationDict.value);
                    }

                    if (mogoBaoInfo.morePersonalInfo.married != null && maritalDict != null) {
                        maritalKey = maritalDict.keyPro;
                        maritalStatusSpinner.setTvSpinnerContent(maritalDict.value);
                    }

                    emailInput.setEditText(mogoBaoInfo.morePersonalInfo.email);

                    // Slot 1 is loaded only when it is shown. Below, a collapsed ID section gets
                    // status 2 or 1 from validateIdInfo; because markError is true, missing fields
                    // are already tinted red when the user opens it.
                    showIdPhotos();
                    if (!hideTwoPartiesPhoto)
                        showTwoPartiesPhotos();

                    //title部分的文字显示
                    if (!idInfoExpanded)
                        if (validateIdInfo(true))
                            idInfoTitleLayout.setStatus(2, "身份信息", "");
                        else
                            idInfoTitleLayout.setStatus(1, "身份信息", "");
                }
                if (mogoBaoInfo.company != null) {
                    companyNameInput.setEditText(mogoBaoInfo.company.companyName);

                    companyPhoneInput.setPhoneAreaCode(mogoBaoInfo.company.companyTelAreaCode);
                    companyPhoneInput.setPhoneFixedCode(mogoBaoInfo.company.companyTelFixedPhone);

                    // Location text is shown only when both province and city have names, with the
                    // district appended when present. The names are joined with no separator.
                    if (mogoBaoInfo.company.province != null) {
                        StringBuilder builder = new StringBuilder();

                        if (province != null
                                && !TextUtils.isEmpty(province.proName)
                                && city != null
                                && !TextUtils.isEmpty(city.name)) {
                            builder.append(province.proName);
                            builder.append(city.name);
                            if (district != null
                                    && !TextUtils.isEmpty(district.name)) {
                                builder.append(district.name);
                            }
                            companyCitySpinner.setTvSpinnerContent(builder.toString());
                        }
                    }
                    companyAddressInput.setEditText(mogoBaoInfo.company.companyaddress);
                    if (mogoBaoInfo.company.entnature != null && natureDict != null) {
                        natureKey = natureDict.keyPro;
                        companyNatureSpinner.setTvSpinnerContent(natureDict.value);
                    }
                    if (mogoBaoInfo.company.industry != null && industryDict != null) {
                        industryKey = industryDict.keyPro;
                        companyProfessionSpinner.setTvSpinnerContent(industryDict.value);
                    }
                    if (mogoBaoInfo.company.worktime != null && worktimeDict != null) {
                        worktimeKey = worktimeDict.keyPro;
                        workingTimeSpinner.setTvSpinnerContent(worktimeDict.value);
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

                    // Same collapsed-title rule as the ID section, using validateCompanyInfo.
                    if (!companyInfoExpanded)
                        if (validateCompanyInfo(true))
                            companyInfoTitleLayout.setStatus(2, "单位信息", "");
                        else
                            companyInfoTitleLayout.setStatus(1, "单位信息", "");

                    // This bank card block is nested inside the company branch, so it runs only
                    // when the model also holds a company object.
                    if (mogoBaoInfo.bankingCard != null) {

                        if (mogoBaoInfo.bankingCard.bankBranch != null
                                && bankDict != null) {
                            bankBranchKey = bankDict.keyPro;
                            bankSpinner.setTvSpinnerContent(bankDict.value);
                        }

                        bankCardNumberInput.setEditText(mogoBaoInfo.bankingCard.account);

                        if (!bankCardExpanded)
                            if (validateBankCard(true))
                                bankCardTitleLayout.setStatus(2, "银行卡信息", "");
                            else
                                bankCardTitleLayout.setStatus(1, "银行卡信息", "");
                    }
                }
                // Contact keys and texts are restored the same way as the other sections, followed
                // by the collapsed title status from validateContacts.
                if (mogoBaoInfo.contacts != null) {

                        if (mogoBaoInfo.contacts.relativesrelation != null
                                && relationDict != null) {
                            relationKey = relationDict.keyPro;
                            familyRelationSpinner.setTvSpinnerContent(relationDict.value);
                        }

                        familyMemberNameInput.setEditText(mogoBaoInfo.contacts.relativesreName);
                    familyMemberPhoneInput.setEditText(mogoBaoInfo.contacts.relativesreMobile);

                    if (mogoBaoInfo.contacts.contactRelation != null
                            && contactRelationDict != null) {
                        contactRelationKey = contactRelationDict.keyPro;
                        contactRelationSpinner.setTvSpinnerContent(contactRelationDict.value);
                    }

                    contactNameInput.setEditText(mogoBaoInfo.contacts.contactName);
                    contactPhoneInput.setEditText(mogoBaoInfo.contacts.contactMobile);

                        if (!contactsExpanded)
                            if (validateContacts(true))
                                contactsTitleLayout.setStatus(2, "联系人信息", "");
                            else
                                contactsTitleLayout.setStatus(1, "联系人信息", "");
                    }

                //set correct expanded state
                if (signRoomExpanded)
                    setExpanded(signRoomInfoTitleLayout, true);

                // Together with the room-summary check just above, re-opens each section whose
                // flag is already set, for example one the user opened or validateForm expanded
                // while the background lookup was running.
                if (idInfoExpanded)
                    setExpanded(idInfoTitleLayout, true);

                if (companyInfoExpanded)
                    setExpanded(companyInfoTitleLayout, true);

                if (bankCardExpanded)
                    setExpanded(bankCardTitleLayout, true);

                if (contactsExpanded)
                    setExpanded(contactsTitleLayout, true);
              }
            }
        };


    /**
     * Open or closed state of each section. setExpanded only changes the layout, so each caller
     * sets or flips these flags itself.
     */
    boolean signRoomExpanded = false;
    boolean idInfoExpanded = false;
    boolean companyInfoExpanded = false;
    boolean bankCardExpanded = false;
    boolean contactsExpanded = false;


    /**
     * Bound to the Looper of the thread that constructs the fragment. It runs the delayed picture
     * launch, the error focus and the scroll.
     */
    Handler handler = new Handler();

    /**
     * Single click handler for the whole form, dispatched on view id. Title clicks toggle a
     * section and, on collapse, set its status from the section validator. Spinner clicks open a
     * picker with a request code that onActivityResult maps back to a field. Photo frames record
     * the target slot and start the photo picker.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        // Forwards the click to the instrumentation agent before handling it.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.rl_sign_room_info_title:
                // The layout is set to the opposite of the old flag, and then the flag is flipped,
                // so the two stay in step.
                setExpanded(signRoomInfoTitleLayout, !signRoomExpanded);
                signRoomExpanded = !signRoomExpanded;
                if (signRoomExpanded) {
                    rightArrowOne.setImageResource(R.mipmap.ic_arrow_down);
                    signRoomInfoTipText.setVisibility(View.GONE);
                } else {
                    rightArrowOne.setImageResource(R.mipmap.ic_arrow_right);
                    signRoomInfoTipText.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_id_info_title:

                setExpanded(idInfoTitleLayout, !idInfoExpanded);
                idInfoExpanded = !idInfoExpanded;
                if (idInfoExpanded)
                    idInfoTitleLayout.setTitle("完善身份信息", "(学历、婚姻状况等)");
                else
                {
                    // Collapsing runs the validator with markError true, so the title shows status
                    // 2 or 1 and any missing fields are tinted.
                    if (validateIdInfo(true))
                    idInfoTitleLayout.setStatus(2,"身份信息","");
                    else
                    idInfoTitleLayout.setStatus(1,"身份信息","");
                }
                break;

            case R.id.ts_education:
                Intent edu_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                edu_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "educationalBackground");
                edu_intent.putExtra("bundle_key_intent_common_picker_dict_data", educationDict);
                // Request codes pair each picker with its result branch: 276 education, 277
                // marital, 278 nature, 279 industry, 292 working time, 280 position, 281 income,
                // 291 location, 288 bank, 289 family relation, 290 contact relation.
                startActivityForResult(edu_intent, 276);
                break;
            case R.id.ts_marital_status:
                Intent marital_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                marital_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "married");
                marital_intent.putExtra("bundle_key_intent_common_picker_dict_data", maritalDict);
                startActivityForResult(marital_intent, 277);
                break;
            case R.id.rl_photo_one:
                // selectedPhotoIndex must be set before pickPhoto. onPhotoReceived chooses the
                // slot from this field, not from the event.
                selectedPhotoIndex = 0;
                pictureHelper.pickPhoto(this, activity, photoMaxWidth, photoMaxHeight);
                break;
            case R.id.rl_photo_two:
                selectedPhotoIndex = 1;
                pictureHelper.pickPhoto(this, activity, photoMaxWidth, photoMaxHeight);
                break;

            case R.id.rl_company_info_title:

                setExpanded(companyInfoTitleLayout, !companyInfoExpanded);
                companyInfoExpanded = !companyInfoExpanded;
                if (companyInfoExpanded)
                    companyInfoTitleLayout.setTitle("添加单位信息", "(用于还款稳定性证明)");
                else
                {
                    if (validateCompanyInfo(true))
                    companyInfoTitleLayout.setStatus(2,"单位信息","");
                    else
                        companyInfoTitleLayout.setStatus(1,"单位信息","");
                }
                break;
            case R.id.ts_company_city:
                Intent cities_intent = new Intent(activity, CityPickerActivity.class);
                // All three current location objects are passed so the picker receives the
                // existing selection, including nulls.
                cities_intent.putExtra("bundle_key_intent_province_picker_data", province);
                cities_intent.putExtra("bundle_key_intent_city_picker_data", city);
                cities_intent.putExtra("bundle_key_intent_city_district_picker_data", district);
                startActivityForResult(cities_intent, 291);
                break;
            case R.id.ts_company_nature:
                Intent entnature_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                entnature_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "entnature");
                entnature_intent.putExtra("bundle_key_intent_common_picker_dict_data", natureDict);
                startActivityForResult(entnature_intent, 278);
                break;
            case R.id.ts_company_profession:
                Intent industry_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                industry_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "industry");
                industry_intent.putExtra("bundle_key_intent_common_picker_dict_data", industryDict);
                startActivityForResult(industry_intent, 279);
                break;
            case R.id.ts_working_time:
                Intent worktime_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                worktime_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "worktime");
                worktime_intent.putExtra("bundle_key_intent_common_picker_dict_data", worktimeDict);
                startActivityForResult(worktime_intent, 292);
                break;
            case R.id.ts_job_position:
                Intent position_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                position_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "position");
                position_intent.putExtra("bundle_key_intent_common_picker_dict_data", positionDict);
                startActivityForResult(position_intent, 280);
                break;
            case R.id.ts_monthly_income:
                Intent income_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                income_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "income");
                income_intent.putExtra("bundle_key_intent_common_picker_dict_data", incomeDict);
                startActivityForResult(income_intent, 281);
                break;

            case R.id.rl_add_bank_card_title:
                setExpanded(bankCardTitleLayout, !bankCardExpanded);
                bankCardExpanded = !bankCardExpanded;
                if (bankCardExpanded)
                    bankCardTitleLayout.setTitle("添加银行卡", "(用于还款托收，只能添加借记卡)");
                else
                {
                    bankCardTitleLayout.setStatus(1,"银行卡信息","");
                    if (validateBankCard(true))
                        bankCardTitleLayout.setStatus(2,"银行卡信息","");
                    else
                        bankCardTitleLayout.setStatus(1,"银行卡信息","");
                }
                break;
            case R.id.ts_bank:
                Intent banks_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                banks_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "loanSupportBank");
                banks_intent.putExtra("bundle_key_intent_common_picker_dict_data", bankDict);
                startActivityForResult(banks_intent, 288);
                break;
            case R.id.rl_add_contacts_title:
                setExpanded(contactsTitleLayout, !contactsExpanded);
                contactsExpanded = !contactsExpanded;
                if (contactsExpanded)
                    contactsTitleLayout.setTitle("添加联系人", "(用于特殊情况下身份验证或联系)");
                else
                {
                    if (validateContacts(true))
                    contactsTitleLayout.setStatus(2,"联系人信息","");
                    else
                        contactsTitleLayout.setStatus(1,"联系人信息","");
                }
                break;
            case R.id.ts_family_relationship:
                Intent relation_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                relation_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "contactrelation");
                relation_intent.putExtra("bundle_key_intent_common_picker_dict_data", relationDict);
                startActivityForResult(relation_intent, 289);
                break;
            case R.id.ts_contact_relationship:
                Intent contact_relation_intent = new Intent(activity, CommonDictInfoPickerActivity.class);
                contact_relation_intent.putExtra("bundle_key_intent_common_picker_dict_flag", "emergencyrelation");
                contact_relation_intent.putExtra("bundle_key_intent_common_picker_dict_data", contactRelationDict);
                startActivityForResult(contact_relation_intent, 290);
                break;
            case R.id.tv_mogobao_contract_link:
                // Opens the agreement page through a custom intent action, with title, url and id
                // extras. startActivity throws ActivityNotFoundException if nothing handles that
                // action.
                Intent launchIntent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                launchIntent.putExtra("title", "蘑菇宝分期协议");
                launchIntent.putExtra("url", "example-app/securityH5/installment");
                launchIntent.putExtra("id", String.valueOf(1));
                startActivity(launchIntent);
                break;
        }
    }

    /**
     * The most recently scheduled picture launch, kept so onDestroy can remove it from the
     * handler.
     */
    PictureLaunchTask pendingPictureTask = null;

    /**
     * Copies every extra of a result intent into a new intent for PictureImgActivity and starts
     * it.
     */
    class PictureLaunchTask implements Runnable {
        Intent data;

        public PictureLaunchTask(Intent data) {
            this.data = data;
        }

        @Override
        public void run() {
            Bundle _bundle = data.getExtras();
            Intent intent = new Intent(activity, PictureImgActivity.class);
            intent.putExtras(_bundle);
            startActivity(intent);

        }
    }

    /**
     * A null data intent, such as from a cancelled picker, changes nothing. Each dictionary branch
     * replaces its dict field with the returned extra and, when that is non-null, updates the key
     * and spinner text together. A result without the extra sets the dict to null but leaves the
     * old key in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(logTag, "onActivityResultCalled,onRequestCode=" + requestCode);
        if (data != null) {
            switch (requestCode) {
                case 276:
                    educationDict = (CommDictionary) data
                            .getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (educationDict != null) {
                        educationKey = educationDict.keyPro;
                        educationSpinner.setTvSpinnerContent(educationDict.value);
                    }
                    break;

                case 277:
                    maritalDict = (CommDictionary) data.
                            getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (maritalDict != null) {
                        maritalKey = maritalDict.keyPro;
                        maritalStatusSpinner.setTvSpinnerContent(maritalDict.value);
                    }

                    break;

                case 278:
                    natureDict = (CommDictionary) data
                            .getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (natureDict != null) {
                        natureKey = natureDict.keyPro;
                        companyNatureSpinner.setTvSpinnerContent(natureDict.value);
                    }
                    break;
                case 279:
                    industryDict = (CommDictionary) data
                            .getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (industryDict != null) {
                        industryKey = industryDict.keyPro;
                        companyProfessionSpinner.setTvSpinnerContent(industryDict.value);
                    }
                    break;
                case 292:
                    worktimeDict = (CommDictionary) data
                            .getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (worktimeDict != null) {
                        worktimeKey = worktimeDict.keyPro;
                        workingTimeSpinner.setTvSpinnerContent(worktimeDict.value);
                    }
                    break;
                case 280:
                    positionDict = (CommDictionary) data
                            .getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (positionDict != null) {
                        positionKey = positionDict.keyPro;
                        jobPositionSpinner.setTvSpinnerContent(positionDict.value);
                    }
                    break;
                case 281:
                    incomeDict = (CommDictionary) data
                            .getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (incomeDict != null) {
                        incomeKey = incomeDict.keyPro;
                        monthlyIncomeSpinner.setTvSpinnerContent(incomeDict.value);
                    }
                    break;
                case 291:
                    // All three location fields are replaced together. The text uses only
                    // non-empty names, so a province without a city shows just the province while
                    // validation still fails on the missing city.
                    province = (CityProvince) data
                            .getSerializableExtra("bundle_key_intent_province_picker_data");
                    city = (City) data
                            .getSerializableExtra("bundle_key_intent_city_picker_data");
                    district = (CityDistrict) data
                            .getSerializableExtra("bundle_key_intent_city_district_picker_data");
                    if (province != null) {
                        StringBuilder builder = new StringBuilder();
                        if (!TextUtils.isEmpty(province.proName))
                            builder.append(province.proName);
                        if (city != null && !TextUtils.isEmpty(city.name))
                            builder.append(city.name);
                        if (district != null && !TextUtils.isEmpty(district.name))
                            builder.append(district.name);
                        companyCitySpinner.setTvSpinnerContent(builder.toString());
                    }
                    break;
                case 288:
                    bankDict = (CommDictionary) data
                            .getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (bankDict != null) {
                        bankBranchKey = bankDict.keyPro;
                        bankSpinner.setTvSpinnerContent(bankDict.value);
                    }

                    break;
                case 289:
                    relationDict = (CommDictionary) data
                            .getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (relationDict != null) {
                        relationKey = relationDict.keyPro;
                        familyRelationSpinner.setTvSpinnerContent(relationDict.value);
                    }
                    break;
                case 290:
                    contactRelationDict = (CommDictionary) data
                            .getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (contactRelationDict != null) {
                        contactRelationKey = contactRelationDict.keyPro;
                        contactRelationSpinner.setTvSpinnerContent(contactRelationDict.value);
                    }
                    break;
                case 296:
                case 297:
                    //延迟打开图片页面
                    pendingPictureTask = new PictureLaunchTask(data);
                    handler.postDelayed(pendingPictureTask, 2000);
                    break;

            }
        }
    }

    /**
     * Photo slot that the next PhotoEvent fills: 0 for the first frame, 1 for the second. It is
     * saved across recreation in onSaveInstanceState.
     */
    private int selectedPhotoIndex = 0;

    /**
     * Only the photo slot goes into the bundle. Form contents survive recreation through the draft
     * that onPause writes.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        Logger.d(logTag, "... onSaveInstanceState");
        outState.putInt("selectPhotoPos", selectedPhotoIndex);

    }

    /**
     * EventBus delivers methods with this name on the main thread, so onPhotoReceived can touch
     * views directly.
     */
    public void onEventMainThread(PhotoEvent event) {

        Logger.log(logTag, "eventtype" + event.type);
        onPhotoReceived(event.bitmap, event.type);
    }

    /**
     * The draft is written on every pause, before the superclass call. collectFormData tolerates
     * an unfinished form, so this never requires a valid location.
     */
    @Override
    public void onPause() {
        saveDraft();

        super.onPause();
    }

    /**
     * Unregisters the listener registered in onCreate and cancels any queued picture launch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (pendingPictureTask != null)
            handler.removeCallbacks(pendingPictureTask);
    }


    View errorView = null;//用来记录目前的表单里是否有错误，若无则是null,若有，则定位到第一个确定的错误处

    /**
     * Runs all four validators with markError true in a fixed order: bank card, ID, company,
     * contacts. Each later validator reads the stored flags of the earlier ones, so changing the
     * order changes which field is focused. isValid starts from the bank card result and is
     * cleared by any failing section. Every failing section is expanded and given its editing
     * title.
     */
    private boolean validateForm() {
        boolean isValid = false;

        errorView = null;

        boolean bank_card_valid = validateBankCard(true);
        boolean id_info_valid = validateIdInfo(true);
        boolean company_info_valid = validateCompanyInfo(true);
        boolean contacts_valid = validateContacts(true);

        //先验证银行卡信息，再验证id信息，再验证公司信息，再验证联系人信息
        //若有不完善的地方，展开对应部分，并提示第一个验证错误
        if (bank_card_valid == false) {
            if (bankCardExpanded == false) {
                setExpanded(bankCardTitleLayout, true);
                bankCardTitleLayout.setTitle("添加银行卡", "(本人身份证办理的有效借记卡)");
            }
            bankCardExpanded = true;
            isValid = false;
        } else {
            isValid = true;
        }
        if (id_info_valid == false) {
            if (idInfoExpanded == false) {
                setExpanded(idInfoTitleLayout, true);
                idInfoTitleLayout.setTitle("完善身份信息", "(学历、婚姻状况等)");
            }
            idInfoExpanded = true;
            isValid = false;
        }

        if (company_info_valid == false) {
            if (companyInfoExpanded == false) {
                setExpanded(companyInfoTitleLayout, true);
                companyInfoTitleLayout.setTitle("添加单位信息", "(用于还款稳定性证明)");
            }
            companyInfoExpanded = true;
            isValid = false;
        }

        if (contacts_valid == false) {
            if (contactsExpanded == false) {
                setExpanded(contactsTitleLayout, true);
                contactsTitleLayout.setTitle("添加联系人", "(用于特殊情况下身份验证或联系)");
            }
            contactsExpanded = true;
            isValid = false;
        }

        // The 300 ms delay lets the sections expanded above lay out before the first error is
        // focused or animated.
        if (errorView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] location = new int[2];
                    errorView.getLocationOnScreen(location);
                    if (errorView instanceof TextInputTitleWithTipLayout) {
                        ((TextInputTitleWithTipLayout) errorView).focusInput();
                        ((TextInputTitleWithTipLayout) errorView).playErrorAnimation();
                    } else if (errorView instanceof OfficePhoneInputTitleWithTipLayout) {
                        ((OfficePhoneInputTitleWithTipLayout) errorView).focusInput();
                        ((OfficePhoneInputTitleWithTipLayout) errorView).playErrorAnimation();
                    } else {
                        // Photo tips have no focus, so they pulse between scale 0.8 and 1.15 using
                        // the date-picker library's Utils.getPulseAnimator.
                        if (errorView == photoOneTipText || errorView == photoTwoTipText)
                            Utils.getPulseAnimator(errorView, 0.8f, 1.15f).start();
                        else if (errorView instanceof TextSpinnerItemLayout) {
                            ((TextSpinnerItemLayout) errorView).playErrorAnimation();
                        }
                    }
                }
            }, 300);
        }
        return isValid;
    }

    /**
     * Result of the latest validateBankCard. The later validators read it to tell whether an
     * earlier section already holds the first error.
     */
    boolean bankCardValid = false;

    /**
     * Records errorIndicator as the view to focus only when it is the first failure in its section
     * (isFirstError) and every earlier section passed (valid). Example: bank card fine, education
     * and marital both empty. Education is marked with (true, true). Marital is called with
     * idInfoItem_valid already false, so errorView stays on education. Company fields then get
     * valid = false because idInfoValid is false.
     */
    private void markErrorView(View errorIndicator, boolean isFirstError, boolean valid) {
        if (isFirstError && valid)
            errorView = errorIndicator;

    }

    /**
     * Passes only with a bank chosen and a card number accepted by checkInput. Bank card is
     * validated first, so its errors are always eligible to be the first error.
     */
    private boolean validateBankCard(boolean markError) {


        boolean bankCardItem_valid = false;

        if (TextUtils.isEmpty(bankBranchKey)) {
            bankCardItem_valid = false;
            //错误收集
            if (markError) {
                bankSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(bankSpinner, true, true);
            }
        } else {
            bankCardItem_valid = true;
        }

        if (!bankCardNumberInput.checkInput(markError)) {
            markErrorView(bankCardNumberInput, bankCardItem_valid, true);
            bankCardItem_valid = false;
        } else
            bankCardItem_valid = true & bankCardItem_valid;

        bankCardValid = bankCardItem_valid;

        return bankCardItem_valid;
    }

    boolean idInfoValid = false;

    /**
     * Requires education, marital status, an email that passes checkInput, and each visible photo.
     * It uses bankCardValid from the most recent validateBankCard; when called alone from onClick
     * or loadDataTask, that flag may hold an older result.
     */
    private boolean validateIdInfo(boolean markError) {
        boolean idInfoItem_valid = true;


        boolean barcardValid = this.bankCardValid;

        if (TextUtils.isEmpty(educationKey)) {
            idInfoItem_valid = false;
            if (markError) {//markError为true时给出错误提示，并记录第一个错误
                educationSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(educationSpinner, true, barcardValid);
            }
        }


        if (TextUtils.isEmpty(maritalKey)) {
            if (markError) {
                maritalStatusSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(maritalStatusSpinner, idInfoItem_valid, barcardValid);
            }
            idInfoItem_valid = false;
        }

        if (!emailInput.checkInput(markError)) {
            markErrorView(emailInput, idInfoItem_valid, barcardValid);
            idInfoItem_valid = false;
        }

        // && binds tighter than ||, so a photo is missing when no image is shown and the model,
        // its personal block, or both the path and the URL are absent. Example: model holds an
        // empty idPhoto and a non-empty idPhotoURL, so the condition is false and the slot passes
        // even before the image loads.
        if (photoOneImage.getDrawable() == null) {
            if (mogoBaoInfo == null || mogoBaoInfo.morePersonalInfo == null
                    || TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhoto)
                    && TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhotoURL)) {
                if (markError) {
                    photoOneTipText.setVisibility(View.VISIBLE);
                    markErrorView(photoOneTipText, idInfoItem_valid, barcardValid);
                }
                idInfoItem_valid = false;
            }
        }


        // Slot 1 is checked only when it is shown, so hiding it removes it from validation.
        if (hideTwoPartiesPhoto == false) {
            if (photoTwoImage.getDrawable() == null) {
                if (mogoBaoInfo == null || mogoBaoInfo.morePersonalInfo == null
                        || TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto)
                        && TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl)) {
                    if (markError) {
                        photoTwoTipText.setVisibility(View.VISIBLE);
                        markErrorView(photoTwoTipText, idInfoItem_valid, barcardValid);
                    }
                    idInfoItem_valid = false;
                }
            }
        }


        // Stored for validateCompanyInfo and validateContacts, which only read it.
        idInfoValid = idInfoItem_valid;

        return idInfoItem_valid;
    }

    boolean companyInfoValid = false;

    /**
     * Requires name, phone, province and city, address, nature, industry, working time, position,
     * department, post and income. Its first error is eligible for focus only when both the bank
     * card and ID sections passed.
     */
    private boolean validateCompanyInfo(boolean markError) {
        boolean companyInfoItem_valid = true;

        boolean barcardValid_And_idinfo_Valid = false;

        barcardValid_And_idinfo_Valid = bankCardValid & idInfoValid;


        companyInfoItem_valid = true & companyInfoItem_valid;
        if (!companyNameInput.checkInput(markError)) {
            markErrorView(companyNameInput, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            companyInfoItem_valid = false;
        }
        if (!companyPhoneInput.checkInput(markError)) {
            markErrorView(companyPhoneInput, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            companyInfoItem_valid = false;
        }

        // District is not required here. fillMogoBaoInfo stores "0" when it is absent.
        if (province == null || city == null) {
            if (markError) {
                companyCitySpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(companyCitySpinner, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            }
            companyInfoItem_valid = false;
        }
        if (!companyAddressInput.checkInput(markError)) {
            markErrorView(companyAddressInput, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            companyInfoItem_valid = false;
        }

        if (TextUtils.isEmpty(natureKey)) {
            if (markError) {
                companyNatureSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(companyNatureSpinner, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            }
            companyInfoItem_valid = false;
        }


        if (TextUtils.isEmpty(industryKey)) {
            if (markError) {
                companyProfessionSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(companyProfessionSpinner, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            }
            companyInfoItem_valid = false;
        }

        if (TextUtils.isEmpty(worktimeKey)) {
            if (markError) {
                workingTimeSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(workingTimeSpinner, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            }
            companyInfoItem_valid = false;
        }

        if (TextUtils.isEmpty(positionKey)) {
            if (markError) {
                jobPositionSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(jobPositionSpinner, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            }
            companyInfoItem_valid = false;
        }

        if (!departmentInput.checkInput(markError)) {
            markErrorView(departmentInput, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            companyInfoItem_valid = false;
        }
        if (!postInput.checkInput(markError)) {
            markErrorView(postInput, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            companyInfoItem_valid = false;
        }


        if (TextUtils.isEmpty(incomeKey)) {
            if (markError) {
                monthlyIncomeSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(monthlyIncomeSpinner, companyInfoItem_valid, barcardValid_And_idinfo_Valid);
            }
            companyInfoItem_valid = false;
        }

        companyInfoValid = companyInfoItem_valid;
        return companyInfoItem_valid;
    }

    boolean contactsValid = false;

    /**
     * Requires family relation, name and phone, contact relation, name and phone, and the family
     * and contact entries must differ. Its first error is eligible for focus only when all three
     * earlier sections passed.
     */
    private boolean validateContacts(boolean markError) {

        boolean contacts_valid = false;

        boolean barcardValid_And_idinfo_Valid_And_companyInfoValid = false;

        barcardValid_And_idinfo_Valid_And_companyInfoValid = idInfoValid & companyInfoValid & bankCardValid;

        if (TextUtils.isEmpty(relationKey)) {
            contacts_valid = false;
            if (markError) {
                familyRelationSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                // Here !contacts_valid is true because the relation is missing, so this spinner
                // counts as the section's first error.
                markErrorView(familyRelationSpinner, !contacts_valid, barcardValid_And_idinfo_Valid_And_companyInfoValid);
            }
        } else {
            contacts_valid = true;
        }

        if (!familyMemberNameInput.checkInput(markError)) {
            markErrorView(familyMemberNameInput, contacts_valid, barcardValid_And_idinfo_Valid_And_companyInfoValid);
            contacts_valid = false;
        }

        // Phone checks pass a section-specific tip text to the widget, which shows it when
        // markError is true.
        if (!familyMemberPhoneInput.checkInputWithTip(markError, "请输入正确的亲属手机号")) {
            markErrorView(familyMemberPhoneInput, contacts_valid, barcardValid_And_idinfo_Valid_And_companyInfoValid);
            contacts_valid = false;
        }

        if (TextUtils.isEmpty(contactRelationKey)) {
            if (markError) {
                contactRelationSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                markErrorView(contactRelationSpinner, contacts_valid, barcardValid_And_idinfo_Valid_And_companyInfoValid);
            }
            contacts_valid = false;
        }

        if (!contactNameInput.checkInput(markError)) {
            markErrorView(contactNameInput, contacts_valid, barcardValid_And_idinfo_Valid_And_companyInfoValid);
            contacts_valid = false;
        }

        if (!contactPhoneInput.checkInputWithTip(markError, "请输入正确的联系人手机号")) {
            markErrorView(contactPhoneInput, contacts_valid, barcardValid_And_idinfo_Valid_And_companyInfoValid);
            contacts_valid = false;
        }
        // Names are compared exactly as getEditTextString returns them, without the trim that
        // fillMogoBaoInfo applies. The test is skipped when either name is empty.
        if (!contactNameInput.getEditTextString().equals("") &&
                !familyMemberNameInput.getEditTextString().equals("") &&
                contactNameInput.getEditTextString().equals(familyMemberNameInput.getEditTextString())) {
            // The message appears only with markError. Without it, a duplicate still makes the
            // section invalid.
            if (markError) {
                showMessage("亲属姓名和联系人姓名不能相同");
                markErrorView(familyMemberNameInput, contacts_valid, barcardValid_And_idinfo_Valid_And_companyInfoValid);
            }
            contacts_valid = false;
        }
        if (!contactPhoneInput.getEditTextString().equals("") &&
                !familyMemberPhoneInput.getEditTextString().equals("") &&
                contactPhoneInput.getEditTextString().equals(familyMemberPhoneInput.getEditTextString())) {
            if (markError) {
                showMessage("亲属电话和联系人电话不能相同");
                markErrorView(familyMemberPhoneInput, contacts_valid, barcardValid_And_idinfo_Valid_And_companyInfoValid);
            }
            contacts_valid = false;
        }
        contactsValid = contacts_valid;
        return contacts_valid;
    }

    /**
     * Copies every widget value and key into the model, creating the model and each sub-object
     * when null. Fields this form does not write, such as photo paths and the channel, are kept.
     * It requires non-null province and city, which validateForm guarantees before submit calls
     * it.
     */
    private void fillMogoBaoInfo() {
        if (mogoBaoInfo == null) {
            mogoBaoInfo = new MogoBaoInfoVo();
        }
        if (mogoBaoInfo.morePersonalInfo == null)
            mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
        mogoBaoInfo.morePersonalInfo.education = educationKey;
        mogoBaoInfo.morePersonalInfo.married = maritalKey;
        mogoBaoInfo.morePersonalInfo.email = emailInput.getEditTextString().trim();

        if (mogoBaoInfo.company == null)
            mogoBaoInfo.company = new CompanyVo();
        mogoBaoInfo.company.companyName = companyNameInput.getEditTextString().trim();
        mogoBaoInfo.company.companyTel = companyPhoneInput.getPhoneContent();
        mogoBaoInfo.company.companyTelAreaCode = companyPhoneInput.getPhoneAreaCode();
        mogoBaoInfo.company.companyTelFixedPhone = companyPhoneInput.getPhoneFixedCode();
        mogoBaoInfo.company.province = String.valueOf(province.id);
        mogoBaoInfo.company.city = String.valueOf(city.id);
        // With no district chosen, "0" is stored. loadDataTask later parses it and looks it up
        // like any other id.
        if (district == null)
            mogoBaoInfo.company.district = "0";
        else
            mogoBaoInfo.company.district = String.valueOf(district.id);
        mogoBaoInfo.company.companyaddress = companyAddressInput.getEditTextString().trim();
        mogoBaoInfo.company.entnature = natureKey;
        mogoBaoInfo.company.industry = industryKey;
        mogoBaoInfo.company.worktime = worktimeKey;
        mogoBaoInfo.company.position = positionKey;
        mogoBaoInfo.company.department = departmentInput.getEditTextString().trim();
        mogoBaoInfo.company.quarters = postInput.getEditTextString().trim();
        mogoBaoInfo.company.income = incomeKey;

        if (mogoBaoInfo.bankingCard == null)
            mogoBaoInfo.bankingCard = new BankingCardVo();
        mogoBaoInfo.bankingCard.bankBranch = bankBranchKey;
        mogoBaoInfo.bankingCard.account = bankCardNumberInput.getEditTextString().trim();

        if (mogoBaoInfo.contacts == null)
            mogoBaoInfo.contacts = new ContactVo();
        mogoBaoInfo.contacts.relativesrelation = relationKey;
        mogoBaoInfo.contacts.relativesreName = familyMemberNameInput.getEditTextString().trim();
        mogoBaoInfo.contacts.relativesreMobile = familyMemberPhoneInput.getEditTextString().trim();
        mogoBaoInfo.contacts.contactRelation = contactRelationKey;
        mogoBaoInfo.contacts.contactName = contactNameInput.getEditTextString().trim();
        mogoBaoInfo.contacts.contactMobile = contactPhoneInput.getEditTextString().trim();
    }


    /**
     * Same copy as fillMogoBaoInfo, except province and city are written only when set, leaving
     * the model's earlier values. That lets onPause save an unfinished form without failing.
     */
    private void collectFormData() {
        //进行完整收集
        if (mogoBaoInfo == null) {
            mogoBaoInfo = new MogoBaoInfoVo();
        }
        if (mogoBaoInfo.morePersonalInfo == null)
            mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
        mogoBaoInfo.morePersonalInfo.education = educationKey;
        mogoBaoInfo.morePersonalInfo.married = maritalKey;
        mogoBaoInfo.morePersonalInfo.email = emailInput.getEditTextString().trim();

        if (mogoBaoInfo.company == null)
            mogoBaoInfo.company = new CompanyVo();
        mogoBaoInfo.company.companyName = companyNameInput.getEditTextString().trim();
        mogoBaoInfo.company.companyTel = companyPhoneInput.getPhoneContent();
        mogoBaoInfo.company.companyTelAreaCode = companyPhoneInput.getPhoneAreaCode();
        mogoBaoInfo.company.companyTelFixedPhone = companyPhoneInput.getPhoneFixedCode();
        if (province != null)
            mogoBaoInfo.company.province = String.valueOf(province.id);
        if (city != null)
            mogoBaoInfo.company.city = String.valueOf(city.id);
        if (district == null)
            mogoBaoInfo.company.district = "0";
        else
            mogoBaoInfo.company.district = String.valueOf(district.id);
        mogoBaoInfo.company.companyaddress = companyAddressInput.getEditTextString().trim();
        mogoBaoInfo.company.entnature = natureKey;
        mogoBaoInfo.company.industry = industryKey;
        mogoBaoInfo.company.worktime = worktimeKey;
        mogoBaoInfo.company.position = positionKey;
        mogoBaoInfo.company.department = departmentInput.getEditTextString().trim();
        mogoBaoInfo.company.quarters = postInput.getEditTextString().trim();
        mogoBaoInfo.company.income = incomeKey;

        if (mogoBaoInfo.bankingCard == null)
            mogoBaoInfo.bankingCard = new BankingCardVo();
        mogoBaoInfo.bankingCard.bankBranch = bankBranchKey;
        mogoBaoInfo.bankingCard.account = bankCardNumberInput.getEditTextString().trim();

        if (mogoBaoInfo.contacts == null)
            mogoBaoInfo.contacts = new ContactVo();
        mogoBaoInfo.contacts.relativesrelation = relationKey;
        mogoBaoInfo.contacts.relativesreName = familyMemberNameInput.getEditTextString().trim();
        mogoBaoInfo.contacts.relativesreMobile = familyMemberPhoneInput.getEditTextString().trim();
        mogoBaoInfo.contacts.contactRelation = contactRelationKey;
        mogoBaoInfo.contacts.contactName = contactNameInput.getEditTextString().trim();
        mogoBaoInfo.contacts.contactMobile = contactPhoneInput.getEditTextString().trim();
    }

    /**
     * Writes under the submit key plus "persistentdata", separate from the copy submit saves, so a
     * draft never replaces a submitted copy. Serialisation and save errors are ignored.
     */
    private void saveDraft() {
        collectFormData();
        try {
            String jsonstring = JSON.toJSONString(mogoBaoInfo);

            Logger.d(logTag, jsonstring + "savepersistentdatamogobaoinfo");

            CommonUtils.saveString(activity, UserSession.userId
                    + "mogobao_info" + orderId + "persistentdata", jsonstring);
        } catch (Exception e) {
        }
    }

    /**
     * Sets persistentLoaded before starting, so loadDataTask will not read the submitted copy
     * during this fragment's life. If a draft exists, it becomes the model, populateViews runs,
     * and the draft key is removed. If none is found, populateViews does not run, so the room
     * summary and the form stay empty.
     */
    private void restorePersistentData() {

        persistentLoaded = true;
        //load from preferences
        new AsyncTask<Void, Void, MogoBaoInfoVo>() {

            @Override
            protected MogoBaoInfoVo doInBackground(Void... params) {
                String jsonstring = null;
                MogoBaoInfoVo mogoBaoInfoVo_fromcache = null;
                try {
                    jsonstring = CommonUtils.getString(activity, UserSession.userId
                            + "mogobao_info" + orderId+ "persistentdata");

                    Logger.d(logTag, "userid=" + UserSession.userId
                            + "orderid=" + orderId + "getpersistentdatamogobaoinfo");
                    Logger.d(logTag, jsonstring + "getpersistentdatamogobaoinfo");

                    // A missing preference or bad JSON returns null, because every exception in
                    // the read and parse is caught.
                    mogoBaoInfoVo_fromcache = JSON.parseObject(jsonstring, MogoBaoInfoVo.class);
                } catch (Exception e) {
                }
                return mogoBaoInfoVo_fromcache;
            }

            @Override
            protected void onPostExecute(MogoBaoInfoVo mogoBaoInfoFromDb) {

                super.onPostExecute(mogoBaoInfoFromDb);

                if (mogoBaoInfoFromDb!= null) {
                    mogoBaoInfo = mogoBaoInfoFromDb;
                    persistentLoaded = true;
                    populateViews();

                    // The same draft key is passed as both arguments, and it is removed once the
                    // draft has been applied.
                    CommonUtils.removeString(activity, UserSession.userId
                                    + "mogobao_info" + orderId+ "persistentdata",
                            UserSession.userId
                                    + "mogobao_info" + orderId+ "persistentdata");
                }


            }

        }.execute();
    }

    /**
     * A null bitmap, or a slot index other than 0 or 1, is ignored. The bitmap is shown at once
     * and its target path is recorded in the model before the background save finishes. Files go
     * to a thumbnails folder in the app's private files directory when external storage is mounted,
     * otherwise to the app cache path. File names carry a timestamp with one-second resolution.
     */
    private void onPhotoReceived(Bitmap bitmap, int type) {

        // Every step below runs on the main thread, called from onEventMainThread.
        if (bitmap != null) {
            String dateString = dateFormat.format(new Date());

            String folderPath;
            String filePath;
            String fileName;
            // The thumbnails folder and its parents are created on demand. The result of mkdirs is
            // not checked before the later write.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                folderPath = activity.getFilesDir().getPath() + File.separator
                        + "thumbnails" + File.separator;
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
            } else {
                folderPath = AppFileUtil.getCachePath(activity);
            }

            // Slot 0 is named "mogobaofrontidphoto" plus the timestamp, for example eight date
            // digits, a dash and six time digits, then ".png". The image shows at once, and the
            // placeholder and validation tip are hidden before the background save starts.
            if (selectedPhotoIndex == 0) {
                fileName = "mogobaofrontidphoto" + dateString + ".png";
                filePath = folderPath + fileName;

                photoOneImage.setVisibility(View.VISIBLE);
                photoOneImage.setImageBitmap(bitmap);
                photoOneIndicator.setVisibility(View.GONE);

                photoOneTipText.setVisibility(View.GONE);

                new SaveBitmapTask(bitmap).execute(filePath);

                if (mogoBaoInfo == null) {
                    mogoBaoInfo = new MogoBaoInfoVo();
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                    Logger.d(logTag, "mogoInfovo initialnize");
                } else if (mogoBaoInfo.morePersonalInfo == null)
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();

                // The model gets the local path even if the save later fails, so validateIdInfo
                // treats the slot as filled. idPhotoURL is left untouched.
                mogoBaoInfo.morePersonalInfo.idPhoto = filePath;
            } else if (selectedPhotoIndex == 1) {
                fileName = "mogobaobackidphoto" + dateString + ".png";
                filePath = folderPath + fileName;

                photoTwoImage.setVisibility(View.VISIBLE);
                photoTwoImage.setImageBitmap(bitmap);
                photoTwoIndicator.setVisibility(View.GONE);

                photoTwoTipText.setVisibility(View.GONE);

                new SaveBitmapTask(bitmap).execute(filePath);
                if (mogoBaoInfo == null) {
                    mogoBaoInfo = new MogoBaoInfoVo();
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                    Logger.d(logTag, "mogoInfovo initialnize");
                } else if (mogoBaoInfo.morePersonalInfo == null)
                    mogoBaoInfo.morePersonalInfo = new MorePersonalInfoVo();

                // Slot 1 follows the same steps as slot 0, storing its path in twoPartiesPhoto
                // with the "mogobaobackidphoto" prefix.
                mogoBaoInfo.morePersonalInfo.twoPartiesPhoto = filePath;
            }

        }
    }


    /**
     * Opens or closes the ExpandCollapseLayoutExt that directly contains the title view. It throws
     * ClassCastException for any other parent and leaves the *Expanded flags unchanged.
     */
    private void setExpanded(View view, boolean isExpand) {

        ExpandCollapseLayoutExt layout_ext = (ExpandCollapseLayoutExt) view.getParent();
        layout_ext.setExpanded(isExpand);
    }

    /**
     * Writes one bitmap at quality 100 to the path given to execute. An IOException is printed and
     * dropped, and nothing is notified when the write ends.
     */
    private class SaveBitmapTask extends AsyncTask<String, Void, Void> {
        private String savePath;
        private Bitmap bitmap;

        public SaveBitmapTask(Bitmap bitmap) {
            super();
            this.bitmap = bitmap;
        }

        @Override
        protected Void doInBackground(String... params) {
            savePath = params[0];
            try {
                BitmapFileUtils.saveBitmap(MogoApplication.getInstance(), savePath, bitmap, 100);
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
     * Decodes String.valueOf(source) with BitmapFileUtils.loadBitmap in the background. The
     * ImageView is held only weakly so a running task does not keep it alive. A null bitmap or a
     * collected view leaves the view unchanged.
     */
    class LoadImageTask extends AsyncTask<Object, Void, Bitmap> {
        private final WeakReference<ImageView> imageViewRef;
        private Object source;

        public LoadImageTask(ImageView imageView) {
            super();
            imageViewRef = new WeakReference<>(imageView);
        }

        @Override
        protected Bitmap doInBackground(Object[] params) {
            source = params[0];
            return BitmapFileUtils.loadBitmap(String.valueOf(source));
        }


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            showBitmap(bitmap);
        }

        protected void showBitmap(Bitmap bitmap) {

            ImageView imageView = imageViewRef.get();
            if (bitmap != null) {
                if (imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        }

    }


    /**
     * Set to the Glide target that failed, in onException.
     */
    Target<Bitmap> glideIdPhotoTask;

    /**
     * A local path wins over the URL. The local file is decoded only when the model came from the
     * submitted copy or a draft, so a model with only a path from the intent shows nothing. A URL
     * is loaded with Glide into photoOneImage, and the frame is shown before loading starts.
     */
    public void showIdPhotos() {
        if (mogoBaoInfo != null) {
            if (mogoBaoInfo.morePersonalInfo != null) {
                if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhoto)) {
                    Logger.d(logTag, "idphoto = " + mogoBaoInfo.morePersonalInfo.idPhoto);

                    LoadImageTask transformTask = new LoadImageTask(photoOneImage) {
                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            showBitmap(bitmap);
                        }

                        @Override
                        protected void showBitmap(Bitmap bitmap) {
                            super.showBitmap(bitmap);
                            if (bitmap != null) {
                                photoOneImage.setVisibility(View.VISIBLE);
                                photoOneIndicator.setVisibility(View.GONE);
                                photoOneImage.setImageBitmap(bitmap);

                            } else {
                                // A failed decode brings the placeholder back, so the user can tap
                                // the frame to pick again.
                                photoOneImage.setVisibility(View.GONE);
                                photoOneIndicator.setVisibility(View.VISIBLE);
                            }
                        }
                    };

                    if (loadedFromCache || persistentLoaded)
                        transformTask.execute(mogoBaoInfo.morePersonalInfo.idPhoto);
                } else if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.idPhotoURL)) {
                    Logger.d(logTag, "idPhotoURL = " + mogoBaoInfo.morePersonalInfo.idPhotoURL);
                    photoOneImage.setVisibility(View.VISIBLE);
                    photoOneIndicator.setVisibility(View.GONE);

                    // Both listener methods return false, so Glide still applies its own handling
                    // and puts the loaded bitmap, or its error placeholder, into photoOneImage.
                    Glide.with(this).load(mogoBaoInfo.morePersonalInfo.idPhotoURL)
                            .asBitmap().listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {

                            showMessage("加载身份证正面照失败");
                            glideIdPhotoTask = target;
                            photoOneImage.setVisibility(View.GONE);
                            photoOneIndicator.setVisibility(View.VISIBLE);

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (resource != null) {
                                photoOneImage.setVisibility(View.VISIBLE);
                                photoOneIndicator.setVisibility(View.GONE);
                            }

                            return false;
                        }
                    }).into(photoOneImage);

                }

            }
        }

    }

    /**
     * Set to the Glide target that failed for slot 1, in onException.
     */
    Target<Bitmap> glideTwoPartiesPhotoTask;

    /**
     * Same strategy as showIdPhotos for slot 1: the local twoPartiesPhoto path first, decoded only
     * after a cache or draft load, otherwise twoPartiesPhotoUrl through Glide. It is called only
     * when the slot is shown.
     */
    public void showTwoPartiesPhotos() {

        if (mogoBaoInfo != null) {
            if (mogoBaoInfo.morePersonalInfo != null) {
                if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto)) {
                    Logger.d(logTag, "twoPartiesPhoto = " + mogoBaoInfo.morePersonalInfo.twoPartiesPhoto);

                    LoadImageTask transformTask = new LoadImageTask(photoTwoImage) {
                        @Override
                        protected void onPostExecute(Bitmap bitmap) {
                            showBitmap(bitmap);
                        }

                        @Override
                        protected void showBitmap(Bitmap bitmap) {
                            super.showBitmap(bitmap);
                            if (bitmap != null) {
                                photoTwoImage.setVisibility(View.VISIBLE);
                                photoTwoIndicator.setVisibility(View.GONE);
                                photoTwoImage.setImageBitmap(bitmap);
                            } else {
                                photoTwoImage.setVisibility(View.GONE);
                                photoTwoIndicator.setVisibility(View.VISIBLE);
                            }
                        }
                    };

                    if (loadedFromCache || persistentLoaded)
                        transformTask.execute(mogoBaoInfo.morePersonalInfo.twoPartiesPhoto);
                } else if (!TextUtils.isEmpty(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl)) {
                    Logger.d(logTag, "twoPartiesPhoto = " + mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl);
                    photoTwoImage.setVisibility(View.VISIBLE);
                    photoTwoIndicator.setVisibility(View.GONE);
                    // As in slot 0, the image is made visible before loading, and onException
                    // swaps it back to the placeholder with a message.
                    Glide.with(this).load(mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl)
                            .asBitmap().listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            showMessage("加载身份证背面照失败");
                            glideTwoPartiesPhotoTask = target;
                            photoTwoImage.setVisibility(View.GONE);
                            photoTwoIndicator.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            if (resource != null) {
                                photoTwoImage.setVisibility(View.VISIBLE);
                                photoTwoIndicator.setVisibility(View.GONE);
                            }
                            return false;
                        }


                    }).into(photoTwoImage);

                }


            }
        }

    }

    /**
     * Posted so the scroll happens after pending layout, such as sections validateForm just
     * expanded, and reaches the real bottom where the agreement box sits.
     */
    private void scrollToBottom() {
        handler.post(new Runnable() {

            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }


}
