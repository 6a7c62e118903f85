/*
 * Shows a rental contract as images in a pager fragment, in one of four modes chosen by an int
 * intent extra: template (1), signing preview (2), order contract (3) and contract preview (4).
 * onCreate reads the extras that mode needs and adds the fragment. It then posts a runnable that
 * binds the fragment's views and starts the matching Rx request through showEmptyStateByType. Each
 * request's subscriber is kept in a field so a repeat call or onDestroy can cancel it, and its
 * callback sets the shared loadingPager state and reveals the submit control. Pressing submit
 * opens a confirmation dialog that leads to one of three server calls, chosen by actionFrom. Mode
 * 2 builds the addSignedOrder request that submitSign later posts again.
 */
package com.oblabex.renter.component.activity.contract;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.api.order.OrderApi;
import com.oblabex.renter.api.order.SignedOrderApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.component.activity.ContractCallback;
import com.oblabex.renter.component.activity.DataObservable;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.net.rx.DataTransformer;
import com.oblabex.renter.net.rx.ProgressSubscriber;
import com.oblabex.renter.net.rx.ResponseTransformer;
import com.oblabex.renter.util.BitmapFileUtils;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.event.OrderListRefreshEvent;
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
import com.oblabex.renter.widget.LoadingPager;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 租房合同页面
 */
public class ContractMogobaoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept so the email item can be revealed later, when the contract response arrives after the
     * menu was created.
     */
    private Menu optionsMenu;

    /**
     * Set only by loadContractInfo when the response allows email; onCreateOptionsMenu reads it,
     * so a response that arrives before the menu exists still leads to the item being shown.
     */
    private boolean canSendEmail;  //发送邮箱状态
    ContractViewPagerFragment viewPagerFragment;
    private FrameLayout viewPagerLayout;
    /**
     * Registry of ContractCallback observers; notifyObservers forwards one payload to every
     * registered observer.
     */
    private DataObservable<Object> observers = new DataObservable<>();
    /**
     * Defaults to 1 when the extra is missing; the same value picks which extras onCreate reads
     * and which load showEmptyStateByType starts.
     */
    private int contractType;  //1.合同模板 2.签约预览 3.订单合同 4.合同预览
    private String roomId;
    private String orderId;
    private String orderType;
    private TextView emptyTipsView;
    private String actionFrom;
    /**
     * Each subscriber field holds the latest request of its kind, so starting it again cancels the
     * earlier one and onDestroy can unsubscribe whatever is still running.
     */
    private ApiSubscriber<RespBody<Object>> signSubscriber;
    private ApiSubscriber<RespEmailStatus> emailStatusSubscriber;

    private String contractId;
    private ApiSubscriber<RespBody<Object>> sendContractSubscriber;
    private ApiSubscriber<RespContract> contractSubscriber;
    private ApiSubscriber<RespBody<Object>> signedDetailSubscriber;
    /**
     * Sent to the server as the string "yes" or "no"; it becomes "yes" only when the
     * personal-info-changed extra equals "no".
     */
    private String skipBasicInfo = "no";
    boolean hideTwoPartiesPhoto;
    /**
     * Taken from mogoBaoInfo.loanRenterChannel when that object exists, otherwise from an extra
     * that defaults to 1; a value of 3 makes the preview use the bottom-bar button instead of the
     * fragment's submit button.
     */
    private int channel;
    /**
     * Built on a background thread by submitSignedOrder (mode 2 only) and posted again unchanged
     * by submitSign, so submitSign depends on the preview having been built first.
     */
    ReqAddSignedOrder addSignedOrder;
    /**
     * Starts at 1, but mode 2 reads it with a default of 0; 1 puts orderId into bookOrderId, 2 or
     * 3 into signedOrderId, and any other value leaves both ids unset.
     */
    private int signEventFlag = 1;
    /**
     * Read from the intent in mode 4 only; nothing shown here reads it afterwards.
     */
    private int previewType;
    private String checkinTime;

    /**
     * Local file paths copied out of the intent objects, because submitSignedOrder overwrites the
     * same object fields with encoded image data; keeping the paths separately lets each build
     * re-read the files.
     */
    private String frontPhotoPath = null;
    private String backPhotoPath = null;
    private String idPhotoPath = null;
    private String twoPartiesPhotoPath = null;

    private PersonalInfoVo personalInfo;
    private RoomPricePackage pricePackage;
    private MogoBaoInfoVo mogoBaoInfo;

    /**
     * Reads the extras, picks the channel and adds the pager fragment. View binding and loading
     * are deferred until the fragment's views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract);

        if (getIntent() != null) {
            contractType = getIntent().getIntExtra("bundle_key_intent_order_contract", 1);
            hideTwoPartiesPhoto = getIntent().getBooleanExtra("bundle_key_intent_mogobao_hide_two_parties_photo_flag", false);

            // Mode 2 needs the full signing state (room, order, price package, check-in date,
            // personal and MogoBao info); modes 1, 3 and 4 need only ids and a few flags.
            switch (contractType) {
                case 1:
                    roomId = getIntent().getStringExtra("bundle_key_room_id");
                    break;
                case 2:
                    actionFrom = getIntent().getStringExtra("bundle_key_intent_action_from");
                    roomId = getIntent().getStringExtra("bundle_key_room_id");
                    orderId = getIntent().getStringExtra("bundle_key_order_id");
                    signEventFlag = getIntent().getIntExtra("bundle_key_intent_sign_event_flag", 0);
                    pricePackage = (RoomPricePackage) getIntent().getSerializableExtra("bundle_key_intent_room_price_package");
                    checkinTime = getIntent().getStringExtra("bundle_key_intent_checkin_time");
                    mogoBaoInfo = (MogoBaoInfoVo) getIntent().getSerializableExtra("bundle_key_intent_mogobao_info");
                    personalInfo = (PersonalInfoVo) getIntent().getSerializableExtra("bundle_key_intent_personal_info");
                    String personalInfoChangeFlag = getIntent().getStringExtra("bundle_key_intent_is_personal_info_changed");
                    // TextUtils.equals handles null, so a missing extra leaves skipBasicInfo at
                    // "no".
                    if (TextUtils.equals(personalInfoChangeFlag, "no")) {
                        skipBasicInfo = "yes";
                    } else {
                        skipBasicInfo = "no";
                    }

                    // Captures the photo references before submitSignedOrder replaces these fields
                    // with encoded data.
                    frontPhotoPath = personalInfo.frontPhoto;
                    backPhotoPath = personalInfo.backPhoto;
                    idPhotoPath = mogoBaoInfo.morePersonalInfo.idPhoto;
                    twoPartiesPhotoPath = mogoBaoInfo.morePersonalInfo.twoPartiesPhoto;
                    break;
                case 3:
                    orderId = getIntent().getStringExtra("bundle_key_order_id");
                    break;
                case 4:
                    orderId = getIntent().getStringExtra("bundle_key_order_id");
                    orderType = getIntent().getStringExtra("bundle_key_order_type");
                    previewType = getIntent().getIntExtra("bundle_key_contract_preview_type", 0);
                    actionFrom = getIntent().getStringExtra("bundle_key_intent_action_from");
                    break;
            }
        }

        // In mode 2 the channel comes from the MogoBao info passed in; the other modes read it
        // from its own extra.
        if (mogoBaoInfo != null) {
            channel = mogoBaoInfo.loanRenterChannel;
        } else {
            channel = getIntent().getIntExtra("bundle_key_intent_mogobao_channel", 1);
        }

        // The fragment gets the channel so its own layout can depend on it; it is tagged
        // "contract" in the R.id.layout_view container.
        viewPagerFragment = ContractViewPagerFragment.newInstance(channel);
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.add(R.id.layout_view, viewPagerFragment, "contract");
        // commit only schedules the transaction, so the fragment's toolbar and submitButton are
        // not usable on the next line yet.
        trans.commit();

        // The runnable is queued on the main looper behind the scheduled commit, so by the time it
        // runs the fragment views that are read below exist.
        new Handler().post(new Runnable() {
            @Override
            public void run() {

                //等待 Fragment 添加完成后再绑定其视图
                loadingPager.setContentView(findViewById(R.id.layout_content));

                viewPagerLayout = (FrameLayout) findViewById(R.id.layout_view);
                emptyTipsView = (TextView) loadingPager.getEmptyView().findViewById(R.id.tv_empty_tips);
                // The fragment's toolbar becomes the activity toolbar, and its navigation click
                // goes through exitPage, the same exit path as the back key.
                addToolbarAction("", viewPagerFragment.toolbar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitPage();
                    }
                });

                // The fragment's submit button shares onClick with the bottom-bar btn_one that the
                // channel-3 previews reveal.
                viewPagerFragment.submitButton.setOnClickListener(ContractMogobaoActivity.this);

                // Starting the load here, inside the runnable, guarantees emptyTipsView is bound
                // before any callback can show the empty page.
                showEmptyStateByType();

                //一开始加载, 后面异常了再设置为错误页面
                loadingPager.setState(LoadingPager.LoadingState.LOADING);

            }
        });

        // Set synchronously, so the failure message is in place before the posted runnable starts
        // any request.
        loadingPager.setErrorText("合同数据加载失败，请稍后重试");
    }

    /**
     * Puts the mode-specific empty-page message in place, then starts the load for that mode; a
     * contractType outside 1–4 starts nothing and the page stays on LOADING.
     */
    private void showEmptyStateByType() {

        switch (contractType) {
            case 1:
                emptyTipsView.setText("对不起! 暂无合同模版,如需查看,请您与客服联系。");
                loadTemplateContract();
                break;

            case 2:
                emptyTipsView.setText("对不起! 预览失败,请您尽快与客服联系。");
                submitSignedOrder();
                break;

            case 3:
                emptyTipsView.setText("对不起! 暂无合同内容,如需查看,请您与客服联系。");
                loadContractInfo();
                break;

            case 4:
                emptyTipsView.setText("对不起! 预览失败,请您尽快与客服联系。");
                loadContractPreview();
                break;
        }

    }


    /**
     * Item 0 of the reused menu resource is moved into the overflow and retitled "send to email";
     * it is made visible only when canSendEmail is already true, otherwise showSendEmailMenu does
     * it later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_menu_message_list, menu);
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.getItem(0).setTitle("发送至邮箱");

        if (canSendEmail) {
            showSendEmailMenu();
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The action_all_read id belongs to the reused menu resource; here it stands for sending
        // the contract by email, which starts with an email-status check.
        switch (id) {
            //发送合同至邮箱
            case R.id.action_all_read:
                requestEmailStatus();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * optionsMenu is null until onCreateOptionsMenu runs; in that case canSendEmail carries the
     * request over and the item is shown at menu creation.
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
        // Also runs exitPage, so the back key posts the same refresh event and navigation as the
        // toolbar arrow for the pay-status entry.
        super.onBackPressed();
        exitPage();
    }

    /**
     * Reads the intent extra directly rather than the actionFrom field, which is set only in modes
     * 2 and 4. Only for the pay-status action it posts an order-detail refresh and navigates back;
     * finish() runs in every case.
     */
    private void exitPage() {

        String action = getIntent().getStringExtra("bundle_key_intent_action_from");
        if (TextUtils.equals(action, "com.oblabex.renter.intent.action.paystatus")) {
            EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractMogobaoActivity", true, false, false, null, null));
            OrderNavigator.navigateBack(this, "ContractMogobaoActivity", 1);
        }

        finish();
    }

    /**
     * Both the fragment's submit button and btn_one arrive here. actionFrom picks the flow:
     * "ordersign" confirms and calls signOrder, "orderdetail" confirms and calls
     * showSignedOrderDialog, and anything else, including null, confirms and calls submitSign.
     * Each dialog offers "look again" as the negative button.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit || v.getId() == R.id.btn_one) {

            if (TextUtils.equals(actionFrom, "com.oblabex.renter.intent.action.ordersign")) {
                showDialog("温馨提示", "确认后，系统将根据租约为您生成租金等账单，您可立即支付并完成签约。", false, "再看一遍", null, "确认提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        signOrder();
                    }
                }, null, null);
            } else if (TextUtils.equals(actionFrom, "com.oblabex.renter.intent.action.orderdetail")) {
                showDialog("温馨提示", "确认租约无误？\n确认后，我们将根据租约为您生成租金等账单，您可立享在线交租。", false, "再看一遍", null, "确认无误", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showSignedOrderDialog();
                    }
                }, null, null);
            } else {

                showDialog("温馨提示", "确定提交后，系统将立即通知房东审核租约相关信息，请耐心等待。", false, "再看一遍", null, "确认提交", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submitSign();
                    }
                }, null, null);

            }
        }
    }


    /**
     * Lets the pager fragment or other ContractCallback holders exchange payloads through the
     * activity's observer registry.
     */
    public void notifyObservers(Object payload) {
        observers.notifyObservers(payload);
    }

    public void addObserver(ContractCallback contractViewPagerFragment) {
        observers.registerObserver(contractViewPagerFragment);
    }

    public void removeObserver(ContractCallback contractViewPagerFragment) {
        observers.unregisterObserver(contractViewPagerFragment);
    }

    /**
     * Mode 1: fetches the template for roomId. A failed request shows the empty page, a response
     * with at least one image shows the images plus an explanation dialog, and a null or
     * image-less response shows the error page.
     */
    private void loadTemplateContract() {

        ReqContractTemplate reqContractTemplate = new ReqContractTemplate();
        reqContractTemplate.roomId = roomId;

        // Cancels any contract request still running so an older response cannot overwrite the
        // page.
        if (contractSubscriber != null && !contractSubscriber.isUnsubscribed()) {
            contractSubscriber.unsubscribe();
        }
        contractSubscriber = new ApiSubscriber<RespContract>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                loadingPager.setState(LoadingPager.LoadingState.LOADING);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setState(LoadingPager.LoadingState.EMPTY);
            }

            @Override
            public void onSuccess(RespContract model) {
                if (model != null) {

                    ArrayList<ContractVo> templateItems = model.contractImgs;

                    if (templateItems != null && templateItems.size() > 0) {
                        showContractImages(templateItems);

                        // Posting the dialog lets this callback finish and the pager switch to
                        // SUCCESS before the "template notice" dialog appears over the images.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog("模板说明", "合同模板仅展示电子合同的格式以及相关既定协议内容。", "我知道了");
                            }
                        });
                        loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
                        return;
                    }
                }

                loadingPager.setState(LoadingPager.LoadingState.ERROR);
            }
        };

        getOrderApi().getContractTemplate(reqContractTemplate)
                .compose(new DataTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contractSubscriber);

    }

    /**
     * Mode 3: fetches the contract for orderId as signedOrderId. noShowFlag wins over any images
     * and gives the empty page; otherwise images give SUCCESS and none gives ERROR.
     */
    private void loadContractInfo() {
        ReqContractInfo contractInfo = new ReqContractInfo();
        contractInfo.signedOrderId = orderId;

        if (contractSubscriber != null && !contractSubscriber.isUnsubscribed()) {
            contractSubscriber.unsubscribe();
        }

        contractSubscriber = new ApiSubscriber<RespContract>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();

                loadingPager.setState(LoadingPager.LoadingState.LOADING);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setState(LoadingPager.LoadingState.ERROR);
            }

            @Override
            public void onSuccess(RespContract contract) {

                if (contract != null) {

                    ArrayList<ContractVo> contractImgs = contract.contractImgs;
                    if (contract.noShowFlag) {
                        loadingPager.setState(LoadingPager.LoadingState.EMPTY);
                    } else if (contractImgs != null && contractImgs.size() > 0) {

                        showContractImages(contractImgs);
                        loadingPager.setState(LoadingPager.LoadingState.SUCCESS);
                    } else {
                        loadingPager.setState(LoadingPager.LoadingState.ERROR);
                    }

                    // Evaluated apart from the display outcome, so the email item can be enabled
                    // even when the page shows empty or error.
                    if (!contract.noSendEmailFlag) {
                        canSendEmail = true;
                        showSendEmailMenu();
                    }

                    return;
                }

                loadingPager.setState(LoadingPager.LoadingState.ERROR);

            }
        };

        getOrderApi().getContractInfo(contractInfo)
                .compose(new DataTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contractSubscriber);
    }

    /**
     * Mode 4: sends only the ids that are non-empty. A response with images shows them and reveals
     * one submit control; a failed request shows the error page, and a null or image-less response
     * shows the empty page.
     */
    private void loadContractPreview() {
        ReqContractInfo contractInfo = new ReqContractInfo();
        if (!TextUtils.isEmpty(orderId)) {
            contractInfo.signedOrderId = orderId;
        }
        if (!TextUtils.isEmpty(contractId)) {
            contractInfo.contractId = contractId;
        }

        contractSubscriber = new ApiSubscriber<RespContract>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();

                loadingPager.setState(LoadingPager.LoadingState.LOADING);
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setState(LoadingPager.LoadingState.ERROR);
            }

            @Override
            public void onSuccess(RespContract contract) {

                if (contract != null) {

                    ArrayList<ContractVo> contractImgs = contract.contractImgs;
                    if (contractImgs != null && contractImgs.size() > 0) {

                        showContractImages(contractImgs);
                        loadingPager.setState(LoadingPager.LoadingState.SUCCESS);

                        // Channel 3 uses the bottom bar with btn_one labelled "agree to the
                        // instalment service agreement and submit"; other channels just show the
                        // fragment's own submit button.
                        if (channel == 3) {
                            findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                            Button button = (Button) findViewById(R.id.btn_one);
                            button.setText("同意分期服务协议并提交");
                            button.setVisibility(View.VISIBLE);
                            button.setOnClickListener(ContractMogobaoActivity.this);

                            // Adds 60dp of bottom padding, converted to pixels, so the pager's
                            // last content is not covered by the bar just shown.
                            viewPagerLayout.setPadding(0, 0, 0, CommonUtils.dip2px(ContractMogobaoActivity.this, 60.0F));
                        } else {
                            viewPagerFragment.submitButton.setVisibility(View.VISIBLE);
                        }

                        return;
                    }
                }

                loadingPager.setState(LoadingPager.LoadingState.EMPTY);

            }
        };

        getOrderApi().getContractInfo(contractInfo)
                .compose(new DataTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contractSubscriber);
    }

    /**
     * Mode 2: builds the sign request on a background thread, because the photos are loaded from
     * files and encoded there. It then posts the request on the main thread and shows the returned
     * contract images.
     */
    private void submitSignedOrder() {

        loadingPager.setState(LoadingPager.LoadingState.LOADING);
        new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objects) {

                // Stored in the field because submitSign later posts this same object.
                addSignedOrder = new ReqAddSignedOrder();
                addSignedOrder.roomId = roomId;

                // With signEventFlag 1 the order id is sent as a booking order; with 2 or 3 it is
                // sent as an existing signed order.
                if (signEventFlag == 1) {
                    addSignedOrder.bookOrderId = orderId;
                } else if (signEventFlag == 2 || signEventFlag == 3) {
                    addSignedOrder.signedOrderId = orderId;
                }

                // A PayTypeVo is always attached; without a price package its fields stay unset.
                PayTypeVo payTypeVo = new PayTypeVo();
                if (pricePackage != null) {
                    payTypeVo.finProdType = pricePackage.finProdType;
                    payTypeVo.payTypeId = pricePackage.payTypeId;
                }
                addSignedOrder.roomPricePackage = payTypeVo;
                addSignedOrder.beginDate = checkinTime;

                // Each photo with a path is replaced by its encoded image and its URL field is
                // nulled, so only the inline data is sent; with no path the photo field is set to
                // null.
                if (!TextUtils.isEmpty(frontPhotoPath)) {
                    personalInfo.frontPhoto = BitmapFileUtils.encodeImage(BitmapFileUtils.loadImage(frontPhotoPath));
                    personalInfo.frontPhotoURL = null;
                } else {
                    personalInfo.frontPhoto = null;
                }
                if (!TextUtils.isEmpty(backPhotoPath)) {
                    personalInfo.backPhoto = BitmapFileUtils.encodeImage(BitmapFileUtils.loadImage(backPhotoPath));
                    personalInfo.backPhotoURL = null;
                } else {
                    personalInfo.backPhoto = null;
                }

                addSignedOrder.skipBasicInfo = skipBasicInfo;
                addSignedOrder.personalInfo = personalInfo;

                // MogoBao info, with its id photo and optional two-party photo, is attached only
                // for finProdType "1"; otherwise the request carries none.
                if (pricePackage != null && TextUtils.equals(pricePackage.finProdType, "1") && mogoBaoInfo != null) {

                    if (!TextUtils.isEmpty(idPhotoPath)) {
                        mogoBaoInfo.morePersonalInfo.idPhoto = BitmapFileUtils.encodeImage(BitmapFileUtils.loadImage(idPhotoPath));
                        mogoBaoInfo.morePersonalInfo.idPhotoURL = null;
                    } else {
                        mogoBaoInfo.morePersonalInfo.idPhoto = null;
                    }

                    // When hideTwoPartiesPhoto is true the two-party photo fields are left exactly
                    // as they came from the intent.
                    if (!hideTwoPartiesPhoto) {
                        if (!TextUtils.isEmpty(twoPartiesPhotoPath)) {
                            mogoBaoInfo.morePersonalInfo.twoPartiesPhoto = BitmapFileUtils.encodeImage(BitmapFileUtils.loadImage(twoPartiesPhotoPath));
                            mogoBaoInfo.morePersonalInfo.twoPartiesPhotoUrl = null;
                        } else {
                            mogoBaoInfo.morePersonalInfo.twoPartiesPhoto = null;
                        }
                    }

                    addSignedOrder.mogoBaoInfo = mogoBaoInfo;
                }

                return addSignedOrder;
            }

            // Runs on the main thread, so the subscriber can be replaced and the request issued
            // from here.
            @Override
            protected void onPostExecute(Object o) {

                if (contractSubscriber != null && !contractSubscriber.isUnsubscribed()) {
                    contractSubscriber.unsubscribe();
                }

                contractSubscriber = new ApiSubscriber<RespContract>() {

                    @Override
                    public void onFinish() {

                    }

                    // Unlike the success path, a failed request shows the error page rather than
                    // the empty page.
                    @Override
                    public void onFailure(Throwable e) {
                        loadingPager.setState(LoadingPager.LoadingState.ERROR);
                    }

                    @Override
                    public void onSuccess(final RespContract contract) {
                        if (contract != null) {

                            ArrayList<ContractVo> contractImgs = contract.contractImgs;
                            if (contractImgs != null && contractImgs.size() > 0) {

                                showContractImages(contractImgs);
                                loadingPager.setState(LoadingPager.LoadingState.SUCCESS);

                                // The submit control is revealed only when mogoBaoInfo exists,
                                // using its loanRenterChannel, which is the same value copied into
                                // channel in onCreate.
                                if (mogoBaoInfo != null) {

                                    if (mogoBaoInfo.loanRenterChannel == 3) {
                                        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
                                        Button button = (Button) findViewById(R.id.btn_one);
                                        button.setText("同意分期服务协议并提交");
                                        button.setVisibility(View.VISIBLE);
                                        button.setOnClickListener(ContractMogobaoActivity.this);

                                        viewPagerLayout.setPadding(0, 0, 0, CommonUtils.dip2px(ContractMogobaoActivity.this, 60.0F));
                                    } else {
                                        viewPagerFragment.submitButton.setVisibility(View.VISIBLE);
                                    }

                                }

                                return;
                            }
                        }

                        loadingPager.setState(LoadingPager.LoadingState.EMPTY);
                    }
                };

                getOrderApi().addSignedOrder(addSignedOrder)
                        .compose(new DataTransformer())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(contractSubscriber);
            }
        }.execute();
    }

    /**
     * Posts addSignedOrder, built by submitSignedOrder, for landlord review. On success it deletes
     * three cached drafts keyed by user id, a tag and the order id, navigates back with -1 and
     * finishes. For example, userId "u1" and orderId "o9" give the key "u1person_infoo9". Failure
     * only hides the progress.
     */
    private void submitSign() {

        if (signSubscriber != null && !signSubscriber.isUnsubscribed()) {
            signSubscriber.unsubscribe();
        }

        signSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onStart() {
                showProgress(true);
            }

            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
            }

            @Override
            public void onSuccess(RespBody<Object> model) {
                CommonUtils.removeCache(ContractMogobaoActivity.this, UserSession.userId + "person_info" + orderId, UserSession.userId + "person_info" + orderId);
                CommonUtils.removeCache(ContractMogobaoActivity.this, UserSession.userId + "mogobao_info" + orderId, UserSession.userId + "mogobao_info" + orderId);
                CommonUtils.removeCache(ContractMogobaoActivity.this, UserSession.userId + "signatory_info" + orderId, UserSession.userId + "signatory_info" + orderId);
                OrderNavigator.navigateBack(ContractMogobaoActivity.this, "ContractMogobaoActivity", -1);
                finish();
            }
        };

        OrderApi opiApi = ServiceFactory.create(OrderApi.class);
        opiApi.submitSignedOrder(addSignedOrder)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signSubscriber);
    }

    /**
     * Asks the server whether an email is bound. whetherByMail "1" opens a confirm dialog naming
     * that address, which then sends the contract; any other value opens the bind-email screen
     * through its intent action, and a null response does nothing.
     */
    private void requestEmailStatus() {
        if (emailStatusSubscriber != null && !emailStatusSubscriber.isUnsubscribed()) {
            emailStatusSubscriber.unsubscribe();
        }
        emailStatusSubscriber = new ApiSubscriber<RespEmailStatus>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                showProgress(true);
            }

            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
            }

            @Override
            public void onSuccess(RespEmailStatus model) {
                if (model != null) {
                    if (TextUtils.equals(model.whetherByMail, "1")) {
                        showDialog("确定发送合同", "合同将发送至" + model.email + "，合同中包含您的重要信息，请谨慎操作", false, "取消", null, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendContractEmail();
                            }
                        }, null, null);
                    } else {
                        Intent intent = new Intent("com.oblabex.renter.intent.action.bindingemail");
                        startActivity(intent);
                    }
                }
            }
        };

        getOrderApi().getEmailStatus(new ReqBase())
                .compose(new DataTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(emailStatusSubscriber);
    }

    /**
     * Sends the contract for orderId to the bound email and shows a "sent" toast on success;
     * failure only hides the progress.
     */
    private void sendContractEmail() {
        ReqOrderDetail reqOrderDetail = new ReqOrderDetail();
        reqOrderDetail.orderId = orderId;

        if (sendContractSubscriber != null && !sendContractSubscriber.isUnsubscribed()) {
            sendContractSubscriber.unsubscribe();
        }
        sendContractSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();

                showProgress(true);
            }

            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
            }

            @Override
            public void onSuccess(RespBody<Object> model) {
                showToast("发送成功");
            }
        };

        getOrderApi().sendContract(reqOrderDetail)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sendContractSubscriber);
    }

    /**
     * Used by the "ordersign" flow. It needs orderId, personalInfo and mogoBaoInfo, and onCreate
     * fills the last two only in mode 2; otherwise it shows a "missing parameters" toast and sends
     * nothing.
     */
    private void signOrder() {
        if (orderId == null || personalInfo == null || mogoBaoInfo == null) {
            showToast("参数不全");
            return;
        }

        ReqOrderSign orderSign = new ReqOrderSign();
        orderSign.orderId = orderId;
        orderSign.personalInfo = personalInfo;
        orderSign.mogoBaoInfo = mogoBaoInfo;

        getOrderApi().signOrder(orderSign)
                .compose(new DataTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber(this, new ProgressSubscriber.ApiCallback<Object>() {


                    // On success clears the same three cached drafts as submitSign and posts two
                    // sign-refresh events. It then lets the user go back to the order or go pay.
                    @Override
                    public void onNext(Object model) {
                        CommonUtils.removeCache(ContractMogobaoActivity.this, UserSession.userId + "person_info" + orderId, UserSession.userId + "person_info" + orderId);
                        CommonUtils.removeCache(ContractMogobaoActivity.this, UserSession.userId + "mogobao_info" + orderId, UserSession.userId + "mogobao_info" + orderId);
                        CommonUtils.removeCache(ContractMogobaoActivity.this, UserSession.userId + "signatory_info" + orderId, UserSession.userId + "signatory_info" + orderId);

                        EventBus.getDefault().post(new OrderSignRefreshEvent("ContractMogobaoActivity", true, false));
                        EventBus.getDefault().post(new OrderSignRoomRefreshEvent("ContractMogobaoActivity", true, false));

                        showDialog(getString(R.string.dialog_title_confirm_sign_room), getString(R.string.dialog_content_confirm_sign_room), false, getString(R.string.dialog_button_text_back_order),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        OrderNavigator.navigateBack(ContractMogobaoActivity.this, "ContractMogobaoActivity", 1);
                                        finish();
                                    }
                                }, getString(R.string.dialog_button_text_go_pay), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // "Go pay" refreshes the order list and order detail
                                        // first, then opens the detail page for this orderId and
                                        // closes the contract page.
                                        EventBus.getDefault().post(new OrderListRefreshEvent("ContractMogobaoActivity", false, true, "1"));
                                        EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractMogobaoActivity", false, true, false, null, null));
                                        OrderNavigator.navigateToOrderDetail(ContractMogobaoActivity.this, "ContractMogobaoActivity", OrderNavigator.ORDER_DETAIL_PAGE, null, orderId);
                                        finish();
                                    }
                                }, null, null);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }));
    }

    /**
     * Used by the "orderdetail" flow. It confirms the signed order through SignedOrderApi and then
     * shows the same back-or-pay dialog as signOrder, without clearing caches or posting sign
     * events.
     */
    private void showSignedOrderDialog() {
        ReqSignedOrderDetailInfo reqSignedOrderDetailInfo = new ReqSignedOrderDetailInfo();
        reqSignedOrderDetailInfo.signedOrderId = orderId;

        if (signedDetailSubscriber != null && !signedDetailSubscriber.isUnsubscribed()) {
            signedDetailSubscriber.unsubscribe();
        }
        signedDetailSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();

                showProgress(true);
            }

            @Override
            public void onFinish() {
                hideProgress();
            }

            @Override
            public void onFailure(Throwable e) {
                hideProgress();
            }

            @Override
            public void onSuccess(RespBody<Object> model) {
                showDialog(getString(R.string.dialog_title_confirm_sign_room), getString(R.string.dialog_content_confirm_sign_room), false, getString(R.string.dialog_button_text_back_order),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                OrderNavigator.navigateBack(ContractMogobaoActivity.this, "ContractMogobaoActivity", 1);
                                finish();
                            }
                        }, getString(R.string.dialog_button_text_go_pay), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EventBus.getDefault().post(new OrderListRefreshEvent("ContractMogobaoActivity", false, true, "1"));
                                EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractMogobaoActivity", false, true, false, null, null));
                                OrderNavigator.navigateToOrderDetail(ContractMogobaoActivity.this, "ContractMogobaoActivity", OrderNavigator.ORDER_DETAIL_PAGE, null, orderId);
                                finish();
                            }
                        }, null, null);
            }
        };

        ServiceFactory.create(SignedOrderApi.class).confirmSignedOrder(reqSignedOrderDetailInfo)
                .compose(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(signedDetailSubscriber);
    }

    /**
     * Created on first use by getOrderApi and reused for the activity's later requests.
     */
    private OrderApi orderApi;

    private OrderApi getOrderApi() {
        if (orderApi == null) {
            orderApi = ServiceFactory.create(OrderApi.class);
        }

        return orderApi;
    }

    /**
     * Cancels all five tracked subscribers so no response arrives after the activity is destroyed
     * and touches its views.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (signSubscriber != null && !signSubscriber.isUnsubscribed()) {
            signSubscriber.unsubscribe();
        }

        if (emailStatusSubscriber != null && !emailStatusSubscriber.isUnsubscribed()) {
            emailStatusSubscriber.unsubscribe();
        }

        if (sendContractSubscriber != null && !sendContractSubscriber.isUnsubscribed()) {
            sendContractSubscriber.unsubscribe();
        }

        if (contractSubscriber != null && !contractSubscriber.isUnsubscribed()) {
            contractSubscriber.unsubscribe();
        }

        if (signedDetailSubscriber != null && !signedDetailSubscriber.isUnsubscribed()) {
            signedDetailSubscriber.unsubscribe();
        }

    }
}
