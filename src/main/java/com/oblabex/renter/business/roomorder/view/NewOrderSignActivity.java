/*
 * Shows the order-signing confirmation screen for one order and sends the tenant's signature.
 * onCreate resolves the order id, then requestConfirmInfo fetches the contract data from
 * BankCardApi, and bindContractInfo fills the lease section and reveals further sections according
 * to the contract type in the response. For contract type 1 the tenant must fill in personal info
 * and then mogobao info on other screens; those return through onActivityResult and set the two
 * finish flags, and confirming then opens ContractMogobaoActivity. For types 2 and 3, confirming
 * calls signOrder directly and then offers to go back to the orders list or on to the order. The
 * fields contractType, loanRenterChannel, personalInfo and mogoBaoInfo are shared by the bind,
 * click and submit paths, and all of them run on the main thread.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.contract.ContractMogobaoActivity;
import com.oblabex.renter.business.roomorder.adapter.ContractImageAdapter;
import com.oblabex.renter.business.roomorder.api.BankCardApi;
import com.oblabex.renter.business.roomorder.router.BankCardPickerTarget;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.model.KeyValueVo;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.event.OrderSignRefreshEvent;
import com.oblabex.renter.model.roomorder.ContractImageUrlsEntity;
import com.oblabex.renter.model.roomorder.LeaseInfoEntity;
import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.model.roomorder.MogobaoSignRoomVo;
import com.oblabex.renter.model.roomorder.PersonalInfoVo;
import com.oblabex.renter.model.roomorder.ReqOrderSign;
import com.oblabex.renter.model.roomorder.RespConfirmContractInfo;
import com.oblabex.renter.model.roomorder.RoomInfoEntity;
import com.oblabex.renter.model.roomorder.RoomOtherInfoEntity;
import com.oblabex.renter.util.CallActionSheet;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.widget.CommonTextViewWithArrow;
import com.oblabex.renter.widget.CommonTextViewWithArrowMoreLine;
import com.oblabex.renter.widget.RoomDetailSubView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewOrderSignActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created lazily by showCallSheet, reused for later calls, and set to null in onDestroy.
     */
    private CallActionSheet        callActionSheet;
    /**
     * Stays 1 until bindContractInfo copies leaseInfo.contractType. Type 1 drives the
     * personal-plus-mogobao flow, type 2 shows the tenant's ID details, and type 3 shows paper
     * contract photos. Because the default is 1, onSaveInstanceState also saves state when the
     * response has not arrived yet.
     */
    private int                    contractType     = 1;
    /**
     * Stays 3 until the response sets it. With value 3, showMogobaoInfo hides the company and
     * family-member rows, and the type 1 confirm goes through showSignDialog rather than the
     * inline dialog.
     */
    private int                    loanRenterChannel  = 3;
    private RoomInfoEntity         roomInfo;
    private LeaseInfoEntity        leaseInfo;

    private RoomOtherInfoEntity    roomOtherInfo;
    private PersonalInfoVo         personalInfo;
    /**
     * Becomes true only after a successful personal-info result or a restored instance state. It
     * gates both the type 1 confirm and opening the mogobao info screen.
     */
    private boolean                isPersonalInfoFinish;
    private MogoBaoInfoVo          mogoBaoInfo;
    /**
     * Set to true only when a non-null mogobao info parcel comes back in onActivityResult, or when
     * it is restored from saved state.
     */
    private boolean                isMogoBaoInfoFinish;
    /**
     * bindGuestInfo fills this list, adding the front photo and then the back photo. The image
     * viewer always opens it at index 0, so the front photo is shown first.
     */
    private List<String>           idCardPhotoUrls = new ArrayList<String> ();
    /**
     * onCreate reads it from the intent extra only if it is still empty after the injector bind.
     * It is used as the request key, as a navigation argument and in the cache key removed in
     * onDestroy.
     */
    String orderId;

    /**
     * Captured in onCreateOptionsMenu. Until that runs it is null, and hideMenuItems and
     * showMenuItems do nothing.
     */
    Menu menu;

    @BindView(R.id.txv_tab_title)       TextView                 tvTitleRemind;
    @BindView(R.id.ll_bottom)           LinearLayout             llBottom;
    /**
     * The generic bottom buttons btn_one and btn_two are relabelled in initViews: btn_one contacts
     * the landlord and btn_two confirms.
     */
    @BindView(R.id.btn_one)             Button                   btnContactLandlord;
    @BindView(R.id.btn_two)             Button                   btnConfirm;

    @BindView(R.id.room_detail_sub_view)      RoomDetailSubView          roomDetailSubView;
    @BindView(R.id.layout_lease_info)   LinearLayout            layoutLeaseInfo;
    @BindView(R.id.ctvwa_pay_type_name)        CommonTextViewWithArrow      ctvwaPayTypeName;
    @BindView(R.id.ll_lease_info_payType_billList)        LinearLayout            llLeaseInfoPayTypeBillList;
    @BindView(R.id.ctvwa_lease_term)        CommonTextViewWithArrow      ctvwaLeaseTerm;
    @BindView(R.id.ctvwa_begin_and_end_date)        CommonTextViewWithArrow      ctvwaBeginAndEndDate;
    @BindView(R.id.ctvwa_contract_type)        CommonTextViewWithArrow      ctvwaContractType;

    @BindView(R.id.layout_contract_paper_info)        LinearLayout            layoutContractPaperInfo;
    @BindView(R.id.rv_picture)        RecyclerView            rvPicture;

    @BindView(R.id.layout_guest_info)        LinearLayout            layoutGuestInfo;
    @BindView(R.id.layout_guest_info_more)        LinearLayout            layoutGuestInfoMore;
    @BindView(R.id.layout_guest_info_complete)        LinearLayout            layoutGuestInfoComplete;
    @BindView(R.id.ctvwa_real_name)        CommonTextViewWithArrow      ctvwaRealName;
    @BindView(R.id.ctvwa_cell_phone)        CommonTextViewWithArrow      ctvwaCellPhone;
    @BindView(R.id.rl_renterIdInfo_notAdd)        RelativeLayout            rlRenterIdInfoNotAdd;
    @BindView(R.id.ll_renterIdInfo_added)        LinearLayout            llRenterIdInfoAdded;
    @BindView(R.id.ctvwa_renter_name)        CommonTextViewWithArrow      ctvwaRenterName;
    @BindView(R.id.ctvwa_real_name_not_mogobao)        CommonTextViewWithArrow      ctvwaRealNameNotMogobao;
    @BindView(R.id.ctvwa_cell_phone_not_mogobao)        CommonTextViewWithArrow      ctvwaCellPhoneNotMogobao;
    @BindView(R.id.ctvwa_id_card_type_not_mogobao)        CommonTextViewWithArrow      ctvwaIdCardTypeNotMogobao;
    @BindView(R.id.ctvwa_id_card_not_mogobao)        CommonTextViewWithArrow      ctvwaIdCardNotMogobao;
    @BindView(R.id.tv_info_more_id_card_title)        TextView            tvInfoMoreIdCardTitle;
    @BindView(R.id.layout_info_more_id_card)        LinearLayout            layoutInfoMoreIdCard;
    @BindView(R.id.iv_id_card_front)        ImageView            ivIdCardFront;
    @BindView(R.id.iv_id_card_back)        ImageView            ivIdCardBack;

    @BindView(R.id.layout_room_others)        LinearLayout            layoutRoomOthers;
    @BindView(R.id.ctvwa_remark)        CommonTextViewWithArrowMoreLine      ctvwaRemark;
    @BindView(R.id.ctvwa_furniture_des)        CommonTextViewWithArrow      ctvwaFurnitureDes;
    @BindView(R.id.ctvwa_rent_amount_des)        CommonTextViewWithArrow      ctvwaRentAmountDes;

    @BindView(R.id.layout_mogobao_info_complete)        LinearLayout            layoutMogobaoInfoComplete;
    @BindView(R.id.rl_renterMogobaoInfo_notAdd)        RelativeLayout            rlRenterMogobaoInfoNotAdd;
    @BindView(R.id.ll_renterMogobaoInfo_added)        LinearLayout            llRenterMogobaoInfoAdded;
    @BindView(R.id.ctvwa_company_info)        CommonTextViewWithArrow      ctvwaCompanyInfo;
    @BindView(R.id.ctvwa_bank_card_number)        CommonTextViewWithArrow      ctvwaBankCardNumber;
    @BindView(R.id.ctvwa_family_member_name)        CommonTextViewWithArrow      ctvwaFamilyMemberName;
    @BindView(R.id.ctvwa_contract_name)        CommonTextViewWithArrow      ctvwaContractName;

    @BindView(R.id.sv_order_sign)        ScrollView            svOrderSign;
    /**
     * These string resources supply the titles and button labels of the confirm dialogs used by
     * the submit paths.
     */
    @BindString(R.string.sure)  String strSure;
    @BindString(R.string.warn_title)  String strWarnTitle;
    @BindString(R.string.info_complete)  String strInfoComplete;
    @BindString(R.string.info_modify)  String strInfoModify;
    @BindString(R.string.warnOrderSign)  String strWarnOrderSign;
    @BindString(R.string.warnSubmitSign)  String strWarnSubmitSign;
    @BindString(R.string.look_again)  String strLookAgain;
    @BindColor(R.color.mgd)
    ColorStateList colorGray;
    @BindColor(R.color.mgb)
    ColorStateList colorBlack;


    @BindView(R.id.toolBar)       Toolbar               toolBar;


    /**
     * ButterKnife.bind must run before initViews, because initViews touches the bound views. State
     * is restored before requestConfirmInfo so the restored finish flags and mogoBaoInfo are in
     * place when the response binds. For type 1, however, the response replaces personalInfo with
     * the server's copy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_sign);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so OrderSignRefreshEvent can close this
        // screen while it exists.
        EventBus.getDefault().register(this);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);
        initViews();
        // The intent extra acts only as a fallback, so a non-empty orderId already present after
        // the bind is kept.
        if (TextUtils.isEmpty(orderId)) {
            orderId = getIntent().getStringExtra("bundle_key_order_id");
        }

        if (savedInstanceState != null) {
            personalInfo = savedInstanceState.getParcelable("PersonalInfoVo");
            mogoBaoInfo = savedInstanceState.getParcelable("MogoBaoInfoVo");
            isPersonalInfoFinish = savedInstanceState.getBoolean("isPersonalVoInfoFinish", false);
            isMogoBaoInfoFinish = savedInstanceState.getBoolean("isMogoBaoInfoFinish", false);
        }

        // Every creation, including one after recreation, fetches the contract data again rather
        // than relying only on saved state.
        requestConfirmInfo();
    }

    /**
     * Only contract type 1 holds data returned from other screens. The other types save nothing
     * and rebuild entirely from the server response.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (contractType == 1) {
            outState.putParcelable("PersonalInfoVo", personalInfo);
            outState.putParcelable("MogoBaoInfoVo", mogoBaoInfo);
            outState.putBoolean("isPersonalVoInfoFinish", isPersonalInfoFinish);
            outState.putBoolean("isMogoBaoInfoFinish", isMogoBaoInfoFinish);
        }
    }

    /**
     * Sets the base layout. The lease section is visible and every optional section is hidden
     * until bindContractInfo reveals the ones that match the contract type.
     */
    private void initViews() {
        initToolbar(getResources().getString(R.string.order_sign), toolBar);
        btnConfirm.setText(getResources().getString(R.string.order_sign_btn_confirm));
        btnConfirm.setVisibility(View.VISIBLE);
        btnContactLandlord.setText(getResources().getString(R.string.contact_the_landlord));
        btnContactLandlord.setVisibility(View.VISIBLE);

        layoutLeaseInfo.setVisibility(View.VISIBLE);
        layoutContractPaperInfo.setVisibility(View.GONE);
        layoutGuestInfo.setVisibility(View.GONE);
        layoutGuestInfoMore.setVisibility(View.GONE);
        layoutRoomOthers.setVisibility(View.GONE);
        layoutGuestInfoComplete.setVisibility(View.GONE);
        layoutMogobaoInfoComplete.setVisibility(View.GONE);
    }

    /**
     * Does nothing when the response has no leaseInfo, so contractType and loanRenterChannel keep
     * their defaults in that case. Room and lease data are always bound before the type switch,
     * which matters because bindContractPaper reads leaseInfo.
     */
    private void bindContractInfo(RespConfirmContractInfo resp) {
        RespConfirmContractInfo entity = resp;
        if (entity.leaseInfo != null) {
            contractType = entity.leaseInfo.contractType;
            loanRenterChannel = entity.loanRenterChannel;

            roomInfo = entity.roomInfo;
            leaseInfo = entity.leaseInfo;
            if (roomInfo != null) {
                roomDetailSubView.setData(roomInfo.roomDescription, roomInfo.roomSubDescription, roomInfo.imagePath);
            }
            bindLeaseInfo();

            // Each case reveals its own sections. Type 1 shows room others plus the guest and
            // mogobao completion blocks. Type 2 shows guest details plus room others. Type 3 shows
            // the paper photos plus name and phone. Any other value reveals nothing beyond the
            // lease section.
            switch (contractType) {
                case 1: //需补充租客资料和蘑菇宝资料
                    personalInfo = entity.personalInfo;
                    roomOtherInfo = entity.roomOtherInfo;
                    tvTitleRemind.setText(R.string.order_sign_title_remind_mogobao);
                    btnConfirm.setText(getString(R.string.submit_preview));
                    layoutRoomOthers.setVisibility(View.VISIBLE);
                    layoutGuestInfoComplete.setVisibility(View.VISIBLE);
                    layoutMogobaoInfoComplete.setVisibility(View.VISIBLE);
                    bindRoomOtherInfo();
                    showMogobaoInfo();
                    break;
                case 2: //显示租客证件信息
                    personalInfo = entity.personalInfo;
                    roomOtherInfo = entity.roomOtherInfo;
                    layoutGuestInfoMore.setVisibility(View.VISIBLE);
                    layoutRoomOthers.setVisibility(View.VISIBLE);
                    bindRoomOtherInfo();
                    bindGuestInfo();
                    break;
                case 3: //显示纸质合同照片
                    personalInfo = entity.personalInfo;
                    layoutContractPaperInfo.setVisibility(View.VISIBLE);
                    layoutGuestInfo.setVisibility(View.VISIBLE);
                    bindContractPaper();
                    bindRenterInfo();
                    break;
                default:
                    break;
            }

            // This only affects a menu that already exists. If the response arrives before
            // onCreateOptionsMenu, that method leaves all items hidden.
            if (contractType == 1) {
                showMenuItems();
            } else {
                hideMenuItems();
            }
        }
    }

    /**
     * Bill rows are rebuilt from scratch, and removeAllViews stops a repeat bind from stacking
     * duplicates. For example, a plan list with two entries produces two rows with the key as
     * prefix, the value as suffix and no arrow. An empty or null list hides the container instead.
     */
    private void bindLeaseInfo() {
        if (leaseInfo != null) {
            if (leaseInfo.roomPricePackage != null) {
                ctvwaPayTypeName.setSuffixContent(leaseInfo.roomPricePackage.payTypeText);
                List<KeyValueVo> billList = leaseInfo.roomPricePackage.billPlanList;
                if (billList != null && billList.size() > 0) {
                    llLeaseInfoPayTypeBillList.removeAllViews();
                    llLeaseInfoPayTypeBillList.setVisibility(View.VISIBLE);
                    for (int i = 0; i < billList.size(); i++) {
                        CommonTextViewWithArrow tvwaBillItem = new CommonTextViewWithArrow(this);
                        tvwaBillItem.setPrefixContent(billList.get(i).key);
                        tvwaBillItem.setSuffixContent(billList.get(i).value);
                        tvwaBillItem.setArrowVisible(View.GONE);
                        llLeaseInfoPayTypeBillList.addView(tvwaBillItem);
                    }
                } else {
                    llLeaseInfoPayTypeBillList.setVisibility(View.GONE);
                }
            }
            ctvwaLeaseTerm.setSuffixContent(leaseInfo.leaseTermText);
            // The begin and end dates are inserted in that order into the tenancy_begin_and_end
            // format string.
            ctvwaBeginAndEndDate.setSuffixContent(String.format(getString(R.string.tenancy_begin_and_end), leaseInfo.beginDate, leaseInfo.endDate));
            ctvwaContractType.setSuffixContent(leaseInfo.contractTypeName);
        }
    }

    /**
     * Fills the remark, furniture and rent-inclusion rows. A null furniture or rent description
     * shows "无" and hides the arrow, and onClick also skips the dialog for a null description.
     */
    private void bindRoomOtherInfo() {
        if (roomOtherInfo != null) {
            ctvwaRemark.setSuffixContent(roomOtherInfo.remark);
            // The line count is only reliable after layout, so the check is posted to run after
            // the view has measured the new text. A remark wrapping to two or more lines is
            // aligned to the start rather than keeping its default gravity.
            ctvwaRemark.post(new Runnable() {
                @Override
                public void run() {
                    //判断是否多行显示
                    if (ctvwaRemark.getSuffixTextViewLineCount() >= 2) {
                        ctvwaRemark.setSuffixTextViewContentGravity(Gravity.START);
                    }
                }
            });
            if (roomOtherInfo.furnitureDes == null) {
                ctvwaFurnitureDes.setSuffixContent("无");

                ctvwaFurnitureDes.setArrowVisible(View.GONE);
            }
            if (roomOtherInfo.rentAmountDes == null) {
                ctvwaRentAmountDes.setSuffixContent("无");

                ctvwaRentAmountDes.setArrowVisible(View.GONE);
            }
        }
    }

    /**
     * Only called from bindContractInfo after the leaseInfo null check, so leaseInfo is set here.
     * A null or empty image list hides the whole paper-contract section.
     */
    private void bindContractPaper() {
        List<ContractImageUrlsEntity> imgList = leaseInfo.contractImageUrls;
        if (imgList != null && imgList.size() > 0) {
            // Entries without a mobile URL are skipped. The viewer therefore receives the same
            // filtered list the adapter shows, and a tapped position indexes into that list.
            final List<String> imageUrls = new ArrayList<>();
            for (ContractImageUrlsEntity item : imgList) {
                if (item.imgForMobileUrl != null) {
                    imageUrls.add(item.imgForMobileUrl);
                }
            }
            ContractImageAdapter contractImageAdapter = new ContractImageAdapter(this, imageUrls);
            contractImageAdapter.setPictureClickListener(new ContractImageAdapter.PictureClickListener() {
                @Override
                public void onPictureClick(View view, int position) {
                    RoomDetailNavigator.showPictures(view.getContext(), position, imageUrls);
                }
            });
            // A horizontal strip of contract thumbnails, using the wrap-content layout manager so
            // the RecyclerView sizes to its items.
            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
            wrapContentLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvPicture.setLayoutManager(wrapContentLinearLayoutManager);
            rvPicture.setAdapter(contractImageAdapter);
        } else {
            layoutContractPaperInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Used for type 3, where only the tenant's name and phone are shown.
     */
    private void bindRenterInfo() {
        if (personalInfo != null) {
            ctvwaRealName.setSuffixContent(personalInfo.realName);
            ctvwaCellPhone.setSuffixContent(personalInfo.cellphone);
        }
    }

    /**
     * Used for type 2. The ID type label is fixed text and the number comes from personalInfo. The
     * photo section appears only when a front photo URL exists, and the back photo is checked only
     * inside that branch.
     */
    private void bindGuestInfo() {
        if (personalInfo != null) {
            ctvwaRealNameNotMogobao.setSuffixContent(personalInfo.realName);
            ctvwaCellPhoneNotMogobao.setSuffixContent(personalInfo.cellphone);
            ctvwaIdCardTypeNotMogobao.setSuffixContent("身份证");
            ctvwaIdCardNotMogobao.setSuffixContent(personalInfo.idCard);
            if (personalInfo.frontPhotoURL != null) {
                tvInfoMoreIdCardTitle.setVisibility(View.VISIBLE);
                layoutInfoMoreIdCard.setVisibility(View.VISIBLE);
                ivIdCardFront.setVisibility(View.VISIBLE);
                idCardPhotoUrls.add(personalInfo.frontPhotoURL);
                Glide.with(this).load(personalInfo.frontPhotoURL).into(ivIdCardFront);
                if (personalInfo.backPhotoURL != null) {
                    ivIdCardBack.setVisibility(View.VISIBLE);
                    idCardPhotoUrls.add(personalInfo.backPhotoURL);
                    Glide.with(this).load(personalInfo.backPhotoURL).into(ivIdCardBack);
                }
            }
        }
    }

    /**
     * Called after a personal-info result. It swaps the "not added" placeholder for the filled row
     * that shows the tenant's name.
     */
    private void showRenterIdInfo() {
        if (personalInfo != null) {
            rlRenterIdInfoNotAdd.setVisibility(View.GONE);
            llRenterIdInfoAdded.setVisibility(View.VISIBLE);
            ctvwaRenterName.setSuffixContent(personalInfo.realName);
        }
    }

    /**
     * Called both from the type 1 bind and after a mogobao result. It does nothing while
     * mogoBaoInfo is null, so the "not added" placeholder stays visible.
     */
    private void showMogobaoInfo() {
        if (mogoBaoInfo != null) {
            rlRenterMogobaoInfoNotAdd.setVisibility(View.GONE);
            llRenterMogobaoInfoAdded.setVisibility(View.VISIBLE);
            ctvwaCompanyInfo.setSuffixContent(mogoBaoInfo.company.companyName);
            ctvwaBankCardNumber.setSuffixContent(mogoBaoInfo.bankingCard.account);
            ctvwaFamilyMemberName.setSuffixContent(mogoBaoInfo.contacts.relativesreName);
            ctvwaContractName.setSuffixContent(mogoBaoInfo.contacts.contactName);

            if (loanRenterChannel == 3) {
                //该渠道不显示公司信息和亲属姓名
                ctvwaCompanyInfo.setVisibility(View.GONE);
                ctvwaFamilyMemberName.setVisibility(View.GONE);
            }
        }
    }

    /**
     * VdsAgent is notified first on every click, and then the view id picks the action. btn_two's
     * behaviour depends on contractType, so it only does meaningful work after the response has
     * been bound.
     */
    @Override
    @OnClick({R.id.room_detail_sub_view, R.id.btn_one, R.id.btn_two, R.id.btn_add_renter_id_info,
            R.id.btn_modify_renter_id_info, R.id.iv_id_card_front, R.id.iv_id_card_back,
            R.id.btn_add_mogobao_info, R.id.btn_modify_mogobao_info,
            R.id.ctvwa_furniture_des, R.id.ctvwa_rent_amount_des})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.room_detail_sub_view:
                if (roomInfo != null) {
                    RoomDetailNavigator.openRoomDetail(this, roomInfo.roomId, "OrderSignActivity", roomInfo.sourceType);
                }
                break;
            case R.id.btn_one:
                if (roomInfo != null) {
                    showCallSheet(roomInfo.landlordName, roomInfo.landlordPhoneNum, roomInfo.landlordPhoneNum);
                }
                break;
            case R.id.btn_two:
                // Type 1 checks completion in order, personal info before mogobao info. For
                // example, with personal info done but mogobao info missing, the second toast
                // appears and nothing opens. When both are done, channel 3 uses showSignDialog,
                // and any other channel builds the same confirm dialog inline; both end in
                // openContractActivity.
                switch (contractType) {
                    case 1:
                        // 检查两份资料的完善度，然后确认按钮
                        if (!isPersonalInfoFinish) {
                            showToast(getString(R.string.roomorder_add_identity_information));
                            return;
                        } else {
                            if (!isMogoBaoInfoFinish) {
                                showToast("请补充蘑菇宝资料");
                                return;
                            } else {
                                if (loanRenterChannel == 3) {
                                    showSignDialog();
                                } else {
                                    DialogUtils.showConfirmDialog(context, strWarnTitle, strWarnSubmitSign,
                                            true, strLookAgain, null, strSure, new DialogInterface.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public
                                                void onClick(DialogInterface dialog, int which) {
                                                    VdsAgent.onClick(this, dialog, which);
                                                    openContractActivity();
                                                }
                                            }, null, null);
                                }
                            }
                        }
                        break;
                    // Types 2 and 3 sign directly. After confirmation they send the
                    // server-provided personalInfo with null mogobao info, and nothing happens if
                    // personalInfo is null.
                    case 2:
                        if (personalInfo != null) {
                            DialogUtils.showConfirmDialog(context, strWarnTitle, strWarnOrderSign,
                                    false, strLookAgain, null, strSure, new DialogInterface.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public
                                        void onClick(DialogInterface dialog, int which) {
                                            VdsAgent.onClick(this, dialog, which);
                                            submitSignedOrder(personalInfo, null);
                                        }
                                    }, null, null);
                        }
                        break;
                    case 3:
                        if (personalInfo != null) {
                            DialogUtils.showConfirmDialog(context, strWarnTitle, strWarnOrderSign,
                                    false, strLookAgain, null, strSure, new DialogInterface.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public
                                        void onClick(DialogInterface dialog, int which) {
                                            VdsAgent.onClick(this, dialog, which);
                                            submitSignedOrder(personalInfo, null);
                                        }
                                    }, null, null);
                        }
                        break;
                    default:
                        break;
                }
                break;
            // The add and modify buttons open the same personal-info screen and differ only in the
            // last argument, 1 or 2. The boolean argument is true only for contract type 1.
            case R.id.btn_add_renter_id_info:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance()
                        .create(BankCardPickerTarget.class, this)
                        .openPersonalInfo(personalInfo, contractType == 1, orderId, 1);
                break;
            case R.id.btn_modify_renter_id_info:
                cn.bingod.antipyretic.library.AntipyreticInjector.getInstance()
                        .create(BankCardPickerTarget.class, this)
                        .openPersonalInfo(personalInfo, contractType == 1, orderId, 2);
                break;
            // Both ID photos open the viewer at index 0 over the shared URL list.
            case R.id.iv_id_card_front:
            case R.id.iv_id_card_back:
                if (idCardPhotoUrls != null && idCardPhotoUrls.size() > 0) {
                    RoomDetailNavigator.showPictures(v.getContext(), 0, idCardPhotoUrls);
                }
                break;
            // Requires the personal-info flag first. It then copies check-in date, lease term,
            // total rent and address from leaseInfo, and name, ID and phone from personalInfo,
            // into the value passed to the mogobao screen along with any existing mogoBaoInfo.
            case R.id.btn_add_mogobao_info:
            case R.id.btn_modify_mogobao_info:
                if (!isPersonalInfoFinish) {
                    showToast("请先补全租客资料");
                } else {
                    MogobaoSignRoomVo mogobaoSignRoomVo = new MogobaoSignRoomVo();
                    mogobaoSignRoomVo.checkInDate = leaseInfo.beginDate;
                    mogobaoSignRoomVo.leases = leaseInfo.leaseTermText;
                    mogobaoSignRoomVo.leasesTotalAmount = leaseInfo.roomPricePackage.totalRentAmt;
                    mogobaoSignRoomVo.roomAdress = leaseInfo.roomAddress;
                    mogobaoSignRoomVo.renterName = personalInfo.realName;
                    mogobaoSignRoomVo.renterIdCard = personalInfo.idCard;
                    mogobaoSignRoomVo.renterPhone = personalInfo.cellphone;

                    cn.bingod.antipyretic.library.AntipyreticInjector.getInstance()
                            .create(BankCardPickerTarget.class, this)
                            .openMogobaoInfo(loanRenterChannel, mogobaoSignRoomVo, mogoBaoInfo, false, orderId);
                }
                break;
            // Shows the full furniture list in a message dialog, only when the description exists.
            case R.id.ctvwa_furniture_des:
                if (roomOtherInfo != null && roomOtherInfo.furnitureDes != null) {
                    showMessageDialog(getString(R.string.roomorder_furniture_list), roomOtherInfo.furnitureDes);
                }
                break;
            case R.id.ctvwa_rent_amount_des:
                if (roomOtherInfo != null && roomOtherInfo.rentAmountDes != null) {
                    showMessageDialog(getString(R.string.roomorder_rent_include), roomOtherInfo.rentAmountDes);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only RESULT_OK results are handled. Request 272 carries the mogobao parcel and request 273
     * carries the personal-info parcel. A finish flag is set only when its parcel is non-null, so
     * a result without one leaves the previous state untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 272:
                    if (data != null) {
                        mogoBaoInfo = data.getExtras().getParcelable("bundle_key_intent_mogobao_info");
                        if (mogoBaoInfo != null) {
                            isMogoBaoInfoFinish = true;
                            showMogobaoInfo();
                        }
                    }
                    break;
                case 273:
                    if (data != null) {
                        personalInfo = data.getExtras().getParcelable("bundle_key_intent_personal_info");
                        if (personalInfo != null) {
                            isPersonalInfoFinish = true;
                            showRenterIdInfo();
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * All items start hidden. bindContractInfo reveals them later for contract type 1.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_mogobaoordersign_help, menu);
        hideMenuItems();
        return true;
    }

    /**
     * The help item opens the browser action with a fixed path, and adds the room id only when it
     * is non-empty. VdsAgent.handleClickResult receives the outcome on both the handled path and
     * the fallback path.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_mogobao_help) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            intent.putExtra("url", "example-renter/securityH5/signByLandlord");
            if (roomInfo != null && !TextUtils.isEmpty(roomInfo.roomId)) {
                intent.putExtra("id", String.valueOf(roomInfo.roomId));
            }
            startActivity(intent);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }


    /**
     * Hides every item rather than looking up a specific id, so it also covers any items added to
     * the inflated menu resource.
     */
    private void hideMenuItems() {
        if (menu != null) {
            int menuSizes = menu.size();
            for (int i = 0; i < menuSizes; i++) {
                MenuItem menuItem = menu.getItem(i);
                menuItem.setVisible(false);
            }
        }
    }

    /**
     * Mirror of hideMenuItems, making every item visible.
     */
    private void showMenuItems() {
        if (menu != null) {
            int menuSizes = menu.size();
            for (int i = 0; i < menuSizes; i++) {
                MenuItem menuItem = menu.getItem(i);
                menuItem.setVisible(true);
            }
        }
    }

    /**
     * Both network observers are disposed so a late response cannot bind views or show dialogs on
     * a destroyed activity. The cached person-info entry, keyed by the session prefix and orderId,
     * is removed with the same key passed for both arguments.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (confirmInfoObserver != null && !confirmInfoObserver.isDisposed()) {
            confirmInfoObserver.dispose();
        }
        if (signObserver != null && !signObserver.isDisposed()) {
            signObserver.dispose();
        }
        EventBus.getDefault().unregister(this); //反注册EventBus
        DisplayUtil.removeData(this, UserSession.cacheKeyPrefix + "person_info" + orderId + "persistentdata", UserSession.cacheKeyPrefix + "person_info" + orderId + "persistentdata");
        callActionSheet = null;
    }

    /**
     * A message dialog with only a cancel button, used for the furniture and rent descriptions.
     */
    public void showMessageDialog(String title, String message) {
        DialogUtils.showMessageDialog(context, title, message, getString(R.string.cancel));
    }

    /**
     * The btn_one call site passes the landlord's phone number as both the number and the
     * displayed name.
     */
    public void showCallSheet(String name, String phoneNumber, String nameToShow) {
        if (callActionSheet == null) {
            callActionSheet = new CallActionSheet(this);
        }
        callActionSheet.show(1, name, phoneNumber, nameToShow, null, null, null, null);
    }

    /**
     * Shows the same confirm dialog that onClick builds inline for other channels, and opens the
     * contract screen on confirmation.
     */
    private void showSignDialog() {
        DialogUtils.showConfirmDialog(context, strWarnTitle, strWarnSubmitSign, true, strLookAgain,
                null, strSure,
                new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public
                    void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        openContractActivity();
                    }
                }, null, null);
    }

    /**
     * All five values must be present. Otherwise, for example if the confirm info never loaded,
     * only the lost-data toast appears. The cast picks the Parcelable overload of putExtra for
     * personalInfo.
     */
    private void openContractActivity() {
        if(orderId != null && roomInfo != null && leaseInfo != null && mogoBaoInfo != null && personalInfo != null){
            Intent intentContract = new Intent(this, ContractMogobaoActivity.class);
            intentContract.putExtra("bundle_key_intent_order_contract", 2);
            intentContract.putExtra("bundle_key_room_id", roomInfo.roomId);
            intentContract.putExtra("bundle_key_order_id", orderId);
            intentContract.putExtra("bundle_key_intent_room_price_package", leaseInfo.roomPricePackage);
            intentContract.putExtra("bundle_key_intent_checkin_time", leaseInfo.beginDate);
            intentContract.putExtra("bundle_key_intent_mogobao_info", mogoBaoInfo);
            intentContract.putExtra("bundle_key_intent_personal_info", (android.os.Parcelable) personalInfo);
            intentContract.putExtra("bundle_key_intent_is_personal_info_changed", "yes");
            intentContract.putExtra("bundle_key_intent_action_from", "com.oblabex.renter.intent.action.ordersign");
            intentContract.putExtra("bundle_key_intent_sign_event_flag", 3);
            startActivity(intentContract);
        }else {
            showToast(getString(R.string.roomorder_lost_data));
        }
    }

    /**
     * Any earlier request is disposed first, so only the latest response binds. A null body or a
     * failure leaves the bottom bar untouched and keeps the sections as initViews set them.
     */
    private void requestConfirmInfo() {
        ReqOrderSign reqContractInfo = new ReqOrderSign();
        reqContractInfo.orderId = orderId;
        if(confirmInfoObserver != null && !confirmInfoObserver.isDisposed()){
            confirmInfoObserver.dispose();
        }
        // onSuccess is the only place that makes the bottom buttons visible, so they appear only
        // once there is data to act on.
        confirmInfoObserver = new ApiObserver<RespConfirmContractInfo> () {
            @Override
            public void onSuccess(RespConfirmContractInfo body) {
                if (body != null) {
                    llBottom.setVisibility(View.VISIBLE);
                    bindContractInfo(body);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                //请求失败，没有从后台拿到确认资料失败就不显示数据
            }
        };
        BankCardApi api = ApiClient.create(BankCardApi.class);
        api.getConfirmContractInfo(reqContractInfo).compose(new ConfirmResponseTransformer<> ()).subscribe(confirmInfoObserver);
    }

    /**
     * The parameters shadow the fields of the same name. The type 2 and 3 paths pass the
     * personalInfo field and null mogobao info.
     */
    private void submitSignedOrder(PersonalInfoVo personalInfo, MogoBaoInfoVo mogoBaoInfo){
        ReqOrderSign reqOrderSign = new ReqOrderSign();
        reqOrderSign.orderId = orderId;
        reqOrderSign.personalInfo = personalInfo;
        reqOrderSign.mogoBaoInfo = mogoBaoInfo;

        if(signObserver != null && !signObserver.isDisposed()){
            signObserver.dispose();
        }
        // The loading indicator is shown in onStart and dismissed in both onComplete and
        // onFailure, so every ending hides it.
        signObserver = new ApiObserver<RespBody<Object>> () {
            @Override
            public void onSuccess(RespBody<Object> body) {
                // Both choices call finish. The first opens the orders list. The second posts list
                // and detail refresh events and then opens this order.
                DialogUtils.showConfirmDialog(context,
                        getString(R.string.sign_lease_success),
                        getString(R.string.sign_lease_success_des), false,
                        getString(R.string.back_to_order), new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                OrderNavigator.openOrders(NewOrderSignActivity.this, NewOrderSignActivity.class.getSimpleName(), false, 0);
                                finish();
                            }
                        }, getString(R.string.go_to_pay), new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                //刷新上一个页面
                                EventBus.getDefault().post(new OrderListRefreshEvent(NewOrderSignActivity.class.getSimpleName(), false, false, true, 1));
                                //刷新上一个页面
                                EventBus.getDefault().post(new OrderDetailRefreshEvent(NewOrderSignActivity.class.getSimpleName(), false, true, false, null, null));
                                //打开订单页
                                OrderNavigator.openOrder(NewOrderSignActivity.this, NewOrderSignActivity.class.getSimpleName(), true, 0, orderId);
                                finish();
                            }
                        }, null, null);
            }

            @Override
            public void onFailure(Throwable throwable) {
                dismissLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        };
        BankCardApi api = ApiClient.create(BankCardApi.class);
        api.signOrder(reqOrderSign).compose(new ResponseTransformer<> ()).subscribe(signObserver);
    }

    /**
     * Kept as fields so a repeat request and onDestroy can dispose them.
     */
    private ApiObserver<RespConfirmContractInfo> confirmInfoObserver;
    private ApiObserver<RespBody<Object>> signObserver;

    /**
     * Runs on the main thread, so finish can be called directly. Only the isNeedFinish flag has an
     * effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OrderSignRefreshEvent event) {
        if (event != null) {
            if (event.isNeedFinish) {
                finish();
            } else if (event.isNeedRefresh) {
                //待处理
            }
        }
    }
}
