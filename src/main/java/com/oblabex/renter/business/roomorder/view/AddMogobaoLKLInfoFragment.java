/*
 * Collects a renter's extra details for one order in four collapsible sections (identity with
 * photos, employer, bank card and two contacts) beside a read-only summary of the room being
 * signed. It hands the result back to the host activity as a MogoBaoInfoVo. After the views are
 * bound, the summary is filled and loadInfoTask may swap in a cached copy, resolve its dictionary
 * entries in the background and fill the form. Pickers, photo capture and field edits feed the key
 * fields and the shared mogobaoInfo object. submitInfo validates, collects and caches that object
 * before returning it, and each onPause stores a lenient snapshot for later restoration.
 */
package com.oblabex.renter.business.roomorder.view;

import android.animation.Animator;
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
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.fragment.BaseFragment;
import com.oblabex.renter.business.roomorder.router.BankCardPickerTarget;
import com.oblabex.renter.db.CityDictDao;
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
import com.oblabex.renter.util.BitmapUtil;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.StorageUtils;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All the widget, dictionary, key and flag fields below are shared by the loaders, the check
 * methods and the two collectors. Because every click comes to this class, a new clickable view
 * needs both a listener set in initViews and a case in onClick.
 */
public class AddMogobaoLKLInfoFragment extends BaseFragment implements View.OnClickListener, AddMogobaoFragment {

    /**
     * Comes from the launching intent and is read only by fillSignRoomInfo to fill the summary
     * rows; when it is null those rows stay as inflated.
     */
    MogobaoSignRoomVo signRoomInfo;
    /**
     * Holds the form's data. It may start as null when the intent carries none, and it can be
     * replaced by a cached copy, created by collectInfo, collectInfoLenient or saveCapturedPhoto,
     * and overwritten field by field when the form is collected.
     */
    MogoBaoInfoVo mogobaoInfo;
    //edittextviews
    TextInputTitleWithTipLayout emailInput;
    TextInputTitleWithTipLayout companyNameInput;
    OfficePhoneInputTitleWithTipLayout companyPhoneInput;
    TextSpinnerItemLayout companyCitySpinner;
    TextInputTitleWithTipLayout companyAddressInput;
    TextSpinnerItemLayout companyNatureSpinner;
    TextSpinnerItemLayout industrySpinner;
    TextSpinnerItemLayout workTimeSpinner;
    TextInputTitleWithTipLayout departmentInput;
    TextInputTitleWithTipLayout postInput;
    TextSpinnerItemLayout positionSpinner;
    TextSpinnerItemLayout incomeSpinner;
    TextSpinnerItemLayout bankSpinner;
    TextInputTitleWithTipLayout bankCardInput;

    TextSpinnerItemLayout familyRelationSpinner;
    TextInputTitleWithTipLayout familyNameInput;
    TextInputTitleWithTipLayout familyPhoneInput;
    TextSpinnerItemLayout contactRelationSpinner;
    TextInputTitleWithTipLayout contactNameInput;
    TextInputTitleWithTipLayout contactPhoneInput;

    CheckBox contractCheckBox;
    TextView contractLinkView;

    /**
     * Requested photo size passed to PhotoPicker.pickPhoto for both slots, computed once in
     * onCreate.
     */
    int photoWidth;
    int photoHeight;

    /**
     * Forms part of both cache keys together with UserSession.userId, so each user and order keep
     * separate submit and pause snapshots.
     */
    String orderId;

    /**
     * Set only in the Glide failure callbacks of showIdPhoto and showTwoPartiesPhoto, to the
     * target whose load failed.
     */
    Target<Bitmap> idFrontTarget;
    Target<Bitmap> idBackTarget;

    /**
     * These flags hold the last result of each check method. A later section's check reads the
     * flags of the sections before it (bank, then identity, then company) to decide whether one of
     * its own fields may take the focus.
     */
    boolean idInfoValid;
    boolean companyInfoValid;
    boolean bankInfoValid;
    boolean contactInfoValid;

    /**
     * When true, the second photo slot is hidden in initViews, checkIdInfo skips it and
     * loadInfoTask does not load it.
     */
    boolean hideTwoPartiesPhoto;

    TextSpinnerItemLayout educationSpinner;
    TextSpinnerItemLayout maritalSpinner;


    /**
     * Names captured photo files with a second-resolution timestamp. It is used only from
     * saveCapturedPhoto on the main thread, and SimpleDateFormat is not safe to share across
     * threads.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);

    /**
     * Set by loadInfoTask when the submit cache replaced mogobaoInfo. Together with
     * persistedLoaded, it is the condition under which stored local photo paths are decoded and
     * shown.
     */
    boolean restoredFromCache = false;
    /**
     * Set when restorePersistedInfo starts. It makes loadInfoTask skip the submit cache so a
     * restored pause snapshot is not overwritten, and it also enables loading local photo files.
     */
    boolean persistedLoaded = false;
    boolean restoredState = false;


    /**
     * A single AsyncTask instance, which Android allows to execute only once. fillSignRoomInfo is
     * therefore its one starter and must run at most once per fragment instance. The background
     * half picks the data and looks up dictionaries; the main-thread half writes the views.
     */
    AsyncTask loadInfoTask = new AsyncTask() {

        @Override
        protected Object doInBackground(Object[] params) {
            // After a state restore the pause snapshot is already in mogobaoInfo, so the submit
            // cache written by submitInfo is read only on a fresh start.
            if (!persistedLoaded) {
                MogoBaoInfoVo cacheInfo = null;
                String jsonInfo = null;
                // A missing cache or unparsable JSON is swallowed here, which leaves cacheInfo
                // null and keeps whatever info came with the intent.
                try {
                    jsonInfo = CommonUtils.readCache(activity, UserSession.userId + "mogobao_info" + orderId);
                    cacheInfo = JSON.parseObject(jsonInfo, MogoBaoInfoVo.class);

                } catch (Exception ex) {
                }
                if (cacheInfo != null) {
                    mogobaoInfo = cacheInfo;
                    restoredFromCache = true;
                }
            }
            // Dictionary and region lookups run on this background thread. Their results go into
            // fields that onPostExecute reads after the task finishes.
            if (mogobaoInfo != null) {

                if (mogobaoInfo.morePersonalInfo != null) {
                    // queryDict takes a category name and the stored key. A null result later
                    // leaves the spinner and its key empty, so the identity check fails until the
                    // user picks again.
                    educationDict = CityDictDao.queryDict("educationalBackground", mogobaoInfo.morePersonalInfo.education);
                    marriedDict = CityDictDao.queryDict("married", mogobaoInfo.morePersonalInfo.married);
                }

                if (mogobaoInfo.company != null) {
                    // Region ids are stored as decimal strings, so "110" is looked up as 110. A
                    // city is looked up only under a province, and a district only under a city;
                    // collectInfo's "0" district is parsed and looked up the same way.
                    if (mogobaoInfo.company.province != null) {
                        int provinceId = Integer.parseInt(mogobaoInfo.company.province);
                        province = CityDictDao.queryProvince(provinceId);
                        if (mogobaoInfo.company.city != null) {
                            int cityId = Integer.parseInt(mogobaoInfo.company.city);
                            city = CityDictDao.queryCity(cityId);
                            if (mogobaoInfo.company.district != null) {
                                int districtId = Integer.parseInt(mogobaoInfo.company.district);
                                district = CityDictDao.queryDistrict(districtId);
                            }
                        }
                    }
                }
                // The category strings here must match the ones the onClick pickers pass, because
                // both sides resolve keys in the same dictionaries.
                if (mogobaoInfo.company != null) {
                    entNatureDict = CityDictDao.queryDict("entnature", mogobaoInfo.company.entnature);
                    industryDict = CityDictDao.queryDict("industry", mogobaoInfo.company.industry);
                    workTimeDict = CityDictDao.queryDict("worktime", mogobaoInfo.company.worktime);
                    positionDict = CityDictDao.queryDict("position", mogobaoInfo.company.position);
                    incomeDict = CityDictDao.queryDict("income", mogobaoInfo.company.income);
                }
                // The bank key is kept in bankingCard.bankBranch and resolved from the
                // "loanSupportBank" category.
                if (mogobaoInfo.bankingCard != null) {
                    bankDict = CityDictDao.queryDict("loanSupportBank", mogobaoInfo.bankingCard.bankBranch);
                }
                // The relatives' relation and the contact relation come from two different
                // categories, "contactrelation" and "emergencyrelation", although both are stored
                // on the same ContactVo.
                if (mogobaoInfo.contacts != null) {
                    familyRelationDict = CityDictDao.queryDict("contactrelation", mogobaoInfo.contacts.relativesrelation);
                    contactRelationDict = CityDictDao.queryDict("emergencyrelation", mogobaoInfo.contacts.contactRelation);
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread once the lookups are done. It copies each stored value into
            // its widget and restores the matching key field, because the check methods and
            // collectInfo read those keys, not the spinner text.
            if (mogobaoInfo != null) {
                if (mogobaoInfo.morePersonalInfo != null) {
                    // A key is set only when the stored value and its dictionary entry both exist.
                    // Otherwise the key stays unset and the spinner shows its hint.
                    if (mogobaoInfo.morePersonalInfo.education != null && educationDict != null) {
                        educationKey = educationDict.keyPro;
                        educationSpinner.setTvSpinnerContent(educationDict.value);
                    }
                    if (mogobaoInfo.morePersonalInfo.married != null && marriedDict != null) {
                        marriedKey = marriedDict.keyPro;
                        maritalSpinner.setTvSpinnerContent(marriedDict.value);
                    }
                    emailInput.setEditText(mogobaoInfo.morePersonalInfo.email);

                    // The photos are started before the identity check. Their loads finish later,
                    // but the check also accepts a stored path or URL, so it can pass before a
                    // drawable arrives.
                    showIdPhoto();

                    if (!hideTwoPartiesPhoto) {
                        showTwoPartiesPhoto();
                    }
                    // Only collapsed sections get a summary status: 2 when the check passes and 1
                    // when it fails. Expanded sections keep their editing title. Because showError
                    // is true, missing fields already get red hints at load time.
                    if (!idInfoExpanded) {
                        if (checkIdInfo(true)) {
                            idInfoTitle.setStatus(2, getString(R.string.roomorder_identity_card), "");

                        } else {

                            idInfoTitle.setStatus(1, getString(R.string.roomorder_identity_card), "");

                        }
                    }
                }
                if (mogobaoInfo.company != null) {
                    companyNameInput.setEditText(mogobaoInfo.company.companyName);
                    companyPhoneInput.setPhoneAreaCode(mogobaoInfo.company.companyTelAreaCode);
                    companyPhoneInput.setPhoneFixedCode(mogobaoInfo.company.companyTelFixedPhone);
                    // The city text is rebuilt only when the province and city names are both
                    // non-empty; the district is appended when present. A province "P", city "C"
                    // and district "D" show as "PCD", and with no district it shows "PC".
                    if (mogobaoInfo.company.province != null) {

                        StringBuilder sb = new StringBuilder();
                        if (province != null && !TextUtils.isEmpty(province.proName) &&
                                city != null && !TextUtils.isEmpty(city.name)) {
                            sb.append(province.proName);
                            sb.append(city.name);
                            if (district != null && !TextUtils.isEmpty(district.name)) {
                                sb.append(district.name);
                            }
                            companyCitySpinner.setTvSpinnerContent(sb.toString());
                        }
                    }
                    companyAddressInput.setEditText(mogobaoInfo.company.companyaddress);
                    if (mogobaoInfo.company.entnature != null && entNatureDict != null) {
                        entNatureKey = entNatureDict.keyPro;
                        companyNatureSpinner.setTvSpinnerContent(entNatureDict.value);
                    }
                    if (mogobaoInfo.company.industry != null && industryDict != null) {
                        industryKey = industryDict.keyPro;
                        industrySpinner.setTvSpinnerContent(industryDict.value);
                    }
                    if (mogobaoInfo.company.worktime != null && workTimeDict != null) {
                        workTimeKey = workTimeDict.keyPro;
                        workTimeSpinner.setTvSpinnerContent(workTimeDict.value);
                    }
                    if (mogobaoInfo.company.position != null && positionDict != null) {
                        positionKey = positionDict.keyPro;
                        positionSpinner.setTvSpinnerContent(positionDict.value);
                    }
                    departmentInput.setEditText(mogobaoInfo.company.department);
                    postInput.setEditText(mogobaoInfo.company.quarters);
                    if (mogobaoInfo.company.income != null && incomeDict != null) {
                        incomeKey = incomeDict.keyPro;
                        incomeSpinner.setTvSpinnerContent(incomeDict.value);
                    }

                    // Same summary-status rule as the identity section: 2 or 1 from
                    // checkCompanyInfo, applied only while the section is collapsed.
                    if (!companyInfoExpanded) {
                        if (checkCompanyInfo(true)) {
                            companyInfoTitle.setStatus(2, getString(R.string.roomorder_com_information), "");

                        } else {

                            companyInfoTitle.setStatus(1, getString(R.string.roomorder_com_information), "");

                        }
                    }
                    // Sits inside the company branch, so the bank spinner, card number and bank
                    // status are filled only when company is also non-null.
                    if (mogobaoInfo.bankingCard != null) {
                        if (mogobaoInfo.bankingCard.bankBranch != null && bankDict != null) {
                            bankBranchKey = bankDict.keyPro;
                            bankSpinner.setTvSpinnerContent(bankDict.value);
                        }
                        bankCardInput.setEditText(mogobaoInfo.bankingCard.account);
                        if (!bankInfoExpanded) {
                            if (checkBankInfo(true)) {
                                bankInfoTitle.setStatus(2, getString(R.string.roomorder_card_information), "");

                            } else {

                                bankInfoTitle.setStatus(1, getString(R.string.roomorder_card_information), "");

                            }

                        }
                    }
                }
                if (mogobaoInfo.contacts != null) {
                    if (mogobaoInfo.contacts.relativesrelation != null && familyRelationDict != null) {
                        familyRelationKey = familyRelationDict.keyPro;
                        familyRelationSpinner.setTvSpinnerContent(familyRelationDict.value);
                    }
                    familyNameInput.setEditText(mogobaoInfo.contacts.relativesreName);
                    familyPhoneInput.setEditText(mogobaoInfo.contacts.relativesreMobile);
                    if (mogobaoInfo.contacts.contactRelation != null && contactRelationDict != null) {
                        contactRelationKey = contactRelationDict.keyPro;
                        contactRelationSpinner.setTvSpinnerContent(contactRelationDict.value);
                    }
                    contactNameInput.setEditText(mogobaoInfo.contacts.contactName);
                    contactPhoneInput.setEditText(mogobaoInfo.contacts.contactMobile);

                    // Contacts get the same collapsed-only status. checkContactInfo also compares
                    // the two names and phones, so a duplicate turns this to status 1 and shows a
                    // toast.
                    if (!contactInfoExpanded) {
                        if (checkContactInfo(true)) {
                            contactInfoTitle.setStatus(2, getString(R.string.roomorder_contact_information), "");

                        } else {

                            contactInfoTitle.setStatus(1, getString(R.string.roomorder_contact_information), "");

                        }
                    }

                }

                // Flags that are already true are applied again here so each
                // ExpandCollapseLayoutExt matches its flag after the fields have been filled.
                if (signRoomExpanded) {
                    setSectionExpanded(signRoomTitle, true);
                }

                if (idInfoExpanded) {
                    setSectionExpanded(idInfoTitle, true);
                }
                if (companyInfoExpanded) {
                    setSectionExpanded(companyInfoTitle, true);
                }
                if (bankInfoExpanded) {
                    setSectionExpanded(bankInfoTitle, true);
                }
                if (contactInfoExpanded) {
                    setSectionExpanded(contactInfoTitle, true);
                }

            }
        }

    };

    boolean signRoomExpanded = false;
    boolean idInfoExpanded = false;
    boolean companyInfoExpanded = false;
    boolean bankInfoExpanded = false;
    boolean contactInfoExpanded = false;

    /**
     * Entry point from the host through AddMogobaoFragment. The channel value is stored on the
     * info before it is cached and returned.
     */
    @Override
    public void submitInfo(int channel) {
        // Hides the soft keyboard from whichever view currently has focus; without a focused view
        // there is nothing to hide.
        if (activity.getCurrentFocus() != null) {
            CommonUtils.hideKeyboard(activity.getCurrentFocus());
        }
        // validateAll expands every failing section and queues a shake on the first bad field.
        // Submission stops here with a toast and nothing is cached.
        if (!validateAll()) {
            showToast(getString(R.string.roomorder_information_less));
            return;
        }
        // Must follow a passing validateAll: collectInfo reads province.id and city.id without
        // null checks, and checkCompanyInfo fails whenever either is null.
        collectInfo();
        mogobaoInfo.loanRenterChannel = channel;
        try {
            String s = JSON.toJSONString(mogobaoInfo);
            Logger.debug(TAG, s + "");
            // Uses the same key that loadInfoTask reads on a fresh start. The write happens before
            // the contract check, so the entries are cached even when the box is unchecked.
            // Serialization or write errors are only printed.
            CommonUtils.writeCache(activity, UserSession.userId + "mogobao_info" + orderId, s);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // With the contract box unchecked, the activity stays open and the view scrolls to the
        // box, where the user can tick it and submit again.
        if (!contractCheckBox.isChecked()) {
            scrollToBottom();
            showToast(getString(R.string.roomorder_information_pro));
        }else{
            // Returns the collected info as a parcelable extra with RESULT_OK and closes the
            // activity.
            Intent intent = new Intent();
            Bundle mExtras = new Bundle();
            mExtras.putParcelable("bundle_key_intent_mogobao_info", mogobaoInfo);
            intent.putExtras(mExtras);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    /**
     * Runs before the view exists, so it only reads intent extras, sizes the photo request and
     * registers for events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the fragment so onEventMainThread receives PhotoEvent; the matching unregister
        // call is in onDestroy.
        EventBus.getDefault().register(this);
        photoPicker = PhotoPicker.getInstance();
        // The width is the screen width less 30 dp and the height is 300 dp. On a 1080 px screen
        // at density 3, that gives 1080 − 90 = 990 px by 900 px.
        photoWidth = CommonUtils.getScreenWidth(activity) - CommonUtils.dp2px(activity, 30.0F);
        photoHeight = CommonUtils.dp2px(activity, 300.0F);
        // Each extra may be missing; mogobaoInfo then stays null until a cache load, a captured
        // photo or a collect call creates it.
        Intent intent = activity.getIntent();
        if (intent != null) {
            signRoomInfo = intent.getParcelableExtra("bundle_key_intent_mogobao_sign_room_info");
            mogobaoInfo = intent.getParcelableExtra("bundle_key_intent_mogobao_info");
            orderId = intent.getStringExtra("bundle_key_order_id");
            hideTwoPartiesPhoto = intent.getBooleanExtra("bundle_key_intent_mogobao_hide_two_parties_photo_flag", false);

        }

    }


    /**
     * Only inflates the layout. The views are bound later in onViewCreated, through the activity.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_add_mogobao_lkl_info, container, false);
        return v;
    }

    /**
     * Splits between a fresh start and a recreation. Either way the views must be bound first
     * because both paths write to them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // A non-null bundle means the fragment is being recreated. The pause snapshot is then
        // reloaded asynchronously instead of filling the summary at once.
        if (savedInstanceState != null) {
            restoredState = true;
            // Restores which photo slot was being picked, so a PhotoEvent that arrives after
            // recreation lands in the right slot.
            selectedPhotoPos = savedInstanceState.getInt("selectPhotoPos");
            restorePersistedInfo();
        } else {
            // Fills the summary right away; fillSignRoomInfo then starts loadInfoTask for the
            // form.
            fillSignRoomInfo();
        }

    }

    /**
     * Each photo slot has an empty-state indicator, a tip that checkIdInfo reveals when the photo
     * is missing, and a clickable container.
     */
    LinearLayout photoOneIndicator;
    LinearLayout photoTwoIndicator;
    private TextView photoOneTip;
    private TextView photoTwoTip;
    private RelativeLayout photoOneLayout;
    private RelativeLayout photoTwoLayout;

    ScrollView scrollView;

    /**
     * The four editable section headers. Each one's parent must be an ExpandCollapseLayoutExt,
     * because setSectionExpanded casts the parent to that type.
     */
    EditInfoStatusLayout idInfoTitle;
    EditInfoStatusLayout companyInfoTitle;
    EditInfoStatusLayout bankInfoTitle;
    EditInfoStatusLayout contactInfoTitle;
    /**
     * The sign-room header is a plain layout with no status; only its arrow and tip text change
     * when it is toggled.
     */
    RelativeLayout signRoomTitle;

    LinearLayout idInfoDetail;
    LinearLayout signRoomDetail;
    LinearLayout companyInfoDetail;
    LinearLayout bankInfoDetail;
    LinearLayout contactInfoDetail;


    /**
     * The arrow of the sign-room header only; onClick swaps it between the down and right images.
     */
    ImageView expandArrow;


    TextView checkInDateView;
    TextView tenancyTermsView;
    TextView totalAmountView;
    TextView roomAddressView;

    TextView signRoomTipView;

    private TextView idPhotoTitle;

    /**
     * Every lookup goes through the activity rather than the fragment's own view, so these ids
     * must be unique across the whole activity layout.
     */
    private void initViews() {
        scrollView = (ScrollView) activity.findViewById(R.id.scroll_view);

        signRoomTitle = (RelativeLayout) activity.findViewById(R.id.rl_sign_room_info_title);

        idInfoTitle = (EditInfoStatusLayout) activity.findViewById(R.id.rl_id_info_title);
        companyInfoTitle = (EditInfoStatusLayout) activity.findViewById(R.id.rl_company_info_title);
        bankInfoTitle = (EditInfoStatusLayout) activity.findViewById(R.id.rl_add_bank_card_title);
        contactInfoTitle = (EditInfoStatusLayout) activity.findViewById(R.id.rl_add_contacts_title);

        signRoomDetail = (LinearLayout) activity.findViewById(R.id.ll_sign_room_info_detail);
        idInfoDetail = (LinearLayout) activity.findViewById(R.id.ll_id_info_detail);
        companyInfoDetail = (LinearLayout) activity.findViewById(R.id.ll_company_info_detail);
        bankInfoDetail = (LinearLayout) activity.findViewById(R.id.ll_add_bank_card_detail);
        contactInfoDetail = (LinearLayout) activity.findViewById(R.id.ll_add_contacts_detail);

        expandArrow = (ImageView) activity.findViewById(R.id.iv_right_arrow_one);

        // Every header, spinner, photo slot and the contract link uses this fragment as its
        // listener, so onClick's switch must have a case for each of their ids.
        signRoomTitle.setOnClickListener(this);

        idInfoTitle.setOnClickListener(this);
        companyInfoTitle.setOnClickListener(this);
        bankInfoTitle.setOnClickListener(this);
        contactInfoTitle.setOnClickListener(this);

        // Status 0 with a subtitle is the initial header state. loadInfoTask and the collapse
        // handlers later switch the headers to status 1 or 2 without a subtitle.
        idInfoTitle.setStatus(0, getString(R.string.fill_id_info_title), getString(R.string.fill_id_info_title_sub));
        companyInfoTitle.setStatus(0, getString(R.string.roomorder_unit_information), getString(R.string.roomorder_pay_add));
        bankInfoTitle.setStatus(0, getString(R.string.wallet_add_bank_card), getString(R.string.roomorder_card_add_tip));
        contactInfoTitle.setStatus(0, getString(R.string.roomorder_add_contacts), getString(R.string.roomorder_contacts_add_tip));

        signRoomTipView = (TextView) activity.findViewById(R.id.tv_sign_room_info_tip);

        checkInDateView = (TextView) activity.findViewById(R.id.tv_check_in_date);
        tenancyTermsView = (TextView) activity.findViewById(R.id.tv_terms_of_tenancy);
        totalAmountView = (TextView) activity.findViewById(R.id.tv_total_amount_of_tenancy);
        roomAddressView = (TextView) activity.findViewById(R.id.tv_room_address);
        educationSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_education);
        maritalSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_marital_status);
        emailInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_email);
        // Adds the web-email variation to plain text input for the email field.
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS);

        photoOneLayout = (RelativeLayout) activity.findViewById(R.id.rl_photo_one);
        photoTwoLayout = (RelativeLayout) activity.findViewById(R.id.rl_photo_two);

        photoOneIndicator = (LinearLayout) activity.findViewById(R.id.ll_photo_one_indicator);
        photoTwoIndicator = (LinearLayout) activity.findViewById(R.id.ll_photo_two_indicator);
        photoOneView = (ImageView) activity.findViewById(R.id.iv_photo_one);
        photoTwoView = (ImageView) activity.findViewById(R.id.iv_photo_two);
        photoOneTip = (TextView) activity.findViewById(R.id.tv_photo_one_tip);
        photoTwoTip = (TextView) activity.findViewById(R.id.tv_photo_two_tip);
        idPhotoTitle = (TextView) activity.findViewById(R.id.tv_mogobao_id_photo_title);
        photoOneLayout.setOnClickListener(this);
        photoTwoLayout.setOnClickListener(this);
        // With one slot, its width is half the padded screen less 30 dp, and a left margin centres
        // it. Screen 1080 px with 45 px paddings at density 3: w = 990/2 − 90 = 405 and leftMargin
        // = 675/2 − 45 = 292.
        if (hideTwoPartiesPhoto) {
            // only one photo slot: shrink it and center it horizontally
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoOneLayout.getLayoutParams();
            int width = CommonUtils.getScreenWidth(activity);
            int p = getResources().getDimensionPixelSize(R.dimen.page_left_padding);
            int p2 = getResources().getDimensionPixelSize(R.dimen.page_right_padding);
            int factor = CommonUtils.dp2px(activity, 30.0F);
            int w = (width - p - p2) / 2 - factor;
            params.width = w;
            // Weight is cleared so the LinearLayout uses the explicit width instead of sharing
            // space by weight.
            params.weight = 0;
            params.leftMargin = (width - w) / 2 - p;
            // The second slot is removed from layout, not just hidden, so it takes no space, and
            // the identity title switches to the one-photo text.
            photoTwoLayout.setVisibility(View.GONE);
            idPhotoTitle.setText(getString(R.string.roomorder_showing_identity_card));

        } else {
            photoTwoLayout.setVisibility(View.VISIBLE);
        }

        educationSpinner.setOnClickListener(this);
        maritalSpinner.setOnClickListener(this);
        photoOneLayout.setOnClickListener(this);

        companyNameInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_company_name);
        companyPhoneInput = (OfficePhoneInputTitleWithTipLayout) activity.findViewById(R.id.opi_company_phone);
        companyCitySpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_company_city);
        companyAddressInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_company_address_detail);
        companyAddressInput.setTitleName(R.string.address_detail);
        companyNatureSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_company_nature);
        industrySpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_company_profession);
        workTimeSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_working_time);
        departmentInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_department);
        departmentInput.setTitleName(R.string.department);
        positionSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_job_position);
        postInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_post);
        postInput.setTitleName(R.string.post);
        incomeSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_monthly_income);

        companyCitySpinner.setOnClickListener(this);
        companyNatureSpinner.setOnClickListener(this);
        industrySpinner.setOnClickListener(this);
        positionSpinner.setOnClickListener(this);
        incomeSpinner.setOnClickListener(this);
        workTimeSpinner.setOnClickListener(this);
        bankSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_bank);
        bankCardInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_bank_card_number);
        // The bank card and both phone fields accept digits only.
        bankCardInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        bankSpinner.setOnClickListener(this);

        familyRelationSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_family_relationship);
        familyNameInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_family_member_name);
        familyPhoneInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_family_member_phone);
        familyPhoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        contactRelationSpinner = (TextSpinnerItemLayout) activity.findViewById(R.id.ts_contact_relationship);
        contactNameInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_contact_name);
        contactPhoneInput = (TextInputTitleWithTipLayout) activity.findViewById(R.id.ti_contact_phone);
        contactPhoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        familyRelationSpinner.setOnClickListener(this);
        contactRelationSpinner.setOnClickListener(this);

        // The checkbox state is read only in submitInfo; the link opens the agreement page through
        // onClick.
        contractCheckBox = (CheckBox) activity.findViewById(R.id.checkbox_mobogao_contract);
        contractLinkView = (TextView) activity.findViewById(R.id.tv_mogobao_contract_link);
        contractLinkView.setOnClickListener(this);
    }
    /**
     * Fills the read-only summary, then starts loadInfoTask. Both startup paths reach it: directly
     * on a fresh start, and from restorePersistedInfo once a snapshot has loaded.
     */
    private void fillSignRoomInfo() {
        if (signRoomInfo != null) {
            checkInDateView.setText(signRoomInfo.checkInDate);

            tenancyTermsView.setText(signRoomInfo.leases);
            totalAmountView.setText(signRoomInfo.leasesTotalAmount + "元");
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) roomAddressView.getLayoutParams();
            // The address row grows with the address's GBK byte length, which counts most Chinese
            // characters as two bytes and ASCII as one.
            if (!TextUtils.isEmpty(signRoomInfo.roomAdress)) {

                // size the address row by its GBK byte length
                byte[] bytes = new byte[1];
                // If GBK were unsupported, bytes would keep its one-element placeholder and the
                // row would stay at one item height.
                try {
                    bytes = signRoomInfo.roomAdress.getBytes("GBK");

                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                Logger.debug(TAG, "roomaddress_bytes_length = " + bytes.length);
                // The height steps are 1, 1.5, 2 and 2.5 × item_h at 28, 56 and 84 bytes. A
                // 20-character Chinese address is 40 bytes, giving 1.5 × item_h; 14 characters is
                // exactly 28 bytes and already takes the 1.5 step.
                if (bytes.length < 28) {
                    lp.height = getResources().getDimensionPixelSize(R.dimen.item_h);
                } else if (bytes.length < 56) {
                    lp.height = (int) ((1.5f) * getResources().getDimensionPixelSize(R.dimen.item_h));
                } else if (bytes.length < 84) {
                    lp.height = (int) ((2.0f) * getResources().getDimensionPixelSize(R.dimen.item_h));
                } else {
                    lp.height = (int) ((2.5f) * getResources().getDimensionPixelSize(R.dimen.item_h));
                }
            }
            roomAddressView.setText(signRoomInfo.roomAdress);
        }
        // A second call on the same fragment instance would make AsyncTask throw, because the task
        // object can run only once.
        loadInfoTask.execute();
    }

    /**
     * Each picker field has a pair. The dictionary entry is passed back to its picker as the
     * current choice and supplies the spinner text; the key (its keyPro) is what the checks test
     * for emptiness and what collectInfo stores.
     */
    private CommDictionary educationDict;
    String educationKey;
    private CommDictionary marriedDict;
    String marriedKey;
    private CommDictionary entNatureDict;
    String entNatureKey;
    private CommDictionary industryDict;
    String industryKey;
    private CommDictionary workTimeDict;
    String workTimeKey;
    private CommDictionary positionDict;
    String positionKey;
    private CommDictionary incomeDict;
    String incomeKey;
    private CommDictionary bankDict;
    String bankBranchKey;
    private CommDictionary familyRelationDict;
    String familyRelationKey;
    private CommDictionary contactRelationDict;
    String contactRelationKey;

    /**
     * Company location chosen in the city picker or resolved by loadInfoTask. checkCompanyInfo
     * requires the province and city; the district is optional.
     */
    private CityProvince province;
    private City city;
    private CityDistrict district;

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before dispatching on the view id.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_sign_room_info_title:
                // Each toggle passes the new state to the layout first and then flips the flag, so
                // the two stay equal.
                setSectionExpanded(signRoomTitle, !signRoomExpanded);
                signRoomExpanded = !signRoomExpanded;
                // Expanding the summary points the arrow down and hides the tip; collapsing
                // restores both.
                if (signRoomExpanded) {
                    expandArrow.setImageResource(R.mipmap.ic_arrow_down);
                    signRoomTipView.setVisibility(View.GONE);

                } else {
                    expandArrow.setImageResource(R.mipmap.ic_arrow_right);
                    signRoomTipView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.rl_add_bank_card_title:
                // On collapse, the bank status is decided by a fresh checkBankInfo, which also
                // marks the failing fields in red.
                setSectionExpanded(bankInfoTitle, !bankInfoExpanded);
                bankInfoExpanded = !bankInfoExpanded;
                if (bankInfoExpanded) {
                    bankInfoTitle.setEditingTitle(getString(R.string.wallet_add_bank_card), getString(R.string.roomorder_card_add_tip));
                } else {
                    bankInfoTitle.setStatus(1, getString(R.string.roomorder_card_information), "");
                    boolean flag = checkBankInfo(true);
                    if (flag) {
                        bankInfoTitle.setStatus(2, getString(R.string.roomorder_card_information), "");

                    } else {

                        bankInfoTitle.setStatus(1, getString(R.string.roomorder_card_information), "");

                    }

                }
                break;
            case R.id.rl_id_info_title:
                // Same toggle pattern for the identity section. Expanding shows the editing title;
                // collapsing shows status 2 when checkIdInfo passes, or status 1 when it fails.
                setSectionExpanded(idInfoTitle, !idInfoExpanded);
                idInfoExpanded = !idInfoExpanded;
                if (idInfoExpanded) {
                    idInfoTitle.setEditingTitle(getString(R.string.fill_id_info_title), getString(R.string.fill_id_info_title_sub));
                } else {
                    boolean flag = checkIdInfo(true);
                    if (flag) {
                        idInfoTitle.setStatus(2, getString(R.string.roomorder_identity_card), "");

                    } else {

                        idInfoTitle.setStatus(1, getString(R.string.roomorder_identity_card), "");

                    }
                }
                break;
            // Each spinner opens a picker through the injected BankCardPickerTarget. It passes the
            // dictionary category and the current entry, and the choice comes back through
            // onActivityResult.
            case R.id.ts_bank:

                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickBank("loanSupportBank", bankDict);

                break;
            case R.id.ts_education:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickEducation("educationalBackground", educationDict);

                break;
            case R.id.ts_marital_status:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickMarriage("married", marriedDict);
                break;
            // The slot index must be set before picking, because saveCapturedPhoto reads it when
            // the PhotoEvent arrives.
            case R.id.rl_photo_one:
                selectedPhotoPos = 0;
                photoPicker.pickPhoto(this, activity, photoWidth, photoHeight);
                break;
            case R.id.rl_photo_two:
                selectedPhotoPos = 1;
                photoPicker.pickPhoto(this, activity, photoWidth, photoHeight);
                break;
            case R.id.rl_company_info_title:
                // Same toggle pattern for the company section, with status 2 or 1 on collapse from
                // checkCompanyInfo.
                setSectionExpanded(companyInfoTitle, !companyInfoExpanded);
                companyInfoExpanded = !companyInfoExpanded;
                if (companyInfoExpanded) {
                    companyInfoTitle.setEditingTitle(getString(R.string.roomorder_unit_information), getString(R.string.roomorder_pay_add));
                } else {


                    boolean flag = checkCompanyInfo(true);

                    if (flag) {
                        companyInfoTitle.setStatus(2, getString(R.string.roomorder_com_information), "");

                    } else {
                        companyInfoTitle.setStatus(1, getString(R.string.roomorder_com_information), "");


                    }
                }
                break;
            // Passes the whole current location so the picker starts from it. The province, city
            // and district come back together under request code 291.
            case R.id.ts_company_city:

                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickCity(province, city, district);
                break;
            case R.id.ts_company_nature:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickCompanyNature("entnature", entNatureDict);
                break;
            case R.id.ts_company_profession:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickIndustry("industry", industryDict);
                break;
            case R.id.ts_working_time:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickWorkTime("worktime", workTimeDict);
                break;
            case R.id.ts_job_position:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickPosition("position", positionDict);
                break;
            case R.id.ts_monthly_income:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickIncome("income", incomeDict);
                break;
            case R.id.rl_add_contacts_title:
                // Same toggle pattern for the contacts section; collapsing also re-runs the
                // duplicate name and phone checks.
                setSectionExpanded(contactInfoTitle, !contactInfoExpanded);
                contactInfoExpanded = !contactInfoExpanded;
                if (contactInfoExpanded) {
                    contactInfoTitle.setEditingTitle(getString(R.string.roomorder_add_contacts), getString(R.string.roomorder_contacts_add_tip));

                } else {

                    boolean flag = checkContactInfo(true);
                    if (flag) {

                        contactInfoTitle.setStatus(2, getString(R.string.roomorder_contact_information), "");

                    } else {


                        contactInfoTitle.setStatus(1, getString(R.string.roomorder_contact_information), "");

                    }
                }
                break;
            case R.id.ts_family_relationship:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickFamilyRelation("contactrelation", familyRelationDict);
                break;
            case R.id.ts_contact_relationship:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(BankCardPickerTarget.class, this).pickContactRelation("emergencyrelation", contactRelationDict);
                break;
            // Opens the agreement page through a custom action, passing a title, a relative URL
            // and an id string.
            case R.id.tv_mogobao_contract_link:
                Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                intent.putExtra("title", getString(R.string.roomorder_bubble_agreement));
                intent.putExtra("url", "oblabex-renter/securityH5/installment");
                intent.putExtra("id", String.valueOf(1));
                startActivity(intent);
                break;
        }
    }

    /**
     * 0 for the front slot and 1 for the second. It is saved in onSaveInstanceState so a picture
     * that arrives after recreation still finds its slot.
     */
    private int selectedPhotoPos = 0;

    /**
     * Each handled request code fills one field from the result extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TAG, "onActivityResultCalled,onRequestCode=" + requestCode);
        // Results with no data intent are ignored, so a cancelled picker changes nothing.
        if (data != null) {
            switch (requestCode) {

                // A null extra still replaces the stored dictionary entry, while the key and the
                // spinner text keep their previous values.
                case 288:
                    bankDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (bankDict != null) {
                        bankBranchKey = bankDict.keyPro;
                        bankSpinner.setTvSpinnerContent(bankDict.value);
                    }
                    break;
                case 289:
                    familyRelationDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (familyRelationDict != null) {
                        familyRelationKey = familyRelationDict.keyPro;
                        familyRelationSpinner.setTvSpinnerContent(familyRelationDict.value);
                    }
                    break;
                case 290:
                    contactRelationDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (contactRelationDict != null) {
                        contactRelationKey = contactRelationDict.keyPro;
                        contactRelationSpinner.setTvSpinnerContent(contactRelationDict.value);
                    }
                    break;
                // Province, city and district are replaced together. The text is built from
                // whichever names are non-empty, and only when the province is non-null.
                case 291:
                    province = data.getParcelableExtra("bundle_key_intent_province_picker_data");
                    city = data.getParcelableExtra("bundle_key_intent_city_picker_data");
                    district = data.getParcelableExtra("bundle_key_intent_city_district_picker_data");
                    if (province != null) {
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(province.proName)) {
                            sb.append(province.proName);
                        }
                        if (city != null && !TextUtils.isEmpty(city.name)) {
                            sb.append(city.name);
                        }
                        if (district != null && !TextUtils.isEmpty(district.name)) {
                            sb.append(district.name);
                        }
                        companyCitySpinner.setTvSpinnerContent(sb.toString());
                    }
                    break;
                case 276:
                    educationDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (educationDict != null) {
                        educationKey = educationDict.keyPro;
                        educationSpinner.setTvSpinnerContent(educationDict.value);
                    }
                    break;
                case 277:
                    marriedDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (marriedDict != null) {
                        marriedKey = marriedDict.keyPro;
                        maritalSpinner.setTvSpinnerContent(marriedDict.value);
                    }
                    break;
                case 278:
                    entNatureDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (entNatureDict != null) {
                        entNatureKey = entNatureDict.keyPro;
                        companyNatureSpinner.setTvSpinnerContent(entNatureDict.value);
                    }
                    break;
                case 279:
                    industryDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (industryDict != null) {
                        industryKey = industryDict.keyPro;
                        industrySpinner.setTvSpinnerContent(industryDict.value);
                    }
                    break;
                case 292:
                    workTimeDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (workTimeDict != null) {
                        workTimeKey = workTimeDict.keyPro;
                        workTimeSpinner.setTvSpinnerContent(workTimeDict.value);
                    }
                    break;
                case 280:
                    positionDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (positionDict != null) {
                        positionKey = positionDict.keyPro;
                        positionSpinner.setTvSpinnerContent(positionDict.value);
                    }
                    break;
                case 281:
                    incomeDict = (CommDictionary) data.getSerializableExtra("bundle_key_intent_common_picker_dict_data");
                    if (incomeDict != null) {
                        incomeKey = incomeDict.keyPro;
                        incomeSpinner.setTvSpinnerContent(incomeDict.value);
                    }
                    break;
                case 297:
                case 296:
                    // open the picture screen after a short delay
                    pictureRunnable = new PictureLaunchRunnable(data);
                    // The picture screen opens two seconds later with the same extras; onDestroy
                    // removes the pending runnable so it cannot start after the fragment is gone.
                    handler.postDelayed(pictureRunnable, 2000);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only the photo slot index is saved. The form contents travel through the pause snapshot that
     * onPause writes.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.debug(TAG, "... onSaveInstanceState");
        //将需要保存的数据秉持到outstate里面
        outState.putInt("selectPhotoPos", selectedPhotoPos);

    }

    /**
     * Delivered on the main thread, so saveCapturedPhoto may touch views directly. The slot comes
     * from selectedPhotoPos, not from the event's type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PhotoEvent event) {
        Logger.info(TAG, "eventtype" + event.type);
        saveCapturedPhoto(event.bitmap, event.type);
    }

    /**
     * Writes the lenient snapshot before the superclass pause. It runs on every pause, so
     * incomplete forms are stored too.
     */
    @Override
    public void onPause() {
        saveTempInfo();
        super.onPause();
    }

    /**
     * Unregisters from EventBus and drops any queued picture launch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (pictureRunnable != null) {
            handler.removeCallbacks(pictureRunnable);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; it is used for the delayed
     * picture launch, the focus effect and the scroll.
     */
    Handler handler = new Handler();
    PictureLaunchRunnable pictureRunnable = null;
    /**
     * Set by setFocusView during the checks and used only by the delayed runnable in validateAll.
     */
    View focusView = null;

    /**
     * Runs all four checks in a fixed order: bank, identity, company, contacts. Each check reads
     * the valid flags of the ones before it, so changing the order changes which field gets the
     * focus effect.
     */
    private boolean validateAll() {
        boolean onlySignRoomValid = true;
        // Cleared so that only a field from this round can receive the focus effect.
        focusView = null;
        bankInfoValid = checkBankInfo(true);
        idInfoValid = checkIdInfo(true);
        companyInfoValid = checkCompanyInfo(true);
        contactInfoValid = checkContactInfo(true);

        // Each failing section is expanded if it was collapsed, and given its editing title. The
        // bank section uses a different subtitle here than onClick uses.
        if (!bankInfoValid) {
            if (!bankInfoExpanded) {
                setSectionExpanded(bankInfoTitle, true);
                bankInfoTitle.setEditingTitle(getString(R.string.wallet_add_bank_card), getString(R.string.roomorder_usful_card));

            }
            bankInfoExpanded = true;

            onlySignRoomValid = false;
        }
        if (!idInfoValid) {
            if (!idInfoExpanded) {
                setSectionExpanded(idInfoTitle, true);
                idInfoTitle.setEditingTitle(getString(R.string.fill_id_info_title), getString(R.string.fill_id_info_title_sub));
            }
            idInfoExpanded = true;

            onlySignRoomValid = false;
        }
        if (!companyInfoValid) {
            if (!companyInfoExpanded) {
                setSectionExpanded(companyInfoTitle, true);
                companyInfoTitle.setEditingTitle(getString(R.string.roomorder_unit_information), getString(R.string.roomorder_pay_add));

            }
            companyInfoExpanded = true;

            onlySignRoomValid = false;
        }
        if (!contactInfoValid) {
            if (!contactInfoExpanded) {
                setSectionExpanded(contactInfoTitle, true);
                contactInfoTitle.setEditingTitle(getString(R.string.roomorder_add_contacts), getString(R.string.roomorder_contacts_add_tip));


            }
            contactInfoExpanded = true;

            onlySignRoomValid = false;
        }

        // The effect runs 300 ms later, after the expansions started above. The runnable reads the
        // focusView field when it runs, not when it is posted.
        if (focusView != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int[] position = new int[2];
                    focusView.getLocationOnScreen(position);

                    // Text and office-phone inputs get focus and a shake, the photo tips pulse
                    // between 0.8 and 1.15 scale, and spinners shake.
                    if (focusView instanceof TextInputTitleWithTipLayout) {
                        ((TextInputTitleWithTipLayout) focusView).requestEditFocus();
                        ((TextInputTitleWithTipLayout) focusView).startShake();
                    } else if (focusView instanceof OfficePhoneInputTitleWithTipLayout) {
                        ((OfficePhoneInputTitleWithTipLayout) focusView).requestEditFocus();
                        ((OfficePhoneInputTitleWithTipLayout) focusView).startShake();
                    } else if (focusView == photoOneTip || focusView == photoTwoTip) {
                        Animator animator = Utils.getPulseAnimator(focusView, 0.8f, 1.15f);
                        animator.start();
                    } else if (focusView instanceof TextSpinnerItemLayout) {
                        ((TextSpinnerItemLayout) focusView).startShake();
                    }
                }
            }, 300);

        }
        // True only when all four sections pass.
        return onlySignRoomValid;
    }

    /**
     * focusView is set only when both flags are true. Checks pass their running result as the
     * first flag and the earlier sections' validity as the second. With an empty bank key and a
     * bad card number, the spinner takes the focus, ret becomes false, and the card cannot replace
     * it.
     */
    private void setFocusView(View scrollToView, boolean result, boolean requierResult) {
        if (result && requierResult) {
            focusView = scrollToView;
        }
    }

    /**
     * Both the bank key and the card number must be valid. It updates bankInfoValid itself, so a
     * later check sees the result even when this is called from onClick.
     */
    private boolean checkBankInfo(boolean showError) {
        boolean ret = false;
        //银行及信息
        if (TextUtils.isEmpty(bankBranchKey)) {
            if (showError) {
                bankSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(bankSpinner, true, true);
            }

        } else {
            ret = true;
        }
        // The card is validated even when the bank is missing, so both fields show their errors
        // together.
        boolean flag1 = bankCardInput.validate(showError);

        if (!flag1) {
            setFocusView(bankCardInput, ret, true);
        }
        ret &= flag1;
        bankInfoValid = ret;
        return ret;
    }

    private boolean checkIdInfo(boolean showError) {
        // Takes the bank flag left by the last checkBankInfo call. Fields here claim the focus
        // only when the bank section passed.
        boolean beforeValid = bankInfoValid;
        boolean ret = true;
        //学历
        if (TextUtils.isEmpty(educationKey)) {
            // Education is the first field, so it passes true and takes the focus whenever the
            // bank section passed.
            if (showError) {
                educationSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(educationSpinner, true, beforeValid);
            }

            ret = false;
        }
        //婚姻
        if (TextUtils.isEmpty(marriedKey)) {
            if (showError) {
                maritalSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(maritalSpinner, ret, beforeValid);
            }
            ret &= false;
        }
        //邮箱
        boolean flag1 = emailInput.validate(showError);
        if (!flag1) {
            setFocusView(emailInput, ret, beforeValid);
        }
        ret &= flag1;

        //照片
        if (photoOneView.getDrawable() == null && (mogobaoInfo == null || mogobaoInfo.morePersonalInfo == null ||
                TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.idPhoto) && TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.idPhotoURL))) {
            // Reached when the view has no drawable and there is no stored path or URL. A photo
            // still loading counts as present as long as its path or URL is stored.
            if (showError) {
                photoOneTip.setVisibility(View.VISIBLE);
                setFocusView(photoOneTip, ret, beforeValid);
            }

            ret &= false;
        }

        // The second photo is required only when its slot is shown.
        if (!hideTwoPartiesPhoto) {
            if (photoTwoView.getDrawable() == null && (mogobaoInfo == null || mogobaoInfo.morePersonalInfo == null ||
                    TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.twoPartiesPhoto) && TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.twoPartiesPhotoUrl))) {
                if (showError) {
                    photoTwoTip.setVisibility(View.VISIBLE);
                    setFocusView(photoTwoTip, ret, beforeValid);
                }

                ret &= false;
            }
        }

        idInfoValid = ret;
        return ret;
    }

    private boolean checkCompanyInfo(boolean showError) {
        boolean beforeValid;
        boolean ret = true;
        // The company fields claim the focus only when the bank and identity sections both passed.
        if (bankInfoValid & idInfoValid) {
            beforeValid = true;
        } else {
            beforeValid = false;
        }
        //公司名称
        boolean flag1 = companyNameInput.validate(showError);
        if (!flag1) {
            setFocusView(companyNameInput, true, beforeValid);
            ret &= flag1;
        }
        //公司电话
        flag1 = companyPhoneInput.validate(showError);

        if (!flag1) {

            setFocusView(companyPhoneInput, ret, beforeValid);

        }
        ret &= flag1;


        //工作城市所在地
        if (province == null || city == null) {
            // A missing province or city fails the section; a missing district does not, and
            // collectInfo stores "0" for it.
            if (showError) {
                companyCitySpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(companyCitySpinner, ret, beforeValid);
            }
            ret = false;
        }

        //详细地址
        flag1 = companyAddressInput.validate(showError);
        if (!flag1) {
            setFocusView(companyAddressInput, ret, beforeValid);
        }
        ret &= flag1;

        //公司性质
        if (TextUtils.isEmpty(entNatureKey)) {
            if (showError) {
                companyNatureSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(companyNatureSpinner, ret, beforeValid);
            }

            ret &= false;
        }

        //所在行业
        if (TextUtils.isEmpty(industryKey)) {
            if (showError) {
                industrySpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(industrySpinner, ret, beforeValid);
            }

            ret &= false;
        }

        //工龄
        if (TextUtils.isEmpty(workTimeKey)) {
            if (showError) {
                workTimeSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(workTimeSpinner, ret, beforeValid);
            }

            ret &= false;
        }

        //职位
        if (TextUtils.isEmpty(positionKey)) {
            if (showError) {
                positionSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(positionSpinner, ret, beforeValid);
            }

            ret &= false;
        }

        //部门
        flag1 = departmentInput.validate(showError);

        if (!flag1) {
            setFocusView(departmentInput, ret, beforeValid);
        }
        ret &= flag1;


        //岗位
        flag1 = postInput.validate(showError);

        if (!flag1) {
            setFocusView(postInput, ret, beforeValid);
        }
        ret &= flag1;


        //月收入状况
        if (TextUtils.isEmpty(incomeKey)) {
            if (showError) {
                incomeSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(incomeSpinner, ret, beforeValid);

            }

            ret &= false;
        }
        companyInfoValid = ret;
        return ret;
    }

    /**
     * Needs a relation, name and phone for both the family member and the contact. The two names
     * must differ, and so must the two phones.
     */
    private boolean checkContactInfo(boolean showError) {
        boolean beforeValid;
        boolean ret = true;
        if (bankInfoValid & idInfoValid & companyInfoValid) {
            beforeValid = true;
        } else {
            beforeValid = false;
        }
        if (TextUtils.isEmpty(familyRelationKey)) {
            if (showError) {
                familyRelationSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(familyRelationSpinner, true, beforeValid);
            }

            ret = false;
        }
        boolean flag1 = familyNameInput.validate(showError);

        if (!flag1) {
            setFocusView(familyNameInput, ret, beforeValid);
        }
        ret &= flag1;

        // validateWithTip shows the given tip text when the phone fails validation.
        flag1 = familyPhoneInput.validateWithTip(showError, getString(R.string.roomorder_right_phone));

        if (!flag1) {
            setFocusView(familyPhoneInput, ret, beforeValid);
        }
        ret &= flag1;
        if (TextUtils.isEmpty(contactRelationKey)) {
            if (showError) {
                contactRelationSpinner.setErrorHintTextColor(getResources().getColor(R.color.red_light));
                setFocusView(contactRelationSpinner, ret, beforeValid);
            }

            ret &= false;
        }
        flag1 = contactNameInput.validate(showError);

        if (!flag1) {
            setFocusView(contactNameInput, ret, beforeValid);
        }
        ret &= flag1;
        flag1 = contactPhoneInput.validateWithTip(showError, getString(R.string.roomorder_right_phone));

        if (!flag1) {
            setFocusView(contactPhoneInput, ret, beforeValid);
        }
        ret &= flag1;
        //两个联系人的姓名和电话比较
        if (!contactNameInput.getEditTextString().equals("") && !familyNameInput.getEditTextString().equals("")) {
            // The comparison is on the raw text and runs only when both entries are non-empty.
            // Entering "A" for both names fails the section and, with showError, shows a toast and
            // marks the family name.
            if (contactNameInput.getEditTextString().equals(familyNameInput.getEditTextString())) {
                if (showError) {
                    showToast(getString(R.string.roomorder_name_dif));
                    setFocusView(familyNameInput, ret, beforeValid);
                }

                ret = false;
            }
        }

        // Same rule for the phone numbers; the family phone field is the one marked.
        if (!contactPhoneInput.getEditTextString().equals("") && !familyPhoneInput.getEditTextString().equals("")) {
            if (contactPhoneInput.getEditTextString().equals(familyPhoneInput.getEditTextString())) {
                if (showError) {
                    showToast("亲属电话和联系人电话不能相同");
                    setFocusView(familyPhoneInput, ret, beforeValid);
                }

                ret = false;
            }
        }
        contactInfoValid = ret;
        return ret;
    }

    /**
     * Creates any missing sub-object and copies every key and trimmed text field into mogobaoInfo.
     * Call it only after validateAll passed, because province and city are read without null
     * checks.
     */
    private void collectInfo() {
        if (mogobaoInfo == null) {
            mogobaoInfo = new MogoBaoInfoVo();
        }

        if (mogobaoInfo.morePersonalInfo == null) {
            mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
        }
        mogobaoInfo.morePersonalInfo.education = educationKey;
        mogobaoInfo.morePersonalInfo.married = marriedKey;
        mogobaoInfo.morePersonalInfo.email = emailInput.getEditTextString().trim();

        if (mogobaoInfo.company == null) {
            mogobaoInfo.company = new CompanyVo();
        }
        mogobaoInfo.company.companyName = companyNameInput.getEditTextString().trim();
        mogobaoInfo.company.companyTel = companyPhoneInput.getPhoneContent();
        mogobaoInfo.company.companyTelAreaCode = companyPhoneInput.getPhoneAreaCode();
        mogobaoInfo.company.companyTelFixedPhone = companyPhoneInput.getPhoneFixedCode();
        mogobaoInfo.company.province = String.valueOf(province.id);
        mogobaoInfo.company.city = String.valueOf(city.id);
        // An unpicked district is stored as "0", so the saved info never carries a null district.
        if (district == null) {
            mogobaoInfo.company.district = "0";
        } else {
            mogobaoInfo.company.district = String.valueOf(district.id);
        }
        mogobaoInfo.company.companyaddress = companyAddressInput.getEditTextString().trim();
        mogobaoInfo.company.entnature = entNatureKey;
        mogobaoInfo.company.industry = industryKey;
        mogobaoInfo.company.worktime = workTimeKey;
        mogobaoInfo.company.position = positionKey;
        mogobaoInfo.company.department = departmentInput.getEditTextString().trim();
        mogobaoInfo.company.quarters = postInput.getEditTextString().trim();
        mogobaoInfo.company.income = incomeKey;

        if (mogobaoInfo.bankingCard == null) {
            mogobaoInfo.bankingCard = new BankingCardVo();
        }
        mogobaoInfo.bankingCard.bankBranch = bankBranchKey;
        mogobaoInfo.bankingCard.account = bankCardInput.getEditTextString().trim();

        if (mogobaoInfo.contacts == null) {
            mogobaoInfo.contacts = new ContactVo();
        }
        mogobaoInfo.contacts.relativesrelation = familyRelationKey;
        mogobaoInfo.contacts.relativesreName = familyNameInput.getEditTextString().trim();
        mogobaoInfo.contacts.relativesreMobile = familyPhoneInput.getEditTextString().trim();
        mogobaoInfo.contacts.contactRelation = contactRelationKey;
        mogobaoInfo.contacts.contactName = contactNameInput.getEditTextString().trim();
        mogobaoInfo.contacts.contactMobile = contactPhoneInput.getEditTextString().trim();
    }

    /**
     * Same copy as collectInfo, but it tolerates a missing province or city. It can run on every
     * pause with a half-filled form.
     */
    private void collectInfoLenient() {
        if (mogobaoInfo == null) {
            mogobaoInfo = new MogoBaoInfoVo();
        }

        if (mogobaoInfo.morePersonalInfo == null) {
            mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
        }
        mogobaoInfo.morePersonalInfo.education = educationKey;
        mogobaoInfo.morePersonalInfo.married = marriedKey;
        mogobaoInfo.morePersonalInfo.email = emailInput.getEditTextString().trim();
        if (mogobaoInfo.company == null) {
            mogobaoInfo.company = new CompanyVo();
        }
        mogobaoInfo.company.companyName = companyNameInput.getEditTextString().trim();

        mogobaoInfo.company.companyTel = companyPhoneInput.getPhoneContent();
        mogobaoInfo.company.companyTelAreaCode = companyPhoneInput.getPhoneAreaCode();
        mogobaoInfo.company.companyTelFixedPhone = companyPhoneInput.getPhoneFixedCode();
        // An unset province or city leaves the previously stored id in place rather than clearing
        // it.
        if (province != null) {
            mogobaoInfo.company.province = String.valueOf(province.id);
        }
        if (city != null) {
            mogobaoInfo.company.city = String.valueOf(city.id);
        }
        if (district == null) {
            mogobaoInfo.company.district = "0";
        } else {
            mogobaoInfo.company.district = String.valueOf(district.id);
        }
        mogobaoInfo.company.companyaddress = companyAddressInput.getEditTextString().trim();
        mogobaoInfo.company.entnature = entNatureKey;
        mogobaoInfo.company.industry = industryKey;
        mogobaoInfo.company.worktime = workTimeKey;
        mogobaoInfo.company.position = positionKey;
        mogobaoInfo.company.department = departmentInput.getEditTextString().trim();
        mogobaoInfo.company.quarters = postInput.getEditTextString().trim();
        mogobaoInfo.company.income = incomeKey;

        if (mogobaoInfo.bankingCard == null) {
            mogobaoInfo.bankingCard = new BankingCardVo();
        }
        mogobaoInfo.bankingCard.bankBranch = bankBranchKey;
        mogobaoInfo.bankingCard.account = bankCardInput.getEditTextString().trim();

        if (mogobaoInfo.contacts == null) {
            mogobaoInfo.contacts = new ContactVo();
        }
        mogobaoInfo.contacts.relativesrelation = familyRelationKey;
        mogobaoInfo.contacts.relativesreName = familyNameInput.getEditTextString().trim();
        mogobaoInfo.contacts.relativesreMobile = familyPhoneInput.getEditTextString().trim();
        mogobaoInfo.contacts.contactRelation = contactRelationKey;
        mogobaoInfo.contacts.contactName = contactNameInput.getEditTextString().trim();
        mogobaoInfo.contacts.contactMobile = contactPhoneInput.getEditTextString().trim();
    }


    /**
     * Writes under the submit key plus "persistentdata", separate from the submit cache.
     * Serialization or write errors are only printed.
     */
    private void saveTempInfo() {
        collectInfoLenient();

        try {
            String s = JSON.toJSONString(mogobaoInfo);
            Logger.debug(TAG, s + "savepersistentdatamogobaoinfo");
            CommonUtils.writeCache(activity, UserSession.userId + "mogobao_info" + orderId + "persistentdata", s);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reloads the snapshot written at the last pause. On success it continues into the normal fill
     * path; an empty or unreadable snapshot leaves the form unfilled.
     */
    private void restorePersistedInfo() {
        // Set before the read, so loadInfoTask skips the submit cache and stored local photo paths
        // are loaded.
        persistedLoaded = true;
        new AsyncTask<Void, Void, MogoBaoInfoVo>() {
            @Override
            protected MogoBaoInfoVo doInBackground(Void... params) {

                String jsondata = null;
                MogoBaoInfoVo cacheInfo = null;
                try {
                    jsondata = CommonUtils.readCache(activity, UserSession.userId + "mogobao_info" + orderId + "persistentdata");
                    Logger.debug(TAG, "userid=" + UserSession.userId + "orderid=" + orderId + "getpersistentdatamogobaoinfo");
                    Logger.debug(TAG, jsondata + "getpersistentdatamogobaoinfo");
                    cacheInfo = JSON.parseObject(jsondata, MogoBaoInfoVo.class);

                } catch (Exception ex) {
                }
                return cacheInfo;


            }

            @Override
            protected void onPostExecute(MogoBaoInfoVo result) {
                super.onPostExecute(result);
                // Only a parsed snapshot replaces mogobaoInfo and continues into fillSignRoomInfo,
                // and with it loadInfoTask.
                if (result != null) {
                    mogobaoInfo = result;
                    persistedLoaded = true;
                    fillSignRoomInfo();
                    // The snapshot is removed after use, so it is read back only once; the next
                    // onPause writes a fresh one.
                    CommonUtils.removeCache(activity, UserSession.userId + "mogobao_info" + orderId + "persistentdata", UserSession.userId + "mogobao_info" + orderId + "persistentdata");
                }
            }
        }.execute();

    }

    //显示照片
    public void showIdPhoto() {
        // A local path takes precedence over a URL. A local file is decoded in the background, and
        // only when the info came from a cache or snapshot, while a URL is loaded by Glide into
        // the view.
        if (mogobaoInfo != null && mogobaoInfo.morePersonalInfo != null) {
            if (!TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.idPhoto)) {
                Logger.debug(TAG, "idphoto = " + mogobaoInfo.morePersonalInfo.idPhoto);
                // The base task has already set the bitmap through its weak reference; this
                // override also swaps the view and the indicator.
                PhotoLoadTask idPhotoLoad = new PhotoLoadTask(photoOneView) {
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
                // Info that came only from the intent with a local path leaves the slot showing
                // its indicator.
                if (restoredFromCache || persistedLoaded) {
                    idPhotoLoad.execute(mogobaoInfo.morePersonalInfo.idPhoto);
                }

            } else if (!TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.idPhotoURL)) {
                // The view is shown first and hidden again in onLoadFailed, which also shows a
                // toast.
                Logger.debug(TAG, "idPhotoURL = " + mogobaoInfo.morePersonalInfo.idPhotoURL);
                photoOneView.setVisibility(View.VISIBLE);
                photoOneIndicator.setVisibility(View.GONE);
                // Glide.with(this) ties the request to the fragment's lifecycle.
                Glide.with(this).asBitmap().load(mogobaoInfo.morePersonalInfo.idPhotoURL).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        showToast(getString(R.string.roomorder_load_id_failed));
                        idFrontTarget = target;
                        photoOneView.setVisibility(View.GONE);
                        photoOneIndicator.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on with its own handling for the target,
                        // so the view still gets Glide's failure or success handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            photoOneView.setVisibility(View.VISIBLE);
                            photoOneIndicator.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }).into(photoOneView);
            }
        }
    }

    public void showTwoPartiesPhoto() {
        // Mirrors showIdPhoto for the second slot, with the same path-before-URL order and the
        // same cache condition for local files.
        if (mogobaoInfo != null && mogobaoInfo.morePersonalInfo != null) {

            if (!TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.twoPartiesPhoto)) {
                Logger.debug(TAG, "twoPartiesPhoto = " + mogobaoInfo.morePersonalInfo.twoPartiesPhoto);
                PhotoLoadTask twoPartiesPhotoLoad = new PhotoLoadTask(photoTwoView) {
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
                // As for the front photo, a local path is decoded only when the info came from a
                // cache or snapshot.
                if (restoredFromCache || persistedLoaded) {
                    twoPartiesPhotoLoad.execute(mogobaoInfo.morePersonalInfo.twoPartiesPhoto);
                }

            } else if (!TextUtils.isEmpty(mogobaoInfo.morePersonalInfo.twoPartiesPhotoUrl)) {
                Logger.debug(TAG, "twoPartiesPhoto = " + mogobaoInfo.morePersonalInfo.twoPartiesPhotoUrl);
                photoTwoView.setVisibility(View.VISIBLE);
                photoTwoIndicator.setVisibility(View.GONE);
                // Uses the second slot's own failure message and records its target in
                // idBackTarget.
                Glide.with(this).asBitmap().load(mogobaoInfo.morePersonalInfo.twoPartiesPhotoUrl).listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        showToast(getString(R.string.roomorder_load_id_back_failed));
                        idBackTarget = target;
                        photoTwoView.setVisibility(View.GONE);
                        photoTwoIndicator.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource != null) {
                            photoTwoView.setVisibility(View.VISIBLE);
                            photoTwoIndicator.setVisibility(View.GONE);
                        }
                        return false;
                    }
                }).into(photoTwoView);

            }
        }
    }

    private PhotoPicker photoPicker;

    /**
     * Shows the bitmap in the selected slot at once, writes it to a PNG file in the background,
     * and records the file path on mogobaoInfo. A null bitmap does nothing.
     */
    private void saveCapturedPhoto(Bitmap bitmap, int type) {
        if (bitmap == null) {
            return;
        }
        // The timestamp makes each file name unique to the second, so a new capture does not
        // overwrite the previous file.
        String curTime = dateFormat.format(new Date());
        String saveDir = null;
        // The app's private files directory is used when external storage is mounted, creating the
        // directory if needed; otherwise the app cache directory is used.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // When external storage reports mounted, the app files directory plus the user storage
            // directory and "thumbnails" is used, created if needed. Otherwise the cache directory
            // from StorageUtils is used.
            saveDir = activity.getFilesDir().getPath() + UserSession.storageDir + "thumbnails" + File.separator;
            File saveDirFile = new File(saveDir);
            if (!saveDirFile.exists()) {
                saveDirFile.mkdirs();
            }
        } else {
            saveDir = StorageUtils.getCacheDirPath(activity);
        }
        // The slot decides the file name prefix, the widgets updated and the info field set. Any
        // value other than 0 or 1 ignores the photo.
        if (selectedPhotoPos == 0) {
            String photoFileName = "mogobaofrontidphoto" + curTime + ".png";
            String picturePath = saveDir + photoFileName;
            photoOneView.setVisibility(View.VISIBLE);
            photoOneView.setImageBitmap(bitmap);
            photoOneIndicator.setVisibility(View.GONE);
            photoOneTip.setVisibility(View.GONE);
            // The path is stored right away while SavePhotoTask writes the file; showIdPhoto later
            // decodes it from that path.
            new SavePhotoTask(bitmap).execute(picturePath);
            // The info and its personal sub-object are created here when absent, so a photo can be
            // recorded before any other field is filled.
            if (mogobaoInfo == null) {
                mogobaoInfo = new MogoBaoInfoVo();
                mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                Logger.debug(TAG, "mogoInfovo initialnize");

            } else if (mogobaoInfo.morePersonalInfo == null) {
                mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
            }

            mogobaoInfo.morePersonalInfo.idPhoto = picturePath;

        } else if (selectedPhotoPos == 1) {
            String photoFileName = "mogobaobackidphoto" + curTime + ".png";
            String picturePath = saveDir + photoFileName;
            photoTwoView.setVisibility(View.VISIBLE);
            photoTwoView.setImageBitmap(bitmap);
            photoTwoIndicator.setVisibility(View.GONE);
            photoTwoTip.setVisibility(View.GONE);
            new SavePhotoTask(bitmap).execute(picturePath);
            if (mogobaoInfo == null) {
                mogobaoInfo = new MogoBaoInfoVo();
                mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
                Logger.debug(TAG, "mogoInfovo initialnize");
            } else if (mogobaoInfo.morePersonalInfo == null) {
                mogobaoInfo.morePersonalInfo = new MorePersonalInfoVo();
            }
            mogobaoInfo.morePersonalInfo.twoPartiesPhoto = picturePath;
        }

    }

    /**
     * Writes one bitmap to the path given to execute, at quality 100. It holds no reference to the
     * fragment.
     */
    private class SavePhotoTask extends AsyncTask<String, Void, Void> {

        private String savePath;
        private Bitmap bitmap;

        public SavePhotoTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected Void doInBackground(String... params) {
            savePath = params[0];
            try {
                // Uses the application instance rather than the activity; an IOException is only
                // printed, and the stored path then points to no file.
                BitmapUtil.saveBitmap(MogoApplication.getInstance(), savePath, bitmap, 100);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Decodes the file named by the first execute argument off the main thread, and sets the
     * result on the view only while that view is still reachable.
     */
    class PhotoLoadTask extends AsyncTask<Object, Void, Bitmap> {
        /**
         * A weak reference, so a pending decode does not keep the ImageView alive after its screen
         * is gone.
         */
        private final WeakReference<ImageView> imageViewRef;
        private Object key;

        public PhotoLoadTask(ImageView view) {
            this.imageViewRef = new WeakReference<>(view);
        }

        @Override
        protected Bitmap doInBackground(Object... params) {
            return loadBitmap(params);
        }

        /**
         * The key is turned into a path string, so callers pass the stored photo path.
         */
        protected Bitmap loadBitmap(Object... params) {
            key = params[0];
            return BitmapUtil.decodeFile(String.valueOf(key));

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            showBitmap(bitmap);
        }

        /**
         * Skips a failed decode, or a view that has been collected; subclasses add their own
         * visibility handling after this.
         */
        protected void showBitmap(Bitmap icon) {
            ImageView imageView = imageViewRef.get();
            if (icon != null && imageView != null) {
                imageView.setImageBitmap(icon);
            }

        }
    }

    /**
     * Header views must sit directly inside an ExpandCollapseLayoutExt, because the cast fails
     * otherwise. Only the layout changes here; callers keep the matching expanded flag.
     */
    private void setSectionExpanded(View titleView, boolean toExpand) {
        ExpandCollapseLayoutExt collaspeLayout = (ExpandCollapseLayoutExt) titleView.getParent();
        collaspeLayout.setExpanded(toExpand);
    }

    ImageView photoOneView;
    ImageView photoTwoView;
    /**
     * Posted so the scroll runs after pending layout work, then jumps to the bottom where the
     * contract box is.
     */
    private void scrollToBottom() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Holds a picker result and, when run, starts PictureImgActivity with all of that result's
     * extras.
     */
    class PictureLaunchRunnable implements Runnable {

        Intent data;

        public PictureLaunchRunnable(Intent data) {
            this.data = data;
        }

        @Override
        public void run() {
            // The picture screen receives the result's extras unchanged.
            Bundle d = data.getExtras();
            Intent takeAlbumIntent = new Intent(activity, PictureImgActivity.class);
            takeAlbumIntent.putExtras(d);
            AddMogobaoLKLInfoFragment.this.startActivity(takeAlbumIntent);

        }
    }
}
