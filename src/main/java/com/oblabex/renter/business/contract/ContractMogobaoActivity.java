/*
 * Shows a rental contract as pages in a view-pager fragment and lets the user submit, sign or
 * confirm the order behind it, or email a signed contract. onCreate reads intent extras according
 * to the contract type (1 template, 2 order confirmation, 3 signed contract, 4 preview) and adds
 * the fragment. It then posts a runnable that binds views and calls loadContentForType, which
 * starts exactly one loader. Loaders subscribe an ApiObserver that pushes the ContractVo list to
 * FragmentDataListeners through observerNotifier and sets the LoadingPager status. The submit
 * button routes by actionFrom to signLease, confirmSignedOrderDetail or submitSignedOrder, and
 * onDestroy disposes every observer field.
 */
package com.oblabex.renter.business.contract;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.accountsafe.bindemail.AccountSafeNavigator;
import com.oblabex.renter.business.roomorder.api.RoomOrderApi;
import com.oblabex.renter.business.roomorder.api.RoomOrderApi2;
import com.oblabex.renter.component.activity.FragmentDataListener;
import com.oblabex.renter.component.activity.ObserverNotifier;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.event.OrderSignRefreshEvent;
import com.oblabex.renter.model.event.OrderSignRoomRefreshEvent;
import com.oblabex.renter.model.roomorder.ContractVo;
import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.model.roomorder.PayTypeVo;
import com.oblabex.renter.model.roomorder.PersonalInfoVo;
import com.oblabex.renter.model.roomorder.ReqAddSignedOrder;
import com.oblabex.renter.model.roomorder.ReqContractInfo;
import com.oblabex.renter.model.roomorder.ReqContractTemplate;
import com.oblabex.renter.model.roomorder.ReqOrderDetail;
import com.oblabex.renter.model.roomorder.ReqOrderSign;
import com.oblabex.renter.model.roomorder.ReqSignedOrderDetailInfo;
import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;
import com.oblabex.renter.model.roomorder.RespContract;
import com.oblabex.renter.model.roomorder.RespEmailStatus;
import com.oblabex.renter.util.BitmapUtil;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.OrderNavigator;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：合同信息
 */
public class ContractMogobaoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds a booking order id or a signed order id depending on signEventFlag in
     * prepareSignedOrder; it is sent as signedOrderId for types 3 and 4, and as orderId for email
     * and signing. It is also part of the keys cleared after a successful submit or sign.
     */
    private String orderId;
    private String roomId;
    private String checkinTime;
    private RoomPricePackage roomPricePackage;
    private PersonalInfoVo personalInfo;
    private MogoBaoInfoVo mogoBaoInfo;
    private String actionFrom;
    /**
     * Contract type from the intent, 1 when the extra is missing; it decides which extras onCreate
     * reads and which loader loadContentForType starts. A value outside 1 to 4 starts no loader,
     * so the pager stays in LOADING.
     */
    private int orderContractType;
    private int contractPreviewType;
    /**
     * Owns the toolbar and submitButton this activity wires up; they are only touched inside the
     * posted runnable or later callbacks, after the fragment transaction has been committed.
     */
    ContractViewPagerFragment viewPagerFragment;
    private TextView emptyTipsView;
    /**
     * Kept so showSendEmailMenu can reveal the email item when the contract response arrives after
     * the menu was created; it is null until onCreateOptionsMenu runs.
     */
    private Menu optionsMenu;
    /**
     * Remembers that email is allowed when the signed-contract response arrives before the options
     * menu exists; onCreateOptionsMenu reads it to show the item then.
     */
    private boolean emailSendable;
    /**
     * Fans out both contract image lists and plain message strings to the listeners registered
     * through addObserver, so listeners must tell the two payload types apart.
     */
    private ObserverNotifier<Object> observerNotifier = new ObserverNotifier<>();
    /**
     * Built in prepareSignedOrder's background step and reused unchanged by submitSignedOrder, so
     * the submitted order matches the previewed contract; it is null unless the type 2 path has
     * run.
     */
    ReqAddSignedOrder addSignedOrderReq;
    private FrameLayout contentFrameLayout;

    /**
     * Taken from mogoBaoInfo when present, otherwise from the intent with default 1; the value 3
     * switches the submit control to the bottom-bar button btn_two.
     */
    private int mogobaoChannel;
    private String orderType;

    /**
     * Becomes "yes" only when the intent extra equals "no" exactly; a missing extra leaves "no".
     */
    private String skipBasicInfo = "no";    //是否跳过基础信息，根据是否更变个人信息判断
    /**
     * The field starts at 1, but the type 2 path overwrites it with the intent extra whose default
     * is 0, which then sets neither order id on the request.
     */
    private int signEventFlag = 1;   //签约事件标记
    /**
     * The four photo paths are copied out before prepareSignedOrder overwrites the same fields of
     * personalInfo and mogoBaoInfo with base64 image data, so the file paths are not lost.
     */
    private String frontPhotoPath = null; //身份证正面照
    private String backPhotoPath = null;    //身份证反面照
    private String idPhotoPath = null;
    private String twoPartiesPhotoPath = null;
    boolean hideTwoPartiesPhoto; // 签约页面是否显示双照，true 不显示

    /**
     * One observer per request kind, so a new request of that kind can dispose the previous one
     * and onDestroy can cancel whatever is still running.
     */
    private ApiObserver<RespBody<Object>> submitObserver;
    private ApiObserver<RespEmailStatus> emailStatusObserver;
    private ApiObserver<RespBody<Object>> sendEmailObserver;
    private ApiObserver<RespContract> contractObserver;
    private ApiObserver<RespBody<Object>> signedDetailObserver;
    private ApiObserver<RespBody<Object>> signObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);
        // Each contract type reads only the extras its loader and submit path use; fields not read
        // here keep their defaults, such as a null orderId for type 1.
        if (getIntent() != null) {
            orderContractType = getIntent().getIntExtra("bundle_key_intent_order_contract", 1);
            hideTwoPartiesPhoto = getIntent().getBooleanExtra("bundle_key_intent_mogobao_hide_two_parties_photo_flag", false);
            switch (orderContractType) {
                case 1:  //预览合同
                    roomId = getIntent().getStringExtra("bundle_key_room_id");
                    break;
                case 2:  //确认订单
                    actionFrom = getIntent().getStringExtra("bundle_key_intent_action_from");
                    roomId = getIntent().getStringExtra("bundle_key_room_id");
                    orderId = getIntent().getStringExtra("bundle_key_order_id");
                    signEventFlag = getIntent().getIntExtra("bundle_key_intent_sign_event_flag", 0);
                    roomPricePackage = getIntent().getParcelableExtra("bundle_key_intent_room_price_package");
                    checkinTime = getIntent().getStringExtra("bundle_key_intent_checkin_time");
                    mogoBaoInfo = getIntent().getParcelableExtra("bundle_key_intent_mogobao_info");
                    personalInfo = getIntent().getParcelableExtra("bundle_key_intent_personal_info");
                    // Example: extra "no" gives skipBasicInfo "yes"; "yes", any other text or no
                    // extra gives "no".
                    if (TextUtils.equals(getIntent().getStringExtra("bundle_key_intent_is_personal_info_changed"), "no")) {
                        skipBasicInfo = "yes";
                    } else {
                        skipBasicInfo = "no";
                    }
                    // The photo fields still hold local file paths at this point;
                    // prepareSignedOrder later encodes them and writes the result back into these
                    // same fields.
                    frontPhotoPath = personalInfo.frontPhoto;
                    backPhotoPath = personalInfo.backPhoto;
                    idPhotoPath = mogoBaoInfo.morePersonalInfo.idPhoto;
                    twoPartiesPhotoPath = mogoBaoInfo.morePersonalInfo.twoPartiesPhoto;
                    break;
                case 3:  //确签的合同
                    orderId = getIntent().getStringExtra("bundle_key_order_id");
                    break;
                case 4:
                    orderId = getIntent().getStringExtra("bundle_key_order_id");
                    orderType = getIntent().getStringExtra("bundle_key_order_type");
                    contractPreviewType = getIntent().getIntExtra("bundle_key_contract_preview_type", 0);
                    actionFrom = getIntent().getStringExtra("bundle_key_intent_action_from");
                    break;
                default:
                    break;
            }
        }
        // For type 2 the channel follows the passed mogoBaoInfo; other types fall back to the
        // channel extra, or 1 when it is absent.
        if (mogoBaoInfo != null) {
            mogobaoChannel = mogoBaoInfo.loanRenterChannel;
        } else {
            mogobaoChannel = getIntent().getIntExtra("bundle_key_intent_mogobao_channel", 1);
        }
        // The channel is handed to the fragment as well, so the fragment and this activity agree
        // on whether channel 3's bottom-bar layout is in use.
        viewPagerFragment = ContractViewPagerFragment.newInstance(mogobaoChannel);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.layout_view, viewPagerFragment, "contract");
        ft.commit();
        // The runnable runs on the main thread after onCreate returns, later than the fragment
        // commit was scheduled, so the fragment's toolbar and submitButton can be read inside it.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                loadingPager.bindContentView(findViewById(R.id.layout_content));
                contentFrameLayout = (FrameLayout) findViewById(R.id.layout_view);
                // emptyTipsView must be bound before loadContentForType, which sets its text for
                // every known type.
                emptyTipsView = (TextView) loadingPager.getEmptyView().findViewById(R.id.tv_empty_tips);
                // The toolbar's back arrow goes through finishWithRefresh, like the system back
                // key, so both exits refresh the order screens the same way.
                initToolbar("", viewPagerFragment.toolbar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishWithRefresh();
                    }
                });
                viewPagerFragment.submitButton.setOnClickListener(ContractMogobaoActivity.this);
                loadContentForType();
                // The observers' onStart also sets LOADING; prepareSignedOrder's preview observer
                // has no onStart, so for type 2 the pager relies on the status set here and in
                // prepareSignedOrder.
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
            }
        });
        // Set immediately, while the pager's content binding waits for the posted runnable.
        loadingPager.setErrorText(getString(R.string.contract_data_load_fail));
    }

    /**
     * Chooses the empty-state text and the loader for orderContractType; types 2 and 4 share the
     * preview-failed text because both show a preview that comes before signing.
     */
    private void loadContentForType() {
        switch (orderContractType) {
            case 1:  //预览合同
                emptyTipsView.setText(getString(R.string.no_contract_template));
                loadContractTemplate();
                break;
            case 2:  //确认订单
                emptyTipsView.setText(getString(R.string.preview_failed));
                prepareSignedOrder();
                break;
            case 3:  //确签的合同
                emptyTipsView.setText(getString(R.string.no_contract_content));
                loadSignedContract();
                break;
            case 4:
                emptyTipsView.setText(getString(R.string.preview_failed));
                loadPreviewContract();
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.activity_menu_message_list, menu);
        MenuItem item = menu.getItem(0);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.getItem(0).setTitle(getString(R.string.send_to_email));
        if (emailSendable) {
            showSendEmailMenu();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_all_read:
                checkEmailStatus();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing before the menu exists; emailSendable covers that case when the menu is created
     * later.
     */
    private void showSendEmailMenu() {
        if (optionsMenu != null) {
            optionsMenu.getItem(0).setVisible(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithRefresh();
    }

    /**
     * Reads actionFrom from the intent rather than the field, because the field is only filled for
     * types 2 and 4. Only when the screen was opened from the pay-status action does it post an
     * order detail refresh and open the order screen before finishing.
     */
    private void finishWithRefresh() {
        String actionFrom = getIntent().getStringExtra("bundle_key_intent_action_from");
        if (TextUtils.equals(actionFrom, "com.oblabex.renter.intent.action.paystatus")) {
            EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractMogobaoActivity", true, false, false, null, null));
            OrderNavigator.navigateToOrder(this, "ContractMogobaoActivity", false, 1);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit
                || v.getId() == R.id.btn_two) {
            if (TextUtils.equals(actionFrom, "com.oblabex.renter.intent.action.ordersign")) {
                DialogUtils.showConfirmDialog(activity, getString(R.string.warmth_prompt),
                        getString(R.string.confirm_lease_tip_six), false,
                        getString(R.string.look_again), null,
                        getString(R.string.confirm_commit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                signLease();
                            }
                        }, null, null);
            } else if (TextUtils.equals(actionFrom, "com.oblabex.renter.intent.action.orderdetail")) {
                DialogUtils.showConfirmDialog(activity, getString(R.string.warmth_prompt),
                        getString(R.string.confirm_lease_tip_three), false,
                        getString(R.string.look_again), null,
                        getString(R.string.confirm_no_erro), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                confirmSignedOrderDetail();
                            }
                        }, null, null);
            } else {
                DialogUtils.showConfirmDialog(activity, getString(R.string.warmth_prompt),
                        getString(R.string.confirm_lease_tip_four), false,
                        getString(R.string.look_again), null,
                        getString(R.string.confirm_commit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitSignedOrder();
                            }
                        }, null, null);
            }
        }
    }

    /**
     * The payload is either an ArrayList of ContractVo from a loader or a String message such as a
     * send result or parameter error.
     */
    public void notifyObservers(Object object) {
        observerNotifier.notifyObservers(object);
    }

    /**
     * Listeners, normally the contract fragment, register here to receive contract lists and
     * messages; removeObserver must be called to stop delivery.
     */
    public void addObserver(FragmentDataListener dataListener) {
        observerNotifier.registerObserver(dataListener);
    }

    public void removeObserver(FragmentDataListener dataListener) {
        observerNotifier.unregisterObserver(dataListener);
    }

    /**
     * 加载合同模版
     */
    private void loadContractTemplate() {
        ReqContractTemplate reqContractTemplate = new ReqContractTemplate();
        reqContractTemplate.roomId = roomId;
        // Cancels a template or contract request still in flight so its late response cannot
        // overwrite this one's status.
        if (contractObserver != null && !contractObserver.isDisposed()) {
            contractObserver.dispose();
        }
        contractObserver = new ApiObserver<RespContract>() {
            @Override
            public void handleResponse(RespContract respContract) {
                if (respContract != null) {
                    ArrayList<ContractVo> contractVos = respContract.contractImgs;
                    if (contractVos != null && contractVos.size() > 0) {
                        notifyObservers(contractVos);
                        Handler handler = new Handler();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.showTipDialog(activity, getString(R.string.contract_template_des),
                                        getString(R.string.contract_template_des_detail),
                                        getString(R.string.i_know));
                            }
                        });
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);
                        return;
                    }
                }
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            public void handleError(Throwable e) {
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.EMPTY);
            }

            @Override
            protected void onStart() {
                super.onStart();
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
            }
        };
        ApiClient.create(RoomOrderApi2.class)
                .getContractTemplate(reqContractTemplate)
                .compose(new ConfirmResponseTransformer<RespContract>())
                .subscribe(contractObserver);
    }


    /**
     * 加载签约合同
     */
    private void loadSignedContract() {
        ReqContractInfo reqContractInfo = new ReqContractInfo();
        reqContractInfo.signedOrderId = orderId;
        if (contractObserver != null && !contractObserver.isDisposed()) {
            contractObserver.dispose();
        }
        contractObserver = new ApiObserver<RespContract>() {
            @Override
            public void handleResponse(RespContract respContract) {
                if (respContract != null) {
                    ArrayList<ContractVo> contractVos = respContract.contractImgs;
                    if (respContract.noShowFlag) {
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.EMPTY);
                    } else if (contractVos != null && contractVos.size() > 0) {
                        notifyObservers(contractVos);
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);
                    } else {
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
                    }
                    if (!respContract.noSendEmailFlag) {
                        emailSendable = true;
                        showSendEmailMenu();
                    }
                    return;
                }
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            public void handleError(Throwable e) {
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            protected void onStart() {
                super.onStart();
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
            }
        };
        ApiClient.create(RoomOrderApi2.class)
                .getContractInfo(reqContractInfo)
                .compose(new ConfirmResponseTransformer<RespContract>())
                .subscribe(contractObserver);
    }

    /**
     * 加载签约合同
     */
    private void loadPreviewContract() {
        ReqContractInfo reqContractInfo = new ReqContractInfo();
        if (!TextUtils.isEmpty(orderId)) {
            reqContractInfo.signedOrderId = orderId;
        }
        contractObserver = new ApiObserver<RespContract>() {
            @Override
            public void handleResponse(RespContract respContract) {
                if (respContract != null) {
                    ArrayList<ContractVo> contractVos = respContract.contractImgs;
                    if (contractVos != null && contractVos.size() > 0) {
                        notifyObservers(contractVos);
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);
                        if (mogobaoChannel == 3) {
                            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                            Button viewById = (Button) findViewById(R.id.btn_two);
                            viewById.setText(getString(R.string.agreement_service_submit));
                            viewById.setVisibility(View.VISIBLE);
                            viewById.setOnClickListener(ContractMogobaoActivity.this);

                            // Bottom padding of 60dp keeps the last contract page from being
                            // hidden behind the bottom bar that has just been shown.
                            contentFrameLayout.setPadding(0, 0, 0, (int) DisplayUtil.dp2px(ContractMogobaoActivity.this, 60.0F));
                        } else {
                            viewPagerFragment.submitButton.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.EMPTY);
            }

            @Override
            public void handleError(Throwable e) {
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            protected void onStart() {
                super.onStart();
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
            }
        };
        ApiClient.create(RoomOrderApi2.class)
                .getContractInfo(reqContractInfo)
                .compose(new ConfirmResponseTransformer<RespContract>())
                .subscribe(contractObserver);
    }

    @SuppressLint("StaticFieldLeak")
    private void prepareSignedOrder() {
        loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                addSignedOrderReq = new ReqAddSignedOrder();
                addSignedOrderReq.roomId = roomId;
                // Flag 1 sends orderId as a booking order id, 2 or 3 as a signed order id; any
                // other value sends neither.
                if (signEventFlag == 1) {
                    addSignedOrderReq.bookOrderId = orderId;
                } else if (signEventFlag == 2
                        || signEventFlag == 3) {
                    addSignedOrderReq.signedOrderId = orderId;
                }
                PayTypeVo payTypeVo = new PayTypeVo();
                // Without a price package the request carries an empty PayTypeVo instead of null.
                if (roomPricePackage != null) {
                    payTypeVo.finProdType = roomPricePackage.finProdType;
                    payTypeVo.payTypeId = roomPricePackage.payTypeId;
                }
                addSignedOrderReq.roomPricePackage = payTypeVo;
                addSignedOrderReq.beginDate = checkinTime;

                // A non-empty path is replaced by base64 image data and the matching URL is
                // cleared; an empty path nulls the photo and leaves the URL field as it was.
                if (!TextUtils.isEmpty(frontPhotoPath)) {
                    personalInfo.frontPhoto = BitmapUtil.toBase64(BitmapUtil.decodeFile(frontPhotoPath));
                    personalInfo.frontPhotoURL = null;
                } else {
                    personalInfo.frontPhoto = null;
                }
                if (!TextUtils.isEmpty(backPhotoPath)) {
                    personalInfo.backPhoto = BitmapUtil.toBase64(BitmapUtil.decodeFile(backPhotoPath));
                    personalInfo.backPhotoURL = null;
                } else {
                    personalInfo.backPhoto = null;
                }

                addSignedOrderReq.skipBasicInfo = skipBasicInfo;
                addSignedOrderReq.personalInfo = personalInfo;
                // The extra info block, with its id photo and optional two-parties photo, is
                // attached only when the package's finProdType is "1"; otherwise mogoBaoInfo is
                // left out of the request.
                if (roomPricePackage != null && TextUtils.equals(roomPricePackage.finProdType, "1") && mogoBaoInfo != null) {
                    if (!TextUtils.isEmpty(idPhotoPath)) {
                        mogoBaoInfo.morePersonalInfo.idPhoto = BitmapUtil.toBase64(BitmapUtil.decodeFile(idPhotoPath));
                        mogoBaoInfo.morePersonalInfo.idPhotoURL = null;
                    } else {
                        mogoBaoInfo.morePersonalInfo.idPhoto = null;
                    }
                    // When the two-parties photo is hidden on this screen, both its photo and URL
                    // fields are sent as they were received.
                    if (!hideTwoPartiesPhoto) {
                        if (!TextUtils.isEmpty(twoPartiesPhotoPath)) {
                            mogoBaoInfo.morePersonalInfo.twoPartiesPhoto = BitmapUtil.toBase64(BitmapUtil.decodeFile(twoPartiesPhotoPath));
                            mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl = null;
                        } else {
                            mogoBaoInfo.morePersonalInfo.twoPartiesPhoto = null;
                        }
                    }
                    addSignedOrderReq.mogoBaoInfo = mogoBaoInfo;
                }

                return addSignedOrderReq;
            }

            @Override
            protected void onPostExecute(Object result) {
                if (contractObserver != null && !contractObserver.isDisposed()) {
                    contractObserver.dispose();
                }
                // Unlike the other loaders, this observer does not override onStart, so the
                // LOADING status set at the start of prepareSignedOrder stays until a result
                // arrives.
                contractObserver = new ApiObserver<RespContract>() {

                    @Override
                    public void handleResponse(RespContract respContract) {
                        if (respContract != null) {
                            ArrayList<ContractVo> contractVos = respContract.contractImgs;
                            if (contractVos != null && contractVos.size() > 0) {
                                notifyObservers(contractVos);
                                loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);

                                // With no mogoBaoInfo neither submit control is shown, so the user
                                // can view the preview but not submit it.
                                if (mogoBaoInfo != null) {
                                    if (mogoBaoInfo.loanRenterChannel == 3) {
                                        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                                        Button viewById = (Button) findViewById(R.id.btn_two);
                                        viewById.setText(getString(R.string.agreement_service_submit));
                                        viewById.setVisibility(View.VISIBLE);
                                        viewById.setOnClickListener(ContractMogobaoActivity.this);
                                        contentFrameLayout.setPadding(0, 0, 0,
                                                (int) DisplayUtil.dp2px(ContractMogobaoActivity.this, 60.0F));
                                    } else {
                                        viewPagerFragment.submitButton.setVisibility(View.VISIBLE);
                                    }
                                }
                                return;
                            }
                        }
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.EMPTY);
                    }

                    @Override
                    public void handleError(Throwable e) {
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
                    }
                };
                ApiClient.create(RoomOrderApi2.class)
                        .previewSignedOrderContract(addSignedOrderReq)
                        .compose(new ConfirmResponseTransformer<RespContract>())
                        .subscribe(contractObserver);
            }
        }.execute();
    }

    /**
     * 签约
     */
    private void submitSignedOrder() {
        if (submitObserver != null && !submitObserver.isDisposed()) {
            submitObserver.dispose();
        }
        submitObserver = new ApiObserver<RespBody<Object>>() {

            @Override
            public void handleResponse(RespBody<Object> respBody) {
                // Each value is removed under the same string twice, once as each argument, built
                // from the user id, a label and orderId.
                DisplayUtil.removeValue(ContractMogobaoActivity.this,
                        UserSession.userId + "person_info" + orderId,
                        UserSession.userId + "person_info" + orderId);
                DisplayUtil.removeValue(ContractMogobaoActivity.this,
                        UserSession.userId + "mogobao_info" + orderId,
                        UserSession.userId + "mogobao_info" + orderId);
                DisplayUtil.removeValue(ContractMogobaoActivity.this,
                        UserSession.userId + "signatory_info" + orderId,
                        UserSession.userId + "signatory_info" + orderId);
                OrderNavigator.navigateToOrder(ContractMogobaoActivity.this, "ContractMogobaoActivity", false, -1);
                finish();
            }

            @Override
            public void handleError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onStart() {
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        };
        ApiClient.create(RoomOrderApi2.class)
                .addSignedOrder(addSignedOrderReq)
                .compose(new ResponseTransformer<Object>())
                .subscribe(submitObserver);
    }

    /**
     * Asks whether a mailbox is bound. When whetherByMail is "1" a confirm dialog names the
     * address and leads to sendContractByEmail; any other value opens the bind-email screen. A
     * null response does nothing.
     */
    private void checkEmailStatus() {
        if (emailStatusObserver != null && !emailStatusObserver.isDisposed()) {
            emailStatusObserver.dispose();
        }
        emailStatusObserver = new ApiObserver<RespEmailStatus>() {
            @Override
            public void handleResponse(RespEmailStatus respEmailStatus) {
                if (respEmailStatus != null) {
                    if (TextUtils.equals(respEmailStatus.whetherByMail, "1")) {
                        DialogUtils.showConfirmDialog(activity, getString(R.string.confirm_send_contract),
                                String.format(getString(R.string.send_contract_desc), respEmailStatus.email), false, getString(R.string.cancel), null,
                                getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        sendContractByEmail();
                                    }
                                }, null, null);
                    } else {
                        AccountSafeNavigator.toBindEmail(ContractMogobaoActivity.this);
                    }
                }
            }

            @Override
            public void handleError(Throwable e) {
                hideLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        };
        ApiClient.create(RoomOrderApi2.class).getEmailStatus(new ReqBase())
                .compose(new ConfirmResponseTransformer<RespEmailStatus>())
                .subscribe(emailStatusObserver);
    }

    /**
     * 发送合同至邮箱
     */
    private void sendContractByEmail() {
        ReqOrderDetail reqOrderDetail = new ReqOrderDetail();
        if (!TextUtils.isEmpty(orderId)) {
            reqOrderDetail.orderId = orderId;
        }
        if (sendEmailObserver != null && !sendEmailObserver.isDisposed()) {
            sendEmailObserver.dispose();
        }
        sendEmailObserver = new ApiObserver<RespBody<Object>>() {
            @Override
            public void handleResponse(RespBody<Object> respBody) {
                notifyObservers(getString(R.string.send_success));
            }

            @Override
            public void handleError(Throwable e) {
                hideLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        };
        ApiClient.create(RoomOrderApi2.class)
                .sendContractEmail(reqOrderDetail)
                .compose(new ResponseTransformer<Object>())
                .subscribe(sendEmailObserver);
    }

    /**
     * 签约
     */
    private void signLease() {
        if (orderId != null && personalInfo != null && mogoBaoInfo != null) {
            ReqOrderSign reqOrderSign = new ReqOrderSign();
            reqOrderSign.orderId = orderId;
            reqOrderSign.personalInfo = personalInfo;
            reqOrderSign.mogoBaoInfo = mogoBaoInfo;
            if (signObserver != null && !signObserver.isDisposed()) {
                signObserver.dispose();
            }
            signObserver = new ApiObserver<RespBody<Object>>() {
                @Override
                public void handleResponse(RespBody<Object> respBody) {
                    DisplayUtil.removeValue(ContractMogobaoActivity.this,
                            UserSession.userId + "person_info" + orderId,
                            UserSession.userId + "person_info" + orderId);
                    DisplayUtil.removeValue(ContractMogobaoActivity.this,
                            UserSession.userId + "mogobao_info" + orderId,
                            UserSession.userId + "mogobao_info" + orderId);
                    DisplayUtil.removeValue(ContractMogobaoActivity.this,
                            UserSession.userId + "signatory_info" + orderId,
                            UserSession.userId + "signatory_info" + orderId);
                    EventBus.getDefault().post(new OrderSignRefreshEvent("ContractMogobaoActivity", true, false));
                    EventBus.getDefault().post(new OrderSignRoomRefreshEvent("ContractMogobaoActivity", true, false));
                    DialogUtils.showConfirmDialog(activity, getString(R.string.sign_lease_success),
                            getString(R.string.sign_lease_success_des), false,
                            getString(R.string.back_to_order),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OrderNavigator.navigateToOrder(ContractMogobaoActivity.this, "ContractMogobaoActivity", false, 1);
                                    finish();
                                }
                            }, getString(R.string.go_to_pay),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Before opening payment, the order list, order detail and
                                    // bill list for this order are told to refresh, so those
                                    // screens are current when the user comes back.
                                    EventBus.getDefault().post(new OrderListRefreshEvent("ContractMogobaoActivity", false, false, true, 1));
                                    EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractMogobaoActivity", false, true,
                                            false, null, null));
                                    EventBus.getDefault().post(new BillListRefreshEvent("ContractMogobaoActivity",
                                            false, true, false, 0, orderId));
                                    OrderNavigator.navigateToPay(ContractMogobaoActivity.this,
                                            "ContractMogobaoActivity", null, orderId);
                                    finish();
                                }
                            }, null, null);
                }

                @Override
                public void handleError(Throwable e) {
                    hideLoading();
                }

                @Override
                protected void onStart() {
                    super.onStart();
                    showLoading(true);
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                    hideLoading();
                }
            };
            ApiClient.create(RoomOrderApi2.class)
                    .signOrder(reqOrderSign)
                    .compose(new ResponseTransformer<Object>())
                    .subscribe(signObserver);
        } else {
            notifyObservers(getString(R.string.request_parameter_error));
        }
    }

    /**
     * 确认签约详情
     */
    private void confirmSignedOrderDetail() {
        ReqSignedOrderDetailInfo reqDetail = new ReqSignedOrderDetailInfo();
        reqDetail.signedOrderId = orderId;
        if (signedDetailObserver != null && !signedDetailObserver.isDisposed()) {
            signedDetailObserver.dispose();
        }
        signedDetailObserver = new ApiObserver<RespBody<Object>>() {
            @Override
            public void handleResponse(RespBody<Object> respBody) {
                DialogUtils.showConfirmDialog(activity, getString(R.string.sign_lease_success),
                        getString(R.string.sign_lease_success_des), false,
                        getString(R.string.back_to_order),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OrderNavigator.navigateToOrder(ContractMogobaoActivity.this, "ContractMogobaoActivity", false, 1);
                                finish();
                            }
                        }, getString(R.string.go_to_pay),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new OrderListRefreshEvent("ContractMogobaoActivity", false, false, true, 1));
                                EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractMogobaoActivity", false, true,
                                        false, null, null));
                                EventBus.getDefault().post(new BillListRefreshEvent("ContractMogobaoActivity",
                                        false, true, false, 0, orderId));
                                OrderNavigator.navigateToPay(ContractMogobaoActivity.this,
                                        "ContractMogobaoActivity", null, orderId);

                                finish();
                            }
                        }, null, null);
            }

            @Override
            public void handleError(Throwable e) {
                hideLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        };
        ApiClient.create(RoomOrderApi.class)
                .confirmSignedOrder(reqDetail)
                .compose(new ResponseTransformer<Object>())
                .subscribe(signedDetailObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (submitObserver != null && !submitObserver.isDisposed()) {
            submitObserver.dispose();
        }
        if (emailStatusObserver != null && !emailStatusObserver.isDisposed()) {
            emailStatusObserver.dispose();
        }
        if (sendEmailObserver != null && !sendEmailObserver.isDisposed()) {
            sendEmailObserver.dispose();
        }
        if (contractObserver != null && !contractObserver.isDisposed()) {
            contractObserver.dispose();
        }
        if (signedDetailObserver != null && !signedDetailObserver.isDisposed()) {
            signedDetailObserver.dispose();
        }
        if (signObserver != null && !signObserver.isDisposed()) {
            signObserver.dispose();
        }
    }
}
