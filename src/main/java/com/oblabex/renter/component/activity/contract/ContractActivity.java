/*
 * Shows a rental contract in a WebView and lets the tenant sign or confirm it. onCreate reads an
 * integer mode and the extras for that mode from the launching Intent. initViews then sets the
 * toolbar, the empty-state text and the WebView, and loadContent sends one of four requests whose
 * response loads contract image URLs and picks which confirm controls appear. A confirm tap
 * branches on the mode again: modes other than 4 send the signed-order request built for the
 * preview, while mode 4 goes to contract-change, renewal or signed-order confirmation by preview
 * type. Each request's subscriber is kept in a field so onDestroy can unsubscribe it.
 */
package com.oblabex.renter.component.activity.contract;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.a.k.OrderApi;
import com.oblabex.renter.a.k.SignedOrderApi;
import com.oblabex.renter.a.n.TransformRenterApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.g.c.ApiSubscriber;
import com.oblabex.renter.g.c.ResponseTransformer;
import com.oblabex.renter.g.c.ResponseTransformer2;
import com.oblabex.renter.g.ServiceFactory;
import com.oblabex.renter.j.BitmapFileUtils;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.j.ContractChecker;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.j.ResultCallback;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.ReqBase;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.event.OrderListRefreshEvent;
import com.oblabex.renter.model.event.OrderSignRefreshEvent;
import com.oblabex.renter.model.event.OrderSignRoomRefreshEvent;
import com.oblabex.renter.model.roomorder.ContractVo;
import com.oblabex.renter.model.roomorder.PayTypeVo;
import com.oblabex.renter.model.roomorder.PersonalInfoVo;
import com.oblabex.renter.model.roomorder.ReqAddSignedOrder;
import com.oblabex.renter.model.roomorder.ReqContractInfo;
import com.oblabex.renter.model.roomorder.ReqContractTemplate;
import com.oblabex.renter.model.roomorder.ReqOrderDetail;
import com.oblabex.renter.model.roomorder.ReqSignedOrderDetailInfo;
import com.oblabex.renter.model.roomorder.Resp.OrderDetailNewVo;
import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;
import com.oblabex.renter.model.roomorder.RespContract;
import com.oblabex.renter.model.roomorder.RespEmailStatus;
import com.oblabex.renter.model.transformrenter.ReqTransFormRenter;
import com.oblabex.renter.widget.CancelableRadioButton;
import com.oblabex.renter.widget.LoadingPager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity for one contract screen whose behaviour depends on contractType and, for mode 4, on
 * previewType. It also handles clicks on the confirm buttons, the agreement check box and the
 * protocol link.
 */
public class ContractActivity extends BaseActivity implements View.OnClickListener {
    private WebView contractWebView;
    private TextView protocolTextView;
    private CancelableRadioButton agreeCheckBox;
    private Button confirmButton;
    private Button noProtocolConfirmButton;
    private LinearLayout protocolLayout;
    private LinearLayout bottomLayout;
    /**
     * Mode read from the Intent, defaulting to 1. The comment in loadContent gives its meaning;
     * values outside 1 to 4 load nothing and set no toolbar.
     */
    private int contractType;
    /**
     * Only read when contractType is 4: 1 confirms a changed contract, 2 a renewal, 3 a signed
     * order's details. Any other value makes the confirm button do nothing.
     */
    private int previewType;
    private String orderId;
    private String checkinDate;
    private String roomId;
    private String contractId;
    private PersonalInfoVo personalInfo;
    /**
     * Sent as-is in the signed-order request. It is "yes" only when the Intent says the personal
     * info was not changed.
     */
    private String skipBasicInfo = "no";
    private Toolbar toolbar;
    private RoomPricePackage roomPricePackage;
    private TextView tvEmptyTips;
    /**
     * Chooses which id field of the signed-order request receives orderId. It starts at 1, but
     * mode 2 overwrites it with the Intent extra, whose default is 0.
     */
    private int signEventFlag = 1;
    /**
     * Remembers that the server allows emailing, because the contract response and
     * onCreateOptionsMenu can arrive in either order. Whichever comes second shows the menu item.
     */
    private boolean canSendEmail;
    /**
     * Null until onCreateOptionsMenu runs; showSendEmailMenuItem checks for this.
     */
    private Menu menu;
    private String orderType;
    private OrderDetailNewVo orderDetail;
    private ContractChecker contractChecker;
    private OrderApi contractApi;
    /**
     * Each request has its own subscriber field so it can be cancelled in onDestroy.
     * transformSubscriber is shared by the three mode-4 confirm paths, and contractSubscriber by
     * the two getContractInfo loads.
     */
    private ApiSubscriber<RespBody<Object>> signSubscriber;
    private ApiSubscriber<RespEmailStatus> emailStatusSubscriber;
    private ApiSubscriber<RespBody<Object>> resendSubscriber;
    private ApiSubscriber<RespContract> templateSubscriber;
    private ApiSubscriber<RespContract> contractSubscriber;
    private ApiSubscriber<RespBody<Object>> transformSubscriber;
    private ApiSubscriber<RespContract> addSignedOrderSubscriber;

    /**
     * In mode 2 these first hold the photo values taken from personalInfo. submitSignedOrder later
     * uses them as paths to load bitmaps from, while personalInfo's own fields are overwritten
     * with Base64 data.
     */
    private String frontPhoto = null;
    private String backPhoto = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before viewContainer is given the WebView as content and before
        // the empty view's text field is looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_look);
        contractChecker = new ContractChecker(this);
        viewContainer.setContent(findViewById(R.id.webview_content));
        View viewEmptyTips = viewContainer.getEmptyView();
        tvEmptyTips = (TextView) viewEmptyTips.findViewById(R.id.tv_empty_tips);
        // Fields left unset by a mode stay null. The request builders below skip empty ids with
        // TextUtils.isEmpty.
        if (getIntent() != null) {
            contractType = getIntent().getIntExtra("bundle_key_intent_order_contract", 1);
            switch (contractType) {
                case 1:
                    roomId = getIntent().getStringExtra("bundle_key_room_id");
                    break;
                case 2:
                    roomId = getIntent().getStringExtra("bundle_key_room_id");
                    orderId = getIntent().getStringExtra("bundle_key_order_id");
                    signEventFlag = getIntent().getIntExtra("bundle_key_intent_sign_event_flag", 0);
                    roomPricePackage = (RoomPricePackage) getIntent().getSerializableExtra("bundle_key_intent_room_price_package");
                    checkinDate = getIntent().getStringExtra("bundle_key_intent_checkin_time");
                    personalInfo = (PersonalInfoVo) getIntent().getSerializableExtra("bundle_key_intent_personal_info");
                    // Inverts the flag: an extra of "no" (info not changed) gives skipBasicInfo
                    // "yes". Any other value, including a missing extra, gives "no".
                    String updateBasicInfo = getIntent().getStringExtra("bundle_key_intent_is_personal_info_changed");
                    if (TextUtils.equals(updateBasicInfo, "no")) {
                        skipBasicInfo = "yes";
                    } else {
                        skipBasicInfo = "no";
                    }
                    // Mode 2 requires the personal-info extra, since its photo fields are read
                    // here without a null check.
                    frontPhoto = personalInfo.frontPhoto;
                    backPhoto = personalInfo.backPhoto;
                    break;
                case 3:
                    orderId = getIntent().getStringExtra("bundle_key_order_id");
                    contractId = getIntent().getStringExtra("bundle_key_contract_id");
                    break;
                case 4:
                    orderId = getIntent().getStringExtra("bundle_key_order_id");
                    orderType = getIntent().getStringExtra("bundle_key_order_type");
                    orderDetail = (OrderDetailNewVo) getIntent().getSerializableExtra("bundle_key_order_detail_vo");
                    previewType = getIntent().getIntExtra("bundle_key_contract_preview_type", 0);
                    break;
                default:
                    break;
            }
        }

        // initViews must run before loadContent, because the response callbacks write to the
        // WebView and the layouts that initViews looks up.
        initViews();
        loadContent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is kept so that a later contract response can reveal the email item.
        this.menu = menu;
        getMenuInflater().inflate(R.menu.activity_menu_message_list, menu);
        // The inflated menu's first item is reused as the send-to-mailbox action. Its title is
        // replaced here, and its id is the one onOptionsItemSelected matches.
        menu.getItem(0).setTitle("发送至邮箱");
        // Covers the case where the contract response arrived before the menu was built.
        if (canSendEmail) {
            showSendEmailMenuItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This id belongs to the reused first menu item, which now starts the email flow.
            case R.id.action_all_read:
                sendContractByMail();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only makes item 0 visible; nothing in this class hides it again.
     */
    private void showSendEmailMenuItem() {
        if (menu != null) {
            menu.getItem(0).setVisible(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then exitWithRefresh may post a refresh and open
        // the order list.
        super.onBackPressed();
        exitWithRefresh();
    }

    /**
     * Also used as the toolbar's navigation action in mode 3. Only when the screen was opened from
     * the pay-status action does it send an OrderDetailRefreshEvent through EventBus and open the
     * order list at page index 1. It finishes in every case.
     */
    private void exitWithRefresh() {
        String actionFrom = getIntent().getStringExtra("bundle_key_intent_action_from");
        if (TextUtils.equals(actionFrom, "com.oblabex.renter.intent.action.paystatus")) {
            EventBus.a().e(new OrderDetailRefreshEvent("ContractActivity", true, false, false, null, null));
            OrderNavigator.toOrderList(this, "ContractActivity", 1);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one handler; only the one visible for the current response is
        // reachable.
        if (v == confirmButton || v == noProtocolConfirmButton) {
            // Mode 4 confirms an existing contract through the path set by previewType. All other
            // modes ask the user before submitting the signed order.
            if (contractType == 4) {
                if (previewType == 1) {
                    verifyContractChange();
                } else if (previewType == 2) {
                    verifyRenewContract();
                } else if (previewType == 3) {
                    // Confirmation happens only through the second dialog button; the first button
                    // has no listener, so it just closes the dialog.
                    showDialog("温馨提示", "确认租约无误？\n确认后，我们将根据租约为您生成租金等账单，您可立享在线交租。", false,
                            "再看一遍", null, "确认无误", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmSignedOrderDetail();
                                }
                            }, null, null);
                }
            } else {
                // signContract sends addSignedOrderRequest, which only submitSignedOrder fills. So
                // this path depends on the mode-2 preview request having been built first.
                showDialog("特别提示", "确定提交后，系统将立即通知房东审核租约相关信息，请耐心等待。", false,
                        "再看一遍", null, "确认提交", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                signContract();
                            }
                        }, null, null);
            }
        } else if (v == protocolTextView) {
            // Opens the protocol page through an implicit Intent action, passing the page as a
            // "url" extra.
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            intent.putExtra("url", "oblabex-renter/h5/protocol_ca ");
            startActivity(intent);
        } else if (v == agreeCheckBox) {
            // Keeps the confirm button's colour, focus and enabled state in step with the box, so
            // the protocol variant can only be confirmed while the box is checked.
            if (agreeCheckBox.isChecked()) {
                agreeCheckBox.setChecked(true);
                confirmButton.setBackgroundResource(R.drawable.selector_oval_pure_red);
                confirmButton.setTextColor(ContextCompat.c(this, R.color.white));
                confirmButton.setFocusableInTouchMode(true);
                confirmButton.setEnabled(true);
            } else {
                agreeCheckBox.setChecked(false);
                confirmButton.setBackgroundResource(R.drawable.selector_oval_pure_gray);
                confirmButton.setTextColor(ContextCompat.c(this, R.color.gray));
                confirmButton.setFocusableInTouchMode(false);
                confirmButton.setEnabled(false);
            }
        }
    }

    /**
     * Finds the views, wires the click handler and sets mode-specific toolbar and empty-state
     * texts. It then configures the WebView for zoomable, overview-fitted display of the contract
     * images.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        agreeCheckBox = (CancelableRadioButton) findViewById(R.id.crb_agree_cotract);
        protocolTextView = (TextView) findViewById(R.id.tv_contract_protocol);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        // The bottom bar starts hidden; only the mode-2 and mode-4 success paths make it visible.
        bottomLayout.setVisibility(View.GONE);
        protocolLayout = (LinearLayout) findViewById(R.id.ll_protocol);
        noProtocolConfirmButton = (Button) findViewById(R.id.btn_confirm_no_protocol);
        // The no-protocol button is wired first, but all three controls end up with this activity
        // as their listener.
        noProtocolConfirmButton.setOnClickListener(this);

        agreeCheckBox.setOnClickListener(this);
        protocolTextView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The empty-state text chosen here is what the user sees when a load sets the ERROR or
        // EMPTY state, so each mode gets a message for its own failure.
        switch (contractType) {
            case 1:
                initToolbar("电子合同", toolbar);
                tvEmptyTips.setText("对不起! 暂无合同模版,如需查看,请您与客服联系。");
                break;
            case 2:
                initToolbar("电子合同", toolbar);
                tvEmptyTips.setText("对不起! 预览失败,请您尽快与客服联系。");
                break;
            case 3:
                // Only mode 3 replaces the toolbar's navigation handler, so the up arrow takes the
                // same refresh-and-exit path as back.
                initToolbar("电子合同", toolbar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitWithRefresh();
                    }
                });
                tvEmptyTips.setText("对不起! 暂无合同内容,如需查看,请您与客服联系。");
                break;
            case 4:
                initToolbar("电子合同", toolbar);
                tvEmptyTips.setText("对不起! 预览失败,请您尽快与客服联系。");
                break;
            default:
                break;
        }

        // Same view that onCreate gave to viewContainer as its content, so loading states toggle
        // the WebView itself.
        contractWebView = (WebView) findViewById(R.id.webview_content);
        WebSettings webSettings = contractWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
    }

    /**
     * Runs once from onCreate and starts exactly one request for the current mode; unknown modes
     * start none.
     */
    private void loadContent() {
        // 1: template, 2: preview before signing, 3: existing contract, 4: contract to confirm
        switch (contractType) {
            case 1:
                loadContractTemplate();
                break;
            case 2:
                submitSignedOrder();
                break;
            case 3:
                loadSignedContract();
                break;
            case 4:
                loadOrderContract();
                break;
            default:
                break;
        }
    }

    /**
     * Mode 1: requests the template for roomId. On success it shows the first image URL and a note
     * that the template only shows the format. Null, empty or failed responses set the ERROR
     * state.
     */
    private void loadContractTemplate() {
        ReqContractTemplate reqContractTemplate = new ReqContractTemplate();
        reqContractTemplate.roomId = roomId;
        templateSubscriber = new ApiSubscriber<RespContract>() {
            @Override
            public void onStart() {
                super.onStart();
                viewContainer.setState(LoadingPager.LoadingState.LOADING);
            }

            @Override
            public void onRequestComplete() {
            }

            @Override
            public void onRequestError(Throwable e) {
                viewContainer.setState(LoadingPager.LoadingState.ERROR);
            }

            @Override
            public void onResponse(RespContract respVo) {
                if (respVo != null) {
                    ArrayList<ContractVo> contractImgs = respVo.contractImgs;
                    // The loop stops after its first pass, so only the first image URL is loaded.
                    // For a list of three images, only index 0 is shown.
                    if (contractImgs != null && contractImgs.size() > 0) {
                        for (ContractVo item : contractImgs) {
                            contractWebView.loadUrl(item.contractImgURL);
                            viewContainer.setState(LoadingPager.LoadingState.SUCCESS);
                            break;
                        }
                        // Posting defers the note to a later main-looper message, after this
                        // callback has switched the pager to SUCCESS.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                showAlert("模板说明", "合同模板仅展示电子合同的格式以及相关既定协议内容。", "我知道了");
                            }
                        });
                        // The early return skips the ERROR state below, which is reached only for
                        // a null response or an empty or missing image list.
                        return;
                    }
                }
                viewContainer.setState(LoadingPager.LoadingState.ERROR);
            }
        };

        getContractApi().getContractTemplate(reqContractTemplate).d(new ResponseTransformer2<RespContract>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(templateSubscriber);
    }

    /**
     * Mode 3: fetches an existing contract by signed order id and/or contract id, sending
     * whichever are non-empty. It also reads whether emailing is allowed.
     */
    private void loadSignedContract() {
        ReqContractInfo reqContractInfo = new ReqContractInfo();
        if (!TextUtils.isEmpty(orderId)) {
            reqContractInfo.signedOrderId = orderId;
        }
        if (!TextUtils.isEmpty(contractId)) {
            reqContractInfo.contractId = contractId;
        }
        contractSubscriber = new ApiSubscriber<RespContract>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                viewContainer.setState(LoadingPager.LoadingState.LOADING);
            }

            @Override
            public void onRequestComplete() {
            }

            @Override
            public void onRequestError(Throwable e) {
                viewContainer.setState(LoadingPager.LoadingState.ERROR);
            }

            @Override
            public void onResponse(RespContract respVo) {
                if (respVo != null) {
                    ArrayList<ContractVo> contractImgs = respVo.contractImgs;
                    // noShowFlag wins over any images and shows the EMPTY state with the mode-3
                    // message set in initViews.
                    if (respVo.noShowFlag) {
                        viewContainer.setState(LoadingPager.LoadingState.EMPTY);
                    } else if (contractImgs != null && contractImgs.size() > 0) {
                        // This loop has no break, so each URL is loaded in turn. With two images,
                        // the WebView ends on the second load.
                        for (ContractVo item : contractImgs) {
                            contractWebView.loadUrl(item.contractImgURL);
                            viewContainer.setState(LoadingPager.LoadingState.SUCCESS);
                        }
                        // switchCA picks the agreement-box variant of the confirm controls over
                        // the plain button. This branch does not change bottomLayout's visibility.
                        if (respVo.switchCA) {
                            protocolLayout.setVisibility(View.VISIBLE);
                            noProtocolConfirmButton.setVisibility(View.GONE);
                        } else {
                            protocolLayout.setVisibility(View.GONE);
                            noProtocolConfirmButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        viewContainer.setState(LoadingPager.LoadingState.ERROR);
                    }
                    // Checked whatever the image outcome, as long as the response is non-null. A
                    // false noSendEmailFlag enables the email menu item now or once the menu
                    // exists.
                    if (!respVo.noSendEmailFlag) {
                        canSendEmail = true;
                        showSendEmailMenuItem();
                    }
                } else {
                    viewContainer.setState(LoadingPager.LoadingState.ERROR);
                }
            }
        };

        getContractApi().getContractInfo(reqContractInfo).d(new ResponseTransformer2<RespContract>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(contractSubscriber);
    }

    /**
     * Mode 4: same request as loadSignedContract, but on success it shows only the first image and
     * reveals the bottom bar so the user can confirm. No noShowFlag or email handling happens
     * here.
     */
    private void loadOrderContract() {
        ReqContractInfo reqContractInfo = new ReqContractInfo();
        if (!TextUtils.isEmpty(orderId)) {
            reqContractInfo.signedOrderId = orderId;
        }
        if (!TextUtils.isEmpty(contractId)) {
            reqContractInfo.contractId = contractId;
        }
        contractSubscriber = new ApiSubscriber<RespContract>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                viewContainer.setState(LoadingPager.LoadingState.LOADING);
            }

            @Override
            public void onRequestComplete() {
            }

            @Override
            public void onRequestError(Throwable e) {
                viewContainer.setState(LoadingPager.LoadingState.ERROR);
            }

            @Override
            public void onResponse(RespContract respVo) {
                if (respVo != null) {
                    ArrayList<ContractVo> contractImgs = respVo.contractImgs;
                    if (contractImgs != null && contractImgs.size() > 0) {
                        for (ContractVo item : contractImgs) {
                            contractWebView.loadUrl(item.contractImgURL);
                            viewContainer.setState(LoadingPager.LoadingState.SUCCESS);
                            break;
                        }
                        // The bottom bar appears only after an image has loaded, so confirm is
                        // never offered on an ERROR screen.
                        bottomLayout.setVisibility(View.VISIBLE);
                        // With switchCA the user must tick the agreement box to enable
                        // confirmButton; otherwise the plain confirm button is usable at once.
                        if (respVo.switchCA) {
                            protocolLayout.setVisibility(View.VISIBLE);
                            noProtocolConfirmButton.setVisibility(View.GONE);
                        } else {
                            protocolLayout.setVisibility(View.GONE);
                            noProtocolConfirmButton.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
                viewContainer.setState(LoadingPager.LoadingState.ERROR);
            }
        };

        getContractApi().getContractInfo(reqContractInfo).d(new ResponseTransformer2<RespContract>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(contractSubscriber);
    }

    /**
     * Mode 2: builds the signed-order request in the background and then submits it to get a
     * contract preview. The same request object is reused later by signContract.
     */
    private void submitSignedOrder() {
        viewContainer.setState(LoadingPager.LoadingState.LOADING);
        // Building runs in doInBackground because loading and Base64-encoding the ID photos is
        // done there, off the main thread. onPostExecute runs on the main thread, where the
        // subscription and view updates happen.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                addSignedOrderRequest = new ReqAddSignedOrder();
                addSignedOrderRequest.roomId = roomId;
                // A value of 1 sends orderId as the booking order id, and 2 or 3 send it as the
                // signed order id. Any other value, such as the Intent default 0, sends neither.
                if (signEventFlag == 1) {
                    addSignedOrderRequest.bookOrderId = orderId;
                } else if (signEventFlag == 2 || signEventFlag == 3) {
                    addSignedOrderRequest.signedOrderId = orderId;
                }
                PayTypeVo payTypeVo = new PayTypeVo();
                // Without a price package an empty PayTypeVo is still attached, so the request
                // always carries a roomPricePackage object.
                if (roomPricePackage != null) {
                    payTypeVo.finProdType = roomPricePackage.finProdType;
                    payTypeVo.payTypeId = roomPricePackage.payTypeId;
                }
                addSignedOrderRequest.roomPricePackage = payTypeVo;
                addSignedOrderRequest.beginDate = checkinDate;
                // A non-empty path replaces the photo field with Base64 image data and clears the
                // matching URL field. An empty path sets the photo field to null and leaves the
                // URL field as it was. The back photo below follows the same rule.
                if (!TextUtils.isEmpty(frontPhoto)) {
                    personalInfo.frontPhoto = BitmapFileUtils.encodeBase64(BitmapFileUtils.loadBitmap(frontPhoto));
                    personalInfo.frontPhotoURL = null;
                } else {
                    personalInfo.frontPhoto = null;
                }
                if (!TextUtils.isEmpty(backPhoto)) {
                    personalInfo.backPhoto = BitmapFileUtils.encodeBase64(BitmapFileUtils.loadBitmap(backPhoto));
                    personalInfo.backPhotoURL = null;
                } else {
                    personalInfo.backPhoto = null;
                }

                addSignedOrderRequest.skipBasicInfo = skipBasicInfo;
                addSignedOrderRequest.personalInfo = personalInfo;
                return addSignedOrderRequest;
            }

            @Override
            protected void onPostExecute(Object o) {
                // Cancels any earlier add-signed-order subscription before the field is replaced,
                // so only the newest response updates the screen.
                if (addSignedOrderSubscriber != null && !addSignedOrderSubscriber.isUnsubscribed()) {
                    addSignedOrderSubscriber.unsubscribe();
                }

                addSignedOrderSubscriber = new ApiSubscriber<RespContract>() {
                    @Override
                    public void onRequestComplete() {
                    }

                    @Override
                    public void onRequestError(Throwable e) {
                        viewContainer.setState(LoadingPager.LoadingState.ERROR);
                    }

                    @Override
                    public void onResponse(RespContract respVo) {
                        if (respVo != null) {
                            ArrayList<ContractVo> contractImgs = respVo.contractImgs;
                            if (contractImgs != null && contractImgs.size() > 0) {
                                for (ContractVo item : contractImgs) {
                                    contractWebView.loadUrl(item.contractImgURL);
                                    viewContainer.setState(LoadingPager.LoadingState.SUCCESS);
                                    break;
                                }
                                // The preview always uses the plain confirm button, renamed to the
                                // submit label; the agreement-box layout is hidden in this mode.
                                bottomLayout.setVisibility(View.VISIBLE);
                                protocolLayout.setVisibility(View.GONE);
                                noProtocolConfirmButton.setVisibility(View.VISIBLE);
                                noProtocolConfirmButton.setText("确认提交");
                                return;
                            }
                        }
                        viewContainer.setState(LoadingPager.LoadingState.ERROR);
                    }
                };

                getContractApi().addSignedOrder(addSignedOrderRequest).d(new ResponseTransformer2<RespContract>())
                        .b(Schedulers.io())
                        .c(Schedulers.io())
                        .a(AndroidSchedulers.mainThread())
                        .b(addSignedOrderSubscriber);
            }
        }.execute();
    }

    /**
     * Submits addSignedOrderRequest as the signed contract. setLoading is turned on at start, and
     * hideLoading runs on completion and on error.
     */
    private void signContract() {
        signSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                setLoading(true);
            }

            @Override
            public void onRequestComplete() {
                hideLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onResponse(RespBody<Object> response) {
                onSuccess(response);
            }

            public void onSuccess(RespBody<Object> response) {
                // Writes two preference entries keyed by a prefix, a name and orderId, each
                // storing its own key as the value. These are written before the refresh events go
                // out and the order list opens with index -1.
                CommonUtils.putString(ContractActivity.this, UserSession.CACHE_PREFIX + "person_info" + orderId, UserSession.CACHE_PREFIX + "person_info" + orderId);
                CommonUtils.putString(ContractActivity.this, UserSession.CACHE_PREFIX + "signatory_info" + orderId, UserSession.CACHE_PREFIX + "signatory_info" + orderId);
                EventBus.a().e(new OrderSignRefreshEvent("ContractMogobaoActivity", true, false));
                EventBus.a().e(new OrderSignRoomRefreshEvent("ContractMogobaoActivity", true, false));
                EventBus.a().e(new OrderDetailRefreshEvent("ContractActivity", true, false, false, null, null));
                OrderNavigator.toOrderList(ContractActivity.this, "ContractActivity", -1);
                finish();
            }
        };

        getContractApi().sign(addSignedOrderRequest).d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(signSubscriber);
    }

    /**
     * Asks the server whether an email address is bound. If whetherByMail is "1", the user
     * confirms sending to respVo.email; otherwise the email-binding screen opens. A null response
     * does nothing.
     */
    private void sendContractByMail() {
        emailStatusSubscriber = new ApiSubscriber<RespEmailStatus>() {
            @Override
            public void onStart() {
                super.onStart();
                setLoading(true);
            }

            @Override
            public void onRequestComplete() {
                hideLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onResponse(final RespEmailStatus respVo) {
                if (respVo != null) {
                    if (TextUtils.equals(respVo.whetherByMail, "1")) {
                        showDialog("确定发送合同", "合同将发送至" + respVo.email + "，合同中包含您的重要信息，请谨慎操作", false, "取消", null, "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The resend request only starts after this confirmation, so no
                                // mail is sent unless the user agrees in the dialog.
                                resendContract();
                            }
                        }, null, null);
                    } else {
                        Intent intent = new Intent("com.oblabex.renter.intent.action.bindingemail");
                        startActivity(intent);
                    }
                }
            }
        };

        getContractApi().getEmailStatus(new ReqBase()).d(new ResponseTransformer2<RespEmailStatus>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(emailStatusSubscriber);
    }

    /**
     * Starts the resend by sending orderId through getOrderDetail, and shows a success toast when
     * the response arrives.
     */
    private void resendContract() {
        ReqOrderDetail reqOrderDetail = new ReqOrderDetail();
        reqOrderDetail.orderId = orderId;
        resendSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onStart() {
                super.onStart();
                setLoading(true);
            }

            @Override
            public void onRequestComplete() {
                hideLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onResponse(RespBody<Object> response) {
                onSuccess(response);
            }

            public void onSuccess(RespBody<Object> response) {
                showToast("发送成功");
            }
        };
        getContractApi().getOrderDetail(reqOrderDetail).d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(resendSubscriber);
    }

    /**
     * Creates the OrderApi service lazily on first use and reuses the same instance for every
     * later request from this activity.
     */
    private OrderApi getContractApi() {
        if (contractApi == null) {
            contractApi = ServiceFactory.create(OrderApi.class);
        }
        return contractApi;
    }

    /**
     * previewType 1: asks contractChecker about the order and shows one of two dialogs before
     * confirmAgreeContract. A true result gives a dialog whose first button finishes the screen
     * and whose second confirms anyway. A false result gives the plain confirmation dialog.
     */
    private void verifyContractChange() {
        // onDestroy nulls the checker, so it is recreated here if needed instead of being assumed
        // present.
        if (contractChecker == null) {
            contractChecker = new ContractChecker(this);
        }
        contractChecker.check("ContractActivity", orderId, orderType, orderDetail, true, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    showDialog("温馨提示",
                            "房东已修改租约信息，请重新核对", true,
                            "重新核对", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, "坚持确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmAgreeContract();
                                }
                            }, null, null);
                } else {
                    showDialog("温馨提示", "确认合同无误？\n确认后，电子合同将生效，您可立享在线交租。", false,
                            getString(R.string.dialog_button_text_look_again), null, getString(R.string.dialog_button_text_sure),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmAgreeContract();
                                }
                            }, null, null);
                }
            }
        });
    }

    /**
     * Sends the order id with agreeContract set to true through TransformRenterApi. On success a
     * dialog offers going back to the order list (page index 1) or refreshing the list and detail
     * and opening payment for orderId; both choices finish.
     */
    private void confirmAgreeContract() {
        ReqTransFormRenter reqInfo = new ReqTransFormRenter();
        reqInfo.orderId = orderId;
        reqInfo.agreeContract = true;

        // Any pending confirm request is cancelled first, so repeated taps leave only the latest
        // one able to show a result dialog.
        if (transformSubscriber != null && !transformSubscriber.isUnsubscribed()) {
            transformSubscriber.unsubscribe();
        }

        transformSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                setLoading(true);
            }

            @Override
            public void onRequestComplete() {
                hideLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onResponse(RespBody<Object> response) {
                onSuccess(response);
            }

            public void onSuccess(RespBody<Object> response) {
                showDialog(getString(R.string.dialog_title_confirm_sign_room), getString(R.string.dialog_content_confirm_sign_room), false, getString(R.string.dialog_button_text_back_order), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int pageIndex = 1;
                        OrderNavigator.toOrderList(ContractActivity.this, "ContractActivity", pageIndex);
                        finish();
                    }
                }, getString(R.string.dialog_button_text_go_pay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EventBus.a().e(new OrderListRefreshEvent("ContractActivity", false, true, "1"));
                        EventBus.a().e(new OrderDetailRefreshEvent("ContractActivity", false, true, false, null, null));
                        OrderNavigator.toOrderTarget(ContractActivity.this, "ContractActivity", OrderNavigator.TARGET_PAY, orderId, null);
                        finish();
                    }
                }, null, null);
            }
        };

        // A new TransformRenterApi instance is created for each call instead of going through
        // getContractApi.
        ServiceFactory.create(TransformRenterApi.class).transformRenter(reqInfo).d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(transformSubscriber);
    }

    /**
     * previewType 2: the same check-then-dialog flow as verifyContractChange, with renewal wording
     * in the dialogs and confirmRenewContract as the action.
     */
    private void verifyRenewContract() {
        if (contractChecker == null) {
            contractChecker = new ContractChecker(this);
        }
        contractChecker.check("ContractActivity", orderId, orderType, orderDetail, true, new ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                if (result) {
                    showDialog("温馨提示",
                            "房东已修改租约信息，请重新核对", true,
                            "重新核对", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }, "坚持续租", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmRenewContract();
                                }
                            }, null, null);
                } else {
                    showDialog("温馨提示", "确认续租合同无误？\n确认后，电子合同将生效，您可立享在线交租。", false,
                            getString(R.string.dialog_button_text_look_again), null, getString(R.string.dialog_button_text_sure),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    confirmRenewContract();
                                }
                            }, null, null);
                }
            }
        });
    }

    /**
     * Sends the same TransformRenterApi request and uses the same success dialog as
     * confirmAgreeContract; only the text of the dialog that leads here differs.
     */
    private void confirmRenewContract() {
        ReqTransFormRenter reqInfo = new ReqTransFormRenter();
        reqInfo.orderId = orderId;
        reqInfo.agreeContract = true;

        if (transformSubscriber != null && !transformSubscriber.isUnsubscribed()) {
            transformSubscriber.unsubscribe();
        }

        transformSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                setLoading(true);
            }

            @Override
            public void onRequestComplete() {
                hideLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onResponse(RespBody<Object> response) {
                onSuccess(response);
            }

            public void onSuccess(RespBody<Object> response) {
                showDialog(getString(R.string.dialog_title_confirm_sign_room), getString(R.string.dialog_content_confirm_sign_room), false, getString(R.string.dialog_button_text_back_order), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int pageIndex = 1;
                        OrderNavigator.toOrderList(ContractActivity.this, "ContractActivity", pageIndex);
                        finish();
                    }
                }, getString(R.string.dialog_button_text_go_pay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EventBus.a().e(new OrderListRefreshEvent("ContractActivity", false, true, "1"));
                        EventBus.a().e(new OrderDetailRefreshEvent("ContractActivity", false, true, false, null, null));
                        OrderNavigator.toOrderTarget(ContractActivity.this, "ContractActivity", OrderNavigator.TARGET_PAY, orderId, null);
                        finish();
                    }
                }, null, null);
            }
        };

        ServiceFactory.create(TransformRenterApi.class).transformRenter(reqInfo).d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(transformSubscriber);
    }

    /**
     * previewType 3: sends orderId as signedOrderId through SignedOrderApi.getSignedOrderDetail
     * and, on success, shows the same go-back or go-pay dialog as the other confirm paths.
     */
    private void confirmSignedOrderDetail() {
        ReqSignedOrderDetailInfo reqInfo = new ReqSignedOrderDetailInfo();
        reqInfo.signedOrderId = orderId;
        // Shares transformSubscriber with the two other mode-4 confirm paths, so starting this one
        // cancels whichever was still pending.
        if (transformSubscriber != null && !transformSubscriber.isUnsubscribed()) {
            transformSubscriber.unsubscribe();
        }

        transformSubscriber = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                setLoading(true);
            }

            @Override
            public void onRequestComplete() {
                hideLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onResponse(RespBody<Object> response) {
                onSuccess(response);
            }

            public void onSuccess(RespBody<Object> response) {
                showDialog(getString(R.string.dialog_title_confirm_sign_room), getString(R.string.dialog_content_confirm_sign_room), false, getString(R.string.dialog_button_text_back_order), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        int pageIndex = 1;
                        OrderNavigator.toOrderList(ContractActivity.this, "ContractActivity", pageIndex);
                        finish();
                    }
                }, getString(R.string.dialog_button_text_go_pay), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EventBus.a().e(new OrderListRefreshEvent("ContractActivity", false, true, "1"));
                        EventBus.a().e(new OrderDetailRefreshEvent("ContractActivity", false, true, false, null, null));
                        OrderNavigator.toOrderTarget(ContractActivity.this, "ContractActivity", OrderNavigator.TARGET_PAY, orderId, null);
                        finish();
                    }
                }, null, null);
            }
        };

        ServiceFactory.create(SignedOrderApi.class).getSignedOrderDetail(reqInfo).d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(transformSubscriber);
    }

    @Override
    protected void onDestroy() {
        // Each pending subscription is unsubscribed so a late response cannot touch the views of
        // this destroyed activity.
        super.onDestroy();
        if (signSubscriber != null && !signSubscriber.isUnsubscribed()) {
            signSubscriber.unsubscribe();
        }
        if (emailStatusSubscriber != null && !emailStatusSubscriber.isUnsubscribed()) {
            emailStatusSubscriber.unsubscribe();
        }
        if (resendSubscriber != null && !resendSubscriber.isUnsubscribed()) {
            resendSubscriber.unsubscribe();
        }
        if (templateSubscriber != null && !templateSubscriber.isUnsubscribed()) {
            templateSubscriber.unsubscribe();
        }
        if (contractSubscriber != null && !contractSubscriber.isUnsubscribed()) {
            contractSubscriber.unsubscribe();
        }
        if (transformSubscriber != null && !transformSubscriber.isUnsubscribed()) {
            transformSubscriber.unsubscribe();
        }
        if (addSignedOrderSubscriber != null && !addSignedOrderSubscriber.isUnsubscribed()) {
            addSignedOrderSubscriber.unsubscribe();
        }
        // The checker is released and nulled; the verify methods recreate it if they run again.
        if (contractChecker != null) {
            contractChecker.release();
            contractChecker = null;
        }
    }

    /**
     * Filled in submitSignedOrder's doInBackground, then read in onPostExecute and in
     * signContract. It stays null until the mode-2 background step has run.
     */
    ReqAddSignedOrder addSignedOrderRequest;
}
