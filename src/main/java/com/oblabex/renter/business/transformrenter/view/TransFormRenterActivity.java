/*
 * Shows renter-transfer details for one order and lets the user confirm them. onCreate builds an
 * OrderInfo from intent extras and requests the transfer details. The loading pager covers the
 * content until that request finishes, and its retry click runs the same request again. A non-null
 * response fills the room, lease, bill plan, contract picture, renter and landlord views and
 * reveals the bottom buttons. Confirm opens a dialog, then posts a sign request with agreement
 * set; on success a second dialog offers two OrderNavigator routes. Contact opens a call sheet
 * with the landlord's phone. Both requests are disposed in onDestroy.
 */
package com.oblabex.renter.business.transformrenter.view;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.roomorder.adapter.ContractImageAdapter;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.business.transformrenter.api.TransformRenterService;
import com.oblabex.renter.model.KeyValueVo;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.roomorder.OrderInfo;
import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;
import com.oblabex.renter.model.transformrenter.ContractImageUrls;
import com.oblabex.renter.model.transformrenter.ReqTransFormRenter;
import com.oblabex.renter.model.transformrenter.SaleContract;
import com.oblabex.renter.model.transformrenter.TFLandLord;
import com.oblabex.renter.model.transformrenter.TFRenter;
import com.oblabex.renter.model.transformrenter.TransFormRenter;
import com.oblabex.renter.util.CallActionSheet;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.widget.CommonTextViewWithArrow;
import com.oblabex.renter.widget.RoomDetailSubView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:改签租户
 */

public class TransFormRenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Made visible only in showRenterInfo, so the buttons appear only after non-null details
     * arrive.
     */
    LinearLayout bottomLayout;
    private Button confirmButton;
    private Button contactLandlordButton;

    /**
     * Both observers are kept in fields so onDestroy can dispose whichever is still running.
     */
    private ApiObserver<TransFormRenter> renterRequest;
    private ApiObserver<RespBody<Object>> signRequest;

    /**
     * Created on the first contact click in callLandlord and released in onDestroy.
     */
    private CallActionSheet callActionSheet;

    private Toolbar toolbar;
    private TextView titleRemindText;
    private RoomDetailSubView roomDetailView;

    //合同
    private LinearLayout leaseMoreLayout;
    private CommonTextViewWithArrow leaseValidityItem;
    private CommonTextViewWithArrow leaseDateItem;
    private CommonTextViewWithArrow payTypeItem;
    private LinearLayout billListLayout;
    private CommonTextViewWithArrow nextPayDateItem;

    //合同图片
    private LinearLayout contractPictureLayout;
    private RecyclerView pictureRecyclerView;
    private ContractImageAdapter pictureAdapter;
    /**
     * The same list backs the adapter and the picture click handler; bindRenterData clears it and
     * refills it with contract URLs.
     */
    private List<String> pictureUrls;


    //房东及租户信息
    private LinearLayout guestInfoLayout;
    private CommonTextViewWithArrow realNameItem;
    private CommonTextViewWithArrow cellPhoneItem;
    private CommonTextViewWithArrow sexItem;
    private CommonTextViewWithArrow landlordNameItem;
    private CommonTextViewWithArrow landlordPhoneItem;
    private LinearLayout landlordRemarkLayout;
    private EditText landlordRemarkEdit;
    private EditText housekeeperNameEdit;
    private String housekeeperName;


    /**
     * Rebuilt on every confirm click; the dialog callback reads this field when the user accepts.
     */
    private ReqTransFormRenter reqTransFormRenter;
    /**
     * The last non-null response; bindRenterData reads all displayed data from it.
     */
    private TransFormRenter transFormRenter;
    /**
     * Null until details load, so the contact button shows the no-contact toast before then.
     */
    private TFLandLord landLord;
    private SaleContract saleContract;
    private RoomPricePackage roomPricePackage;
    private TFRenter renter;
    private List<ContractImageUrls> contractImageUrls;


    /**
     * Replaced in initViews, which must run before loadRenterInfo because the request sends this
     * object.
     */
    private OrderInfo orderInfo = null;

    @Override
    protected void onCreate(Bundle inState) {
        // The flag is set before super.onCreate, so it is in place before the base class's own
        // creation logic runs.
        setLoadingPager(true);
        super.onCreate(inState);
        setContentView(R.layout.activity_transform_renter);

        initViews();
        initListeners();

        // Wraps the scroll content in the pager; the retry click reloads the details through the
        // same path as the first load.
        mLoadingPager.generate(findViewById(R.id.sv_content), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRenterInfo();
            }
        });
        loadRenterInfo();//获取租户信息
    }

    private void initViews() {
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        // The shared bottom bar's generic buttons are reused: btn_one becomes contact and btn_two
        // becomes confirm.
        contactLandlordButton = (Button) findViewById(R.id.btn_one);
        contactLandlordButton.setVisibility(View.VISIBLE);
        contactLandlordButton.setText(getString(R.string.contact_the_landlord));


        confirmButton = (Button) findViewById(R.id.btn_two);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(getString(R.string.order_sign_btn_confirm));

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolBar(getString(R.string.transformrenter_confirm_information), toolbar);
        titleRemindText = (TextView) findViewById(R.id.tv_title_remind);
        roomDetailView = (RoomDetailSubView) findViewById(R.id.room_detail_sub_view);


        leaseMoreLayout = (LinearLayout) findViewById(R.id.layout_order_sign_lease_more);
        billListLayout = (LinearLayout) findViewById(R.id.ll_lease_info_pay_type_bill_list);
        leaseValidityItem = (CommonTextViewWithArrow) leaseMoreLayout.findViewById(R.id.ctvwa_lease_validity);
        leaseDateItem = (CommonTextViewWithArrow) leaseMoreLayout.findViewById(R.id.ctvwa_lease_start_end_date);
        payTypeItem = (CommonTextViewWithArrow) leaseMoreLayout.findViewById(R.id.ctvwa_lease_pay_type);
        nextPayDateItem = (CommonTextViewWithArrow) leaseMoreLayout.findViewById(R.id.ctvwa_lease_next_pay_date);

        contractPictureLayout = (LinearLayout) findViewById(R.id.element_order_sign_paper_contract_picture_ll);
        pictureRecyclerView = (RecyclerView) contractPictureLayout.findViewById(R.id.rv_picture);
        // The horizontal manager lays the contract pictures out in a single scrolling row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pictureRecyclerView.setLayoutManager(linearLayoutManager);
        pictureUrls = new ArrayList<>();
        // Starts with an empty list; bindRenterData replaces the adapter once pictures arrive.
        pictureAdapter = new ContractImageAdapter(this, pictureUrls);
        pictureRecyclerView.setAdapter(pictureAdapter);


        guestInfoLayout = (LinearLayout) findViewById(R.id.layout_order_sign_guest_info);
        realNameItem = (CommonTextViewWithArrow) guestInfoLayout.findViewById(R.id.ctvwa_real_name);
        cellPhoneItem = (CommonTextViewWithArrow) guestInfoLayout.findViewById(R.id.ctvwa_cell_phone);
        sexItem = (CommonTextViewWithArrow) guestInfoLayout.findViewById(R.id.ctvwa_sex_text);


        landlordNameItem = (CommonTextViewWithArrow) findViewById(R.id.ctvwa_landloard_name);
        landlordPhoneItem = (CommonTextViewWithArrow) findViewById(R.id.ctvwa_landloard_phone);

        landlordRemarkLayout = (LinearLayout) findViewById(R.id.ll_loard_remark);
        landlordRemarkEdit = (EditText) findViewById(R.id.loard_remark_et);

        housekeeperNameEdit = (EditText) findViewById(R.id.housekeeper_name_et);

        orderInfo = new OrderInfo();
        // Without these extras, orderId and orderType stay null but the request is still sent.
        orderInfo.orderId = getIntent().getStringExtra("bundle_key_order_id");
        orderInfo.orderType = getIntent().getStringExtra("bundle_key_order_type");
    }


    private void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        contactLandlordButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmButton) {//确认信息
            // The trimmed housekeeper name is stored in a field and is not copied into the
            // request.
            housekeeperName = housekeeperNameEdit.getText().toString().trim();
            if (reqTransFormRenter != null) {
                reqTransFormRenter = null;
            }
            // A fresh request per click, carrying agreement true and the order id.
            reqTransFormRenter = new ReqTransFormRenter();
            reqTransFormRenter.agreeContract = true;//是否同意签约
            reqTransFormRenter.orderId = orderInfo.orderId;//订单id
            confirmSign();
        } else if (v == contactLandlordButton) {//联系房东
            // The landlord's contact phone fills both phone arguments of the call sheet; without a
            // phone only a toast is shown.
            if (landLord != null && !TextUtils.isEmpty(landLord.contactPhone)) {
                callLandlord(landLord.name, landLord.contactPhone, landLord.contactPhone);
            } else {
                toast(getString(R.string.transformrenter_no_contact_information));
            }
        }
    }


    /**
     * 获取租户信息
     */
    private void loadRenterInfo() {
        // LOADING is shown first; with a null orderInfo only a toast follows and no request is
        // made.
        mLoadingPager.show(LoadingPager.LoadStatus.LOADING);
        if (orderInfo == null) {
            toast(getString(R.string.transformrenter_no_order_information));
        } else {
            renterRequest = new ApiObserver<TransFormRenter>() {
                @Override
                public void onSuccess(TransFormRenter t) {
                    // A null result is ignored by showRenterInfo, and ERROR is then shown so the
                    // retry click becomes available.
                    showRenterInfo(t);
                    if (t == null) {
                        mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                    mLoadingPager.show(LoadingPager.LoadStatus.ERROR);
                }
            };
            ApiClient.create(TransformRenterService.class)
                    .getTransFormRenter(orderInfo)
                    .compose(new ConfirmResponseTransformer<TransFormRenter>())
                    .subscribe(renterRequest);
        }
    }

    /**
     * 显示租户
     */
    private void showRenterInfo(TransFormRenter transFormRenter) {
        // Null input leaves the views untouched; the caller handles that case.
        if (transFormRenter != null) {
            mLoadingPager.show(LoadingPager.LoadStatus.SUCCESS);
            bottomLayout.setVisibility(View.VISIBLE);//显示底部按钮栏

            // Stored before binding because bindRenterData reads the field, not the argument.
            this.transFormRenter = transFormRenter;
            bindRenterData();
        }
    }

    /**
     * 绑定租户数据
     */

    private void bindRenterData() {

        // 屋子信息
        roomDetailView.setRoomInfo(transFormRenter.roomDescription, transFormRenter.roomSubDescription, transFormRenter.imagePath);
        // 租期
        if (!TextUtils.isEmpty(transFormRenter.leaseTerm)) {
            // Each setter runs only for non-empty text, so empty fields keep the layout's default
            // content.
            leaseValidityItem.setSuffixContent(transFormRenter.leaseTerm);
        }

        // 合同
        saleContract = transFormRenter.saleContract;
        if (saleContract != null) {
            if (!TextUtils.isEmpty(saleContract.beginDate) && !TextUtils.isEmpty(saleContract.endDate)) {
                // Both dates are required; a begin of X and an end of Y are shown as "X/Y".
                leaseDateItem.setSuffixContent(saleContract.beginDate + "/" + saleContract.endDate);
            }
            if (!TextUtils.isEmpty(saleContract.deadline)) {
                nextPayDateItem.setSuffixContent(saleContract.deadline);
            }

            contractImageUrls = saleContract.pictures;
            // With pictures, the URL list is rebuilt from each entry's url and a new adapter with
            // a click listener is set. Without pictures, the section is hidden.
            if (contractImageUrls != null && contractImageUrls.size() > 0) {
                pictureUrls.clear();
                contractPictureLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < contractImageUrls.size(); i++) {
                    pictureUrls.add(contractImageUrls.get(i).url);
                }
                pictureAdapter = new ContractImageAdapter(this, pictureUrls);
                pictureRecyclerView.setAdapter(pictureAdapter);
                pictureAdapter.setPictureClickListener(new ContractImageAdapter.PictureClickListener() {
                    @Override
                    public void onPictureClick(View v, int position) {
                        if (pictureUrls != null && pictureUrls.size() > 0) {
                            // The tapped position and the full URL list go to RoomDetailNavigator,
                            // so paging starts at the tapped picture.
                            RoomDetailNavigator.navigate(TransFormRenterActivity.this, position, pictureUrls);
                        }
                    }
                });
            } else {
                contractPictureLayout.setVisibility(View.GONE);
            }

            // The landlord remark row shows only when contractRemark is non-empty; the text is
            // placed in the edit field.
            if (!TextUtils.isEmpty(saleContract.contractRemark)) {
                landlordRemarkLayout.setVisibility(View.VISIBLE);
                landlordRemarkEdit.setText(saleContract.contractRemark);
            } else {
                landlordRemarkLayout.setVisibility(View.GONE);
            }


        }
        // 付款类型和方式
        roomPricePackage = transFormRenter.roomPricePackage;
        if (roomPricePackage != null) {
            if (!TextUtils.isEmpty(roomPricePackage.payTypeText)) {
                payTypeItem.setSuffixContent(roomPricePackage.payTypeText);
            }

            List<KeyValueVo> billPlanList = roomPricePackage.billPlanList;
            // A null or empty plan hides the section. Otherwise each KeyValueVo adds one arrowless
            // row with the key on the left and the value on the right, so two entries give two
            // rows. Rows are appended to whatever the layout already holds.
            if (billPlanList == null || billPlanList.size() <= 0) {
                billListLayout.setVisibility(View.GONE);
            } else {
                billListLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < billPlanList.size(); i++) {
                    CommonTextViewWithArrow item = new CommonTextViewWithArrow(this);
                    item.setPrefixContent(billPlanList.get(i).key);
                    item.setSuffixContent(billPlanList.get(i).value);
                    item.setArrowVisible(View.GONE);
                    billListLayout.addView(item);
                }
            }


        }
        //租客
        renter = transFormRenter.renter;
        if (renter != null) {
            // Looks the sex row up again under the same id that initViews used.
            sexItem = (CommonTextViewWithArrow) guestInfoLayout.findViewById(R.id.ctvwa_sex_text);
            if (!TextUtils.isEmpty(renter.realName)) {
                realNameItem.setSuffixContent(renter.realName);
            }
            if (!TextUtils.isEmpty(renter.cellphone)) {
                cellPhoneItem.setSuffixContent(renter.cellphone);
            }
            if (!TextUtils.isEmpty(renter.sexDesc)) {
                sexItem.setSuffixContent(renter.sexDesc);
            }
        }

        //房东
        landLord = transFormRenter.landlord;
        if (landLord != null) {
            if (!TextUtils.isEmpty(landLord.name)) {
                landlordNameItem.setSuffixContent(landLord.name);
            }
            if (!TextUtils.isEmpty(landLord.contactPhone)) {
                landlordPhoneItem.setSuffixContent(landLord.contactPhone);
            }

        }


    }


    /**
     * 确认改签
     */
    private void confirmSign() {
        // Only the button labelled with confirm_no_erro has a listener. It starts the sign
        // request, while the look_again button only closes the dialog.
        DialogUtils.showConfirmDialog(this, getString(R.string.warmth_prompt), getString(R.string.transformrenter_order_tip),
                true, getString(R.string.look_again), null, getString(R.string.confirm_no_erro),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Loading shows when the subscription starts and is cancelled on failure
                        // or completion.
                        signRequest = new ApiObserver<RespBody<Object>>() {
                            @Override
                            public void onSuccess(RespBody<Object> t) {
                                // The response body is passed on, but showSignSuccess does not
                                // read it.
                                showSignSuccess(t);
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                cancelLoading();
                            }

                            @Override
                            protected void onStart() {
                                super.onStart();
                                loading(true);
                            }

                            @Override
                            public void onComplete() {
                                cancelLoading();
                            }
                        };
                        ApiClient.create(TransformRenterService.class)
                                .signContract(reqTransFormRenter)
                                .compose(new ResponseTransformer<Object>())
                                .subscribe(signRequest);
                    }
                }, null, null);
    }

    private void showSignSuccess(RespBody<Object> body) {
        // The result dialog offers two routes out; each one finishes this activity.
        DialogUtils.showConfirmDialog(this, getString(R.string.sign_lease_success),
                getString(R.string.sign_lease_success_des), false,
                getString(R.string.back_to_order),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The back-to-order choice navigates with false and 1 and does not post
                        // refresh events.
                        OrderNavigator.navigate(TransFormRenterActivity.this,
                                "TransFormRenterActivity", false, 1);
                        finish();
                    }
                },
                getString(R.string.go_to_pay),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The go-to-pay choice first posts refresh events for the order list and
                        // order detail, then navigates with the order id.
                        EventBus.getDefault().post(new OrderListRefreshEvent(
                                "TransFormRenterActivity", false, true));
                        EventBus.getDefault().post(new OrderDetailRefreshEvent("TransFormRenterActivity", false, true, null, null));
                        OrderNavigator.navigate(TransFormRenterActivity.this, "TransFormRenterActivity", true, 0, orderInfo.orderId);
                        finish();
                    }
                }, null, null);
    }


    @Override
    protected void onDestroy() {
        // Disposing the active requests stops their callbacks from reaching views after the
        // activity is destroyed.
        if (renterRequest != null && !renterRequest.isDisposed()) {
            renterRequest.dispose();
        }
        if (signRequest != null && !signRequest.isDisposed()) {
            signRequest.dispose();
        }
        callActionSheet = null;
        super.onDestroy();
    }

    /**
     * Reuses one sheet per activity and passes 1, the name and two phones, with null for the
     * remaining arguments.
     */
    public void callLandlord(String hostName, String locationPhone, String contactPhone) {
        if (callActionSheet == null) {
            callActionSheet = new CallActionSheet(this);
        }
        callActionSheet.show(1, hostName, locationPhone, contactPhone, null, null, null, null);
    }


}
