/*
 * Shows an order's lease details for the renter to check and accept, then submits the acceptance.
 * On create it reads the order id and type from the intent into orderInfo, then loadOrder fetches
 * a TransFormRenter through TransformRenterApi while the loading pager shows its loading state.
 * bindData spreads that record over the room, lease, picture, bill-plan, renter and landlord
 * views, and keeps the landlord for the contact button. The confirm button builds a
 * ReqTransFormRenter and sends it only from the confirm dialog's callback, then a result dialog
 * leads to the order tab or the order detail page. Both subscribers are kept in fields so
 * onDestroy can unsubscribe them.
 */
package com.oblabex.renter.component.activity.transformrenter;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.gallery.ImageGalleryAdapter;
import com.oblabex.renter.api.service.TransformRenterApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.model.KeyValueVo;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.roomorder.OrderInfo;
import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;
import com.oblabex.renter.model.transformrenter.ContractImageUrls;
import com.oblabex.renter.model.transformrenter.ReqTransFormRenter;
import com.oblabex.renter.model.transformrenter.SaleContract;
import com.oblabex.renter.model.transformrenter.TFLandLord;
import com.oblabex.renter.model.transformrenter.TFRenter;
import com.oblabex.renter.model.transformrenter.TransFormRenter;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.widget.CommonTextViewWithArrow;
import com.oblabex.renter.widget.LoadingPager.LoadingState;
import com.oblabex.renter.widget.RoomDetailSubView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransFormRenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in initViews from the intent extras; its orderId is used for the load call, the
     * confirm request and the order-detail navigation.
     */
    private OrderInfo orderInfo = null;
    private Button contactButton, confirmButton;
    private Toolbar toolbar;
    private TextView remindText;

    private RoomDetailSubView roomDetailView;

    private LinearLayout signMoreLayout;
    private CommonTextViewWithArrow leaseValidityText;
    private CommonTextViewWithArrow leaseDateText;
    private CommonTextViewWithArrow payTypeText;
    private CommonTextViewWithArrow nextPayDateText;
    private LinearLayout paperContractLayout;
    private RecyclerView picturesRecycler;
    private ImageGalleryAdapter pictureAdapter;
    /**
     * One list shared with the gallery adapter and sent in the gallery intent; the cast to
     * ArrayList there works because this field always holds the ArrayList created in initViews.
     */
    private List<String> pictureUrls;

    private LinearLayout billPlanLayout;
    private LinearLayout landlordRemarkLayout, bottomLayout;
    private EditText landlordRemarkEdit;

    private EditText housekeeperNameEdit;

    private LinearLayout guestInfoLayout;
    private CommonTextViewWithArrow realNameText;
    private CommonTextViewWithArrow cellPhoneText;
    private CommonTextViewWithArrow sexText;
    private CommonTextViewWithArrow landlordNameText;
    private CommonTextViewWithArrow landlordPhoneText;

    /**
     * Rebuilt on every confirm tap and read later inside the confirm dialog's callback, so it must
     * be set before showConfirmDialog runs.
     */
    private ReqTransFormRenter request;
    /**
     * Both subscribers stay in fields so onDestroy can unsubscribe a request that is still
     * running.
     */
    private ApiSubscriber<TransFormRenter> loadSubscriber;
    private ApiSubscriber<RespBody<Object>> submitSubscriber;

    /**
     * Set only by bindTransFormRenter with a non-null record; bindData reads every section from
     * it.
     */
    private TransFormRenter transFormRenter;
    private SaleContract saleContract;
    private RoomPricePackage pricePackage;
    private TFRenter renter;
    private TFLandLord landlord;
    private List<ContractImageUrls> pictures;
    private String housekeeperName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transform_renter);
        initViews();
        initListeners();

        // The pager's retry click calls loadOrder again, which resets the pager to LOADING and
        // makes a new request.
        loadingPager.attachContent(findViewById(R.id.sv_content), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadOrder();
            }
        });
        // Must come after initViews, because loadOrder reads orderInfo, which initViews builds
        // from the intent.
        loadOrder();
    }

    private void initViews() {
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

        contactButton = (Button) findViewById(R.id.btn_two);
        contactButton.setVisibility(View.VISIBLE);
        contactButton.setText("联系房东");

        confirmButton = (Button) findViewById(R.id.btn_one);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("确认并同意");

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("确认租约信息", toolbar);
        remindText = (TextView) findViewById(R.id.tv_title_remind);

        roomDetailView = (RoomDetailSubView) findViewById(R.id.room_detail_sub_view);

        signMoreLayout = (LinearLayout) findViewById(R.id.layout_order_sign_lease_more);
        billPlanLayout = (LinearLayout) findViewById(R.id.ll_lease_info_pay_type_bill_list);

        leaseValidityText = (CommonTextViewWithArrow) signMoreLayout.findViewById(R.id.ctvwa_lease_validity);
        leaseDateText = (CommonTextViewWithArrow) signMoreLayout.findViewById(R.id.ctvwa_lease_start_end_date);

        payTypeText = (CommonTextViewWithArrow) signMoreLayout.findViewById(R.id.ctvwa_lease_pay_type);
        nextPayDateText = (CommonTextViewWithArrow) signMoreLayout.findViewById(R.id.ctvwa_lease_next_pay_date);

        paperContractLayout = (LinearLayout) findViewById(R.id.element_order_sign_paper_contract_picture_ll);
        picturesRecycler = (RecyclerView) paperContractLayout.findViewById(R.id.rv_picture);
        // Horizontal strip for the contract pictures; the adapter starts on the empty pictureUrls
        // list, and bindData fills it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        picturesRecycler.setLayoutManager(linearLayoutManager);
        pictureUrls = new ArrayList<String>();
        pictureAdapter = new ImageGalleryAdapter(TransFormRenterActivity.this, pictureUrls);
        picturesRecycler.setAdapter(pictureAdapter);

        guestInfoLayout = (LinearLayout) findViewById(R.id.layout_order_sign_guest_info);

        realNameText = (CommonTextViewWithArrow) guestInfoLayout.findViewById(R.id.ctvwa_real_name);
        cellPhoneText = (CommonTextViewWithArrow) guestInfoLayout.findViewById(R.id.ctvwa_cell_phone);
        sexText = (CommonTextViewWithArrow) guestInfoLayout.findViewById(R.id.ctvwa_sex_text);

        landlordNameText = (CommonTextViewWithArrow) findViewById(R.id.ctvwa_landloard_name);
        landlordPhoneText = (CommonTextViewWithArrow) findViewById(R.id.ctvwa_landloard_phone);

        landlordRemarkLayout = (LinearLayout) findViewById(R.id.ll_loard_remark);
        landlordRemarkEdit = (EditText) findViewById(R.id.loard_remark_et);

        housekeeperNameEdit = (EditText) findViewById(R.id.housekeeper_name_et);

        // getStringExtra returns null when an extra is absent, so the ids can be null and are
        // still sent as they are; orderInfo itself is never null after this.
        orderInfo = new OrderInfo();
        orderInfo.orderId = getIntent().getStringExtra("bundle_key_order_id");
        orderInfo.orderType = getIntent().getStringExtra("bundle_key_order_type");
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        contactButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Confirm only prepares a fresh request with agreeContract true for this order and opens a
        // dialog; nothing goes to the server until the dialog's confirm action.
        if (view == confirmButton) {
            housekeeperName = housekeeperNameEdit.getText().toString().trim();
            if (request != null) {
                request = null;
            }
            request = new ReqTransFormRenter();
            request.agreeContract = true;
            request.orderId = orderInfo.orderId;
            showConfirmDialog();
        } else if (view == contactButton) {
            // The landlord is set only after a load succeeds, so a tap before then, or with no
            // phone, gives the toast.
            if (landlord != null && !TextUtils.isEmpty(landlord.contactPhone)) {
                showLandlordContact(landlord.name, landlord.contactPhone, landlord.contactPhone);
            } else {
                CommonUtils.showToast((Context) this, "暂无房东联系方式");
            }
        }
    }

    private void loadOrder() {
        loadingPager.setState(LoadingState.LOADING);

        if (orderInfo == null) {
            CommonUtils.showToast((Context) this, "暂无订单信息！");
        } else {
            // The data override hands the record to bindTransFormRenter, which ignores null, so a
            // null record is set to ERROR here; a Throwable also sets ERROR and turns the pager
            // into its retry screen.
            loadSubscriber = new ApiSubscriber<TransFormRenter>() {
                @Override
                public void a() {
                    super.a();
                }

                @Override
                public void b() {
                }

                @Override
                public void a(Throwable e) {
                    loadingPager.setState(LoadingState.ERROR);
                }

                @Override
                public void a(TransFormRenter transFormRenter) {
                    bindTransFormRenter(transFormRenter);
                    if (transFormRenter == null) {
                        loadingPager.setState(LoadingState.ERROR);
                    }
                }
            };

            // The request is sent with orderInfo, goes through ResponseTransformer2, is given the
            // io and Android main-thread schedulers, and is subscribed with loadSubscriber.
            ServiceFactory.create(TransformRenterApi.class).getTransFormRenter(orderInfo)
                    .d(new ResponseTransformer2())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(loadSubscriber);
        }
    }

    /**
     * Only a non-null record marks SUCCESS, shows the bottom buttons and is stored before
     * bindData, which reads the field rather than the parameter.
     */
    private void bindTransFormRenter(TransFormRenter transFormRenter) {

        if (transFormRenter != null) {
            loadingPager.setState(LoadingState.SUCCESS);
            bottomLayout.setVisibility(View.VISIBLE);
            this.transFormRenter = transFormRenter;
            bindData();
        }
    }

    /**
     * Each text is set only when its value is non-empty, so a blank or missing value leaves the
     * view as it was, whether it holds the layout default or the value from an earlier load.
     */
    private void bindData() {
        roomDetailView.setRoomInfo(transFormRenter.roomDescription, transFormRenter.roomSubDescription, transFormRenter.imagePath);
        if (!TextUtils.isEmpty(transFormRenter.leaseTerm)) {
            leaseValidityText.setSuffixContent(transFormRenter.leaseTerm);
        }

        saleContract = transFormRenter.saleContract;
        if (saleContract != null) {
            // Both ends must be present; a begin of "A" and an end of "B" are shown as "A/B".
            if (!TextUtils.isEmpty(saleContract.beginDate) && !TextUtils.isEmpty(saleContract.endDate)) {
                leaseDateText.setSuffixContent(saleContract.beginDate + "/" + saleContract.endDate);
            }
            if (!TextUtils.isEmpty(saleContract.deadline)) {
                nextPayDateText.setSuffixContent(saleContract.deadline);
            }

            pictures = saleContract.pictures;
            // The shared list is cleared before it is refilled, so a reload does not repeat URLs;
            // with no pictures, the whole contract block is hidden.
            if (pictures != null && pictures.size() > 0) {
                pictureUrls.clear();
                paperContractLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < pictures.size(); i++) {
                    pictureUrls.add(pictures.get(i).url);
                }
                // A new adapter is built on the same list and then given the click listener,
                // because the listener must be attached to the adapter the RecyclerView now uses.
                pictureAdapter = new ImageGalleryAdapter(TransFormRenterActivity.this, pictureUrls);
                picturesRecycler.setAdapter(pictureAdapter);
                pictureAdapter.setOnItemClickListener(new ImageGalleryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // A tap opens the gallery action with the tapped position and all the
                        // URLs, so position 2 of three pictures opens on the third.
                        if (pictureUrls != null && pictureUrls.size() > 0) {
                            Intent intent = new Intent("com.oblabex.renter.intent.action.roomgallery");
                            intent.putExtra("Postion", pos);
                            intent.putStringArrayListExtra("DataList", (ArrayList<String>) pictureUrls);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                paperContractLayout.setVisibility(View.GONE);
            }

            // The landlord remark is shown in its EditText only when present; otherwise its whole
            // row is hidden.
            if (!TextUtils.isEmpty(saleContract.contractRemark)) {
                landlordRemarkLayout.setVisibility(View.VISIBLE);
                landlordRemarkEdit.setText(saleContract.contractRemark);
            } else {
                landlordRemarkLayout.setVisibility(View.GONE);
            }
        }

        pricePackage = transFormRenter.roomPricePackage;
        if (pricePackage != null) {
            if (!TextUtils.isEmpty(pricePackage.payTypeText)) {
                payTypeText.setSuffixContent(pricePackage.payTypeText);
            }

            // Each entry becomes a new row with the key on the left, the value on the right and no
            // arrow; three entries append three rows to billPlanLayout.
            List<KeyValueVo> billPlanList = pricePackage.billPlanList;
            if (billPlanList != null && billPlanList.size() > 0) {
                billPlanLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < billPlanList.size(); i++) {
                    CommonTextViewWithArrow billPlan = new CommonTextViewWithArrow(this);
                    billPlan.setPrefixContent(billPlanList.get(i).key);
                    billPlan.setSuffixContent(billPlanList.get(i).value);
                    billPlan.setArrowVisible(View.GONE);
                    billPlanLayout.addView(billPlan);
                }
            } else {
                billPlanLayout.setVisibility(View.GONE);
            }
        }


        // Renter name, phone and sex fill the guest-info rows, and each value is skipped if it is
        // empty.
        renter = transFormRenter.renter;
        if (renter != null) {
            sexText = (CommonTextViewWithArrow) guestInfoLayout.findViewById(R.id.ctvwa_sex_text);
            if (!TextUtils.isEmpty(renter.realName)) {
                realNameText.setSuffixContent(renter.realName);
            }
            if (!TextUtils.isEmpty(renter.cellphone)) {
                cellPhoneText.setSuffixContent(renter.cellphone);
            }
            if (!TextUtils.isEmpty(renter.sexDesc)) {
                sexText.setSuffixContent(renter.sexDesc);
            }
        }

        // Kept in a field because the contact button reads its name and phone later.
        landlord = transFormRenter.landlord;
        if (landlord != null) {
            if (!TextUtils.isEmpty(landlord.name)) {
                landlordNameText.setSuffixContent(landlord.name);
            }
            if (!TextUtils.isEmpty(landlord.contactPhone)) {
                landlordPhoneText.setSuffixContent(landlord.contactPhone);
            }
        }


    }


    /**
     * Only the listener given with the "确认无误" label sends the request; the other label has no
     * listener.
     */
    private void showConfirmDialog() {
        showDialog("温馨提示", "确认租约无误？\n确认后，在线租约即刻开始生效，您即可使用在线支付等功能服务", true, "再看一遍", null, "确认无误",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The override with no arguments calls super and then shows a progress
                        // dialog, the other two empty-argument and Throwable overrides dismiss it,
                        // and a received body opens the result dialog.
                        submitSubscriber = new ApiSubscriber<RespBody<Object>>() {
                            @Override
                            public void a(RespBody<Object> respBody) {
                                onConfirmed(respBody);
                            }

                            @Override
                            public void a() {
                                super.a();
                                showProgressDialog(true);
                            }

                            @Override
                            public void b() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void a(Throwable e) {
                                dismissProgressDialog();
                            }

                            public void onConfirmed(RespBody<Object> respBody) {
                                // Its two actions both finish this screen: one opens order tab 1,
                                // and the other opens the order-detail page for orderInfo.orderId.
                                showDialog(
                                        getString(R.string.dialog_title_confirm_sign_room),
                                        getString(R.string.dialog_content_confirm_sign_room),
                                        false,
                                        getString(R.string.dialog_button_text_back_order),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                OrderNavigator.openTab(TransFormRenterActivity.this, "TransFormRenterActivity",
                                                        1);
                                                finish();
                                            }
                                        },
                                        getString(R.string.dialog_button_text_go_pay),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Before it navigates, it hands EventBus a list
                                                // refresh event and a detail refresh event, both
                                                // tagged "TransFormRenterActivity".
                                                EventBus.a().e(new OrderListRefreshEvent("TransFormRenterActivity",
                                                        false, true, "1"));
                                                EventBus.a().e(new OrderDetailRefreshEvent("TransFormRenterActivity", false, true, false, null, null));
                                                OrderNavigator.openPage(TransFormRenterActivity.this, "TransFormRenterActivity",
                                                        OrderNavigator.ORDER_DETAIL, orderInfo.orderId, null);
                                                finish();
                                            }
                                        },
                                        null,
                                        null);
                            }
                        };

                        // The confirm call goes through ResponseTransformer, not the
                        // ResponseTransformer2 the load uses, and is subscribed with
                        // submitSubscriber.
                        ServiceFactory.create(TransformRenterApi.class).confirmTransFormRenter(request)
                                .d(new ResponseTransformer())
                                .b(Schedulers.io())
                                .c(Schedulers.io())
                                .a(AndroidSchedulers.mainThread())
                                .b(submitSubscriber);

                    }
                }, null, null);
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops any later callback from reaching views or dialogs of an activity
        // that has been destroyed.
        if (loadSubscriber != null && !loadSubscriber.isUnsubscribed()) {
            loadSubscriber.unsubscribe();
        }
        if (submitSubscriber != null && !submitSubscriber.isUnsubscribed()) {
            submitSubscriber.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Holds the number between the dialog tap and the permission result, because
     * onRequestPermissionsResult has no other way to reach it.
     */
    private String callPhone;

    /**
     * The dialog shows contactPhone after formatPhone, but the call dials filterPhone; with an
     * empty filterPhone, only a toast is shown.
     */
    public void showLandlordContact(final String contactor, String contactPhone, final String filterPhone) {
        callPhone = filterPhone;
        if (TextUtils.isEmpty(callPhone)) {
            CommonUtils.showToast((Context) this, getString(R.string.toast_no_contact));
        } else {
            showDialog(contactor, CommonUtils.formatPhone(contactPhone), true, getString(R.string.dailog_cancel_str), null, getString(R.string.dailog_call_str), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // On API 23 and above the call goes through the runtime permission check;
                    // below that, it dials at once with ACTION_CALL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestCallPermission();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
                        ActivityCompat.startActivity(TransFormRenterActivity.this, intent, null);
                    }
                }
            }, null, null);
        }
    }

    @TargetApi(23)
    private void requestCallPermission() {
        // Collects each missing permission, which here can only be CALL_PHONE; if it is missing it
        // asks with code 10001, and if it is already granted it dials at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            ArrayList<String> reqPermissions = new ArrayList<>();

            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(Manifest.permission.CALL_PHONE);
            }

            if (reqPermissions.size() > 0) {
                String[] mPermissionList = new String[reqPermissions.size()];
                reqPermissions.toArray(mPermissionList);
                requestPermissions(mPermissionList, 10001);
            } else {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
                ActivityCompat.startActivity(this, intent, null);
            }
        }
    }

    @TargetApi(23)
    public boolean hasCallPermission() {
        return checkSelfPermission(Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Permissions", "Permission Granted: " + permissions[i]);
                if (i == (permissions.length - 1)) {
                    if (hasCallPermission()) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callPhone));
                        ActivityCompat.startActivity(this, intent, null);
                    }

                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                Logger.d("Permissions", "Permission Denied: " + permissions[i]);
                // A denied CALL_PHONE shows a toast; no call is made for that request.
                if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                    showToast("拨号权限被禁止");
                }
            }
        }
    }

}
