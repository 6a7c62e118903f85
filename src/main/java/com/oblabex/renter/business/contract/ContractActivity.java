/*
 * Shows an electronic lease contract in a WebView and, depending on how it was opened, lets the
 * tenant confirm it. onCreate reads the intent extras that its contractType selects, initViews
 * wires the buttons and sets up the WebView, and loadContractByType fetches the contract image
 * URLs from the endpoint for that type while switching the loading pager between loading, success,
 * empty and error. The confirm buttons lead through an optional lease-change check, a confirmation
 * or fee summary dialog and then one of the submit methods. The menu item can mail the contract
 * once the account's email status is known. Each request observer is kept in a field so onDestroy
 * can dispose whichever are still running.
 */
package com.oblabex.renter.business.contract;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.ReqBase;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.widget.LoadingPager;
import com.oblabex.renter.business.accountsafe.bindemail.AccountSafeNavigator;
import com.oblabex.renter.business.roomorder.api.RoomOrderApi;
import com.oblabex.renter.business.roomorder.api.RoomOrderApi2;
import com.oblabex.renter.business.transformrenter.api.TransformRenterService;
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
import com.oblabex.renter.model.roomorder.Resp.OrderDetailVo;
import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;
import com.oblabex.renter.model.roomorder.RespContract;
import com.oblabex.renter.model.roomorder.RespEmailStatus;
import com.oblabex.renter.model.transformrenter.ReqTransFormRenter;
import com.oblabex.renter.util.BitmapUtil;
import com.oblabex.renter.util.BooleanCallback;
import com.oblabex.renter.util.DepositCallback;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.util.OrderSignHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：电子合同协议
 */
public class ContractActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept from onCreateOptionsMenu so showSendEmailItem can reveal the first item later. It is
     * null until the menu has been created.
     */
    private Menu optionsMenu;
    /**
     * Set by the contract-info response when emailing is allowed. onCreateOptionsMenu reads it, so
     * the item still appears when the response arrived before the menu was built.
     */
    private boolean canSendEmail;
    /**
     * Read from the intent. When true and contractResp carries a rent amount, confirming goes
     * through showContractPriceDialog, and the success dialogs switch to the alternate title, text
     * and button labels.
     */
    private boolean caContract;    //是否是CA合同

    /**
     * Each load or submit method puts a fresh observer in its field before subscribing. onDestroy
     * disposes any that are still active, and the draft and submit paths also dispose their
     * previous observer before replacing it.
     */
    private ApiObserver<RespBody<Object>> signCallback;
    private ApiObserver<RespEmailStatus> emailStatusCallback;
    private ApiObserver<RespBody<Object>> sendContractCallback;
    private ApiObserver<RespContract> templateCallback;
    private ApiObserver<RespContract> contractInfoCallback;
    private ApiObserver<RespBody<Object>> transformCallback;
    private ApiObserver<RespContract> addSignedOrderCallback;

    /**
     * Created in onCreate and recreated in onClick if it is null. onDestroy releases and clears
     * it.
     */
    private OrderSignHelper signHelper;

    /**
     * Filled for contract types 2, 3 and 4. It goes out as a booking or signed order id in the
     * draft request, as signedOrderId for contract lookups and room change, and as orderId for the
     * transform and email calls.
     */
    private String orderId;
    /**
     * Only type 4 fills this and orderDetail. Both are passed unchanged to checkLeaseChanged.
     */
    private String orderType;
    private OrderDetailVo orderDetail;
    /**
     * Types 1 and 2 send it to request the template or the draft contract.
     */
    private String roomId;
    /**
     * Chooses the load path, the toolbar and the empty-view tip: 1 loads a template by room, 2
     * builds a draft from the sign form extras, 3 loads an existing contract, and 4 previews the
     * contract of a pending order before it is confirmed.
     */
    private int contractType;
    /**
     * Only type 3 fills this. On the other paths the contract-info and email requests leave
     * contractId unset.
     */
    private String contractId;
    /**
     * Latest response from the contract-info or preview load. The confirm branches and
     * showContractPriceDialog read its rent, deposit, credit and fee values.
     */
    private RespContract contractResp;

    private Toolbar toolbar;
    private LinearLayout bottomLayout;
    private AppCompatCheckBox agreeCheckBox;
    private TextView protocolText;
    private Button confirmButton;
    private LinearLayout protocolLayout;
    private Button confirmNoProtocolButton;
    private WebView webView;
    private TextView emptyTipsView;

    /**
     * Built on a background thread by addSignedOrderAndLoad and submitted later by signContract.
     * Nothing else assigns it, so it stays null on paths other than type 2.
     */
    ReqAddSignedOrder addSignedOrderReq;
    private String skipBasicInfo = "no"; //yes=跳过填写个人信息，no=不跳过填写个人信息
    private int signEventFlag = 1; //1=立即签约，2=续约申请，3=换房申请
    /**
     * Only finProdType and payTypeId are copied into the request. When this is null, an empty
     * PayTypeVo is sent.
     */
    private RoomPricePackage roomPricePackage; //房间价格套餐
    private String checkinTime; //承租开始时间
    private PersonalInfoVo personalInfo; //承租人信息
    /**
     * Copied from personalInfo.frontPhoto in onCreate and used as a local file path. The
     * background task later overwrites personalInfo.frontPhoto with the encoded image, so this
     * copy is what keeps the path.
     */
    private String frontPhotoPath = null;
    /**
     * Same role as frontPhotoPath, for the back photo.
     */
    private String backPhotoPath = null;
    /**
     * Picks the submit method the confirm button reaches for type 4. Any other value, including
     * the default 0, makes the confirm button do nothing on that path.
     */
    private int previewType;    //1:立即签约合同预览 2:续约合同预览 3:换房合同预览

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass runs first because loadingPager and setContentView support come from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_look);
        signHelper = new OrderSignHelper(this);
        // The WebView becomes the pager's content view. The empty view's tip text is fetched now
        // because initViews sets its wording per contract type.
        loadingPager.bindContentView(findViewById(R.id.webview_content));
        View emptyView = loadingPager.getEmptyView();
        emptyTipsView = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
        // The intent is parsed before initViews and loadContractByType, since both branch on
        // contractType and the fields filled here.
        if (getIntent() != null) {
            // A missing extra falls back to type 1, the template path.
            this.contractType = getIntent().getIntExtra("bundle_key_intent_order_contract", 1);
            caContract = getIntent().getBooleanExtra("bundle_key_ca_contract", false);
            // Each type reads only the extras its load path needs. Fields for the other types keep
            // their initial values.
            switch (contractType) {
                case 1:
                    this.roomId = getIntent().getStringExtra("bundle_key_room_id");
                    break;
                case 2:
                    this.roomId = getIntent().getStringExtra("bundle_key_room_id");
                    this.orderId = getIntent().getStringExtra("bundle_key_order_id");
                    // This overrides the initial 1 and falls back to 0 when the extra is missing.
                    // With 0, the draft request sets neither order id.
                    this.signEventFlag = getIntent().getIntExtra("bundle_key_intent_sign_event_flag", 0);
                    this.roomPricePackage = getIntent().getParcelableExtra("bundle_key_intent_room_price_package");
                    this.checkinTime = getIntent().getStringExtra("bundle_key_intent_checkin_time");
                    this.personalInfo = getIntent().getParcelableExtra("bundle_key_intent_personal_info");
                    String isPersonalInfoChanged = getIntent().getStringExtra("bundle_key_intent_is_personal_info_changed");
                    // Only the exact string "no" skips the basic info step. Null or any other
                    // value keeps it.
                    if (TextUtils.equals(isPersonalInfoChanged, "no")) {
                        skipBasicInfo = "yes";
                    } else {
                        skipBasicInfo = "no";
                    }
                    // personalInfo is dereferenced here, so the type 2 path needs the personal
                    // info extra. Its photo fields still hold file paths at this point.
                    frontPhotoPath = personalInfo.frontPhoto;
                    backPhotoPath = personalInfo.backPhoto;
                    break;
                case 3:
                    this.orderId = getIntent().getStringExtra("bundle_key_order_id");
                    this.contractId = getIntent().getStringExtra("bundle_key_contract_id");
                    break;
                case 4:
                    this.orderId = getIntent().getStringExtra("bundle_key_order_id");
                    this.orderType = getIntent().getStringExtra("bundle_key_order_type");
                    this.orderDetail = getIntent().getParcelableExtra("bundle_key_order_detail_vo");
                    // A missing extra gives 0, which matches no branch in onClick.
                    this.previewType = getIntent().getIntExtra("bundle_key_contract_preview_type", 0);
                    break;
            }
        }
        // initViews must come before loading, because the load callbacks write to webView and the
        // layout fields it assigns.
        initViews();
        loadContractByType();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Stored before inflation so showSendEmailItem works for any later email response.
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.activity_menu_message_list, menu);
        // The first item of the shared menu resource is reused as the send-to-email action, with
        // its title replaced.
        MenuItem sendEmailMenu = menu.getItem(0);
        sendEmailMenu.setTitle(getString(R.string.send_to_email));
        // Covers a contract-info response that arrived before this menu existed. Otherwise
        // showSendEmailItem reveals the item when the response comes.
        if (canSendEmail) {
            showSendEmailItem();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // VdsAgent is given the item first. The menu action and the superclass result follow.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            // The reused first item carries this id and starts the email status check rather than
            // its resource purpose.
            case R.id.action_all_read:
                checkEmailStatus();
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        // The superclass result is boxed for VdsAgent and then returned unchanged.
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void showSendEmailItem() {
        // Does nothing while the menu is not yet created. onCreateOptionsMenu covers that case by
        // reading canSendEmail.
        if (optionsMenu != null) {
            optionsMenu.getItem(0).setVisible(true);
        }
    }

    @Override
    public void onBackPressed() {
        // The superclass handles back first. finishActivity then still runs, so the pay-status
        // return path refreshes and opens the order list.
        super.onBackPressed();
        finishActivity();
    }

    private void finishActivity() {
        // Only a launch whose bundle_key_intent_action_from equals the paystatus action string
        // posts an order detail refresh and opens the order list before finishing. Any other or
        // missing value just finishes.
        String actionFrom = getIntent().getStringExtra("bundle_key_intent_action_from");
        if (TextUtils.equals(actionFrom, "com.oblabex.renter.intent.action.paystatus")) {
            EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractActivity", true, false, false, null, null));
            OrderNavigator.openOrderList(ContractActivity.this, "ContractActivity", false, 1);
        }
        finish();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Handles the two confirm buttons, the protocol link and the agreement checkbox. For type
        // 4 the route depends on previewType: 1 and 2 first ask signHelper about lease changes,
        // and 3 goes straight to confirmation. Every other type confirms and then calls
        // signContract.
        VdsAgent.onClick(this, v);
        // Both confirm buttons share this branch. The load callbacks choose which one is visible,
        // from switchCA or the type 2 path.
        if (v == confirmButton || v == confirmNoProtocolButton) {
            // A gray text color on confirmButton serves as its disabled state. The checkbox branch
            // sets it when the box is unchecked, so a tap without agreement ends here.
            if (v == confirmButton && confirmButton.getCurrentTextColor() == ContextCompat.getColor(this, R.color.gray)) {
                return;
            }
            if (contractType == 4) {
                if (previewType == 1) {
                    // onDestroy clears signHelper, so it is rebuilt here if needed.
                    if (signHelper == null) {
                        signHelper = new OrderSignHelper(this);
                    }
                    // When the callback reports true, the contract is reloaded and a dialog offers
                    // re_check, which finishes, or insist_confirm, which goes on to submit. When
                    // it reports false, the normal confirmation follows.
                    signHelper.checkLeaseChanged(ContractActivity.class.getSimpleName(), orderId, orderType, orderDetail, true, new BooleanCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success) {
                            if (success) {
                                // The reload refreshes the preview and replaces contractResp in
                                // the background while the dialog is open.
                                loadContractByType();
                                DialogUtils.showConfirmDialog(ContractActivity.this.context,
                                        getString(R.string.warmth_prompt),
                                        getString(R.string.landlord_change_lease_tip), true,
                                        getString(R.string.re_check),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                // Choosing to check again closes this screen without
                                                // submitting.
                                                finish();
                                            }
                                        },
                                        getString(R.string.insist_confirm),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                // With a CA contract and a rent amount, the fee
                                                // summary dialog takes the place of a further
                                                // confirmation and its commit button submits.
                                                // Otherwise the insist button submits at once.
                                                if (caContract && contractResp != null
                                                        && !TextUtils.isEmpty(contractResp.rentMoney)) {
                                                    showContractPriceDialog(new DepositCallback() {
                                                        @Override
                                                        public void onConfirm(boolean switch_credit_area) {
                                                            submitTransformRenter();
                                                        }
                                                    });
                                                } else {
                                                    submitTransformRenter();
                                                }
                                            }
                                        }, null, null);
                            } else {
                                // No change reported: CA contracts with a rent amount go to the
                                // fee summary. All others get the confirm_lease_tip_one dialog,
                                // whose look_again button has no listener.
                                if (caContract && contractResp != null
                                        && !TextUtils.isEmpty(contractResp.rentMoney)) {
                                    showContractPriceDialog(new DepositCallback() {
                                        @Override
                                        public void onConfirm(boolean switch_credit_area) {
                                            submitTransformRenter();
                                        }
                                    });
                                } else {
                                    DialogUtils.showConfirmDialog(ContractActivity.this.context,
                                            getString(R.string.warmth_prompt),
                                            getString(R.string.confirm_lease_tip_one), false,
                                            getString(R.string.look_again),
                                            null,
                                            getString(R.string.confirm_no_erro),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(DialogInterface dialog, int which) {
                                                    VdsAgent.onClick(this, dialog, which);
                                                    submitTransformRenter();
                                                }
                                            }, null, null);
                                }
                            }
                        }
                    });
                } else if (previewType == 2) {
                    if (signHelper == null) {
                        signHelper = new OrderSignHelper(this);
                    }
                    // The renewal preview repeats the previewType 1 sequence but ends in
                    // submitRenewalTransform and uses insist_renewals and confirm_lease_tip_two.
                    signHelper.checkLeaseChanged(ContractActivity.class.getSimpleName(), orderId, orderType, orderDetail, true, new BooleanCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success) {
                            if (success) {
                                loadContractByType();
                                DialogUtils.showConfirmDialog(ContractActivity.this.context,
                                        getString(R.string.warmth_prompt),
                                        getString(R.string.landlord_change_lease_tip), true,
                                        getString(R.string.re_check),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                finish();
                                            }
                                        },
                                        getString(R.string.insist_renewals),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            @Instrumented
                                            public void onClick(DialogInterface dialog, int which) {
                                                VdsAgent.onClick(this, dialog, which);
                                                // Same CA and rent check as the previewType 1 insist
                                                // branch, leading to the renewal submit.
                                                if (caContract && contractResp != null
                                                        && !TextUtils.isEmpty(contractResp.rentMoney)) {
                                                    showContractPriceDialog(new DepositCallback() {
                                                        @Override
                                                        public void onConfirm(boolean switch_credit_area) {
                                                            submitRenewalTransform();
                                                        }
                                                    });
                                                } else {
                                                    submitRenewalTransform();
                                                }

                                            }
                                        }, null, null);
                            } else {
                                if (caContract && contractResp != null
                                        && !TextUtils.isEmpty(contractResp.rentMoney)) {
                                    showContractPriceDialog(new DepositCallback() {
                                        @Override
                                        public void onConfirm(boolean switch_credit_area) {
                                            submitRenewalTransform();
                                        }
                                    });
                                } else {
                                    DialogUtils.showConfirmDialog(ContractActivity.this.context,
                                            getString(R.string.warmth_prompt),
                                            getString(R.string.confirm_lease_tip_two), false,
                                            getString(R.string.look_again),
                                            null,
                                            getString(R.string.confirm_no_erro),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(DialogInterface dialog, int which) {
                                                    VdsAgent.onClick(this, dialog, which);
                                                    submitRenewalTransform();
                                                }
                                            }, null, null);
                                }
                            }
                        }
                    });
                } else if (previewType == 3) {
                    // The room change preview skips the lease check. It goes straight to the fee
                    // summary or the confirm_lease_tip_three dialog before
                    // submitSignedOrderDetail.
                    if (caContract && contractResp != null
                            && !TextUtils.isEmpty(contractResp.rentMoney)) {
                        showContractPriceDialog(new DepositCallback() {
                            @Override
                            public void onConfirm(boolean switch_credit_area) {
                                submitSignedOrderDetail();
                            }
                        });
                    } else {
                        DialogUtils.showConfirmDialog(ContractActivity.this.context,
                                getString(R.string.warmth_prompt),
                                getString(R.string.confirm_lease_tip_three), false,
                                getString(R.string.look_again),
                                null,
                                getString(R.string.confirm_no_erro),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        submitSignedOrderDetail();
                                    }
                                }, null, null);
                    }
                }
            } else {
                // Types other than 4 confirm and then call signContract. That sends
                // addSignedOrderReq, which only addSignedOrderAndLoad builds on the type 2 path.
                DialogUtils.showConfirmDialog(ContractActivity.this.context, getString(R.string.special_prompt),
                        getString(R.string.confirm_lease_tip_four), false,
                        getString(R.string.look_again),
                        null,
                        getString(R.string.confirm_commit),
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                signContract();
                            }
                        }, null, null);
            }

        } else if (v == protocolText) {
            // The protocol page opens through the reqbrowser intent action, with the path in the
            // url extra.
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            intent.putExtra("url", "oblabex-renter/h5/protocol_ca ");
            startActivity(intent);
        } else if (v == agreeCheckBox) {
            // The click has already toggled the checkbox, so isChecked gives the new state. The
            // button's background and text color follow it, and the gray text color is what the
            // confirm branch checks.
            if (agreeCheckBox.isChecked()) {
                agreeCheckBox.setChecked(true);
                confirmButton.setBackgroundResource(R.drawable.selector_oval_pure_orange);
                confirmButton.setTextColor(ContextCompat.getColor(this, R.color.white));
            } else {
                agreeCheckBox.setChecked(false);
                confirmButton.setBackgroundResource(R.drawable.selector_oval_pure_gray);
                confirmButton.setTextColor(ContextCompat.getColor(this, R.color.gray));
            }
        }
    }

    private void initViews() {
        // Looks up the views, hides the bottom bar until a load succeeds, sends every click to
        // this activity, sets the toolbar and empty tip per contractType and configures the
        // WebView.
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        agreeCheckBox = (AppCompatCheckBox) findViewById(R.id.cb_agree_cotract);
        protocolText = (TextView) findViewById(R.id.tv_contract_protocol);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        // Only the type 2 and type 4 success paths make the bottom bar visible again.
        bottomLayout.setVisibility(View.GONE);
        protocolLayout = (LinearLayout) findViewById(R.id.ll_protocol);
        confirmNoProtocolButton = (Button) findViewById(R.id.btn_confirm_no_protocol);
        confirmNoProtocolButton.setOnClickListener(this);
        agreeCheckBox.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Type 1 reports a missing template, type 3 missing content, and types 2 and 4 a failed
        // preview. An unknown type leaves the toolbar and tip untouched.
        switch (contractType) {
            case 1:
                setupToolbar(getString(R.string.e_contract), toolbar);
                emptyTipsView.setText(getString(R.string.no_contract_template));
                break;
            case 2:
                setupToolbar(getString(R.string.e_contract), toolbar);
                emptyTipsView.setText(getString(R.string.preview_failed));
                break;
            case 3:
                // The back arrow of the type 3 toolbar goes through finishActivity, so it handles
                // the pay-status return path like the back key.
                setupToolbarWithBack(getString(R.string.e_contract), toolbar, new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        finishActivity();
                    }
                });
                emptyTipsView.setText(getString(R.string.no_contract_content));
                break;
            case 4:
                setupToolbar(getString(R.string.e_contract), toolbar);
                emptyTipsView.setText(getString(R.string.preview_failed));
                break;
        }
        webView = (WebView) findViewById(R.id.webview_content);
        // JavaScript is enabled so contract pages that rely on scripts render.
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, WebView blocks http resources inside https pages by default. This
            // allows passive ones such as images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setJavaScriptEnabled(true);// 支持js
        settings.setSupportZoom(true); // 支持缩放
        // A wide viewport together with overview mode makes a page wider than the screen start
        // zoomed out to fit. Built-in zoom still allows pinching while the on-screen zoom buttons
        // stay hidden.
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 自适应屏幕
        settings.setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        //默认在本webview跳转
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String uri) {
                // Loading the URL here and returning true keeps links inside this WebView instead
                // of handing them to another app. VdsAgent gets the same URL when isRightClass
                // returns true.
                webView.loadUrl(uri);
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) webView, uri);
                }
                return true;
            }
        });
    }

    private void loadContractByType() {
        // onClick runs this again when checkLeaseChanged reports true. An unknown type loads
        // nothing and leaves the pager as it was.
        switch (contractType) {
            case 1:
                loadContractTemplate();
                break;
            case 2:
                addSignedOrderAndLoad();
                break;
            case 3:
                loadContractInfo();
                break;
            case 4:
                loadPreviewContract();
                break;
        }

    }

    private void loadContractTemplate() {
        // Fetches the room's template by roomId. On success only the first image URL is loaded,
        // because the loop breaks after one pass, and an explanation dialog is queued. A null
        // result, an empty list or a failure shows the error view.
        ReqContractTemplate reqTemplate = new ReqContractTemplate();
        reqTemplate.roomId = roomId;
        templateCallback = new ApiObserver<RespContract>() {

            @Override
            protected void onStart() {
                super.onStart();
                // This sets the loading state when the subscription starts, before any response.
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
            }

            @Override
            public void onSuccess(RespContract result) {
                if (result != null) {
                    ArrayList<ContractVo> contractImgs = result.contractImgs;
                    // Both a null list and an empty list fall through to the error view below.
                    if (contractImgs != null && contractImgs.size() > 0) {
                        for (ContractVo contractVo : contractImgs) {
                            String contractImgURL = contractVo.contractImgURL;
                            webView.loadUrl(contractImgURL);
                            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                                    "android/webkit/WebView")) {
                                VdsAgent.loadUrl((View) webView, contractImgURL);
                            }
                            // Success is set inside the loop, so it only happens once a URL has
                            // actually been handed to the WebView.
                            loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);
                            break;
                        }
                        // The Handler created here queues the dialog on this thread's looper, so
                        // it opens after this callback has returned.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils.showTipDialog(context,
                                        getString(R.string.contract_template_des),
                                        getString(R.string.contract_template_des_detail),
                                        getString(R.string.i_know));
                            }
                        });
                        // The return skips the error state below. Every case that does not reach
                        // it ends as an error.
                        return;
                    }
                }
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }
        };
        // The template endpoint goes through ConfirmResponseTransformer, like the other loads. The
        // submit calls use ResponseTransformer.
        ApiClient.create(RoomOrderApi2.class).getContractTemplate(reqTemplate)
                .compose(new ConfirmResponseTransformer<>())
                .subscribe(templateCallback);
    }

    private void loadContractInfo() {
        // Loads an existing contract by signed order id and/or contract id. Unlike the other load
        // paths, the loop has no break, so each image URL is loaded in turn into the same WebView
        // and the last load is what remains.
        ReqContractInfo req = new ReqContractInfo();
        // Each id is sent only when it is non-empty, so a type 3 launch with just one of them
        // still makes a valid lookup.
        if (!TextUtils.isEmpty(orderId)) {
            req.signedOrderId = orderId;
        }
        if (!TextUtils.isEmpty(contractId)) {
            req.contractId = contractId;
        }
        contractInfoCallback = new ApiObserver<RespContract>() {
            @Override
            protected void onStart() {
                super.onStart();
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
            }

            @Override
            public void onSuccess(RespContract result) {
                if (result != null) {
                    // Stored before the flag checks, so the fee values are kept even when the
                    // contract itself is hidden.
                    contractResp = result;
                    ArrayList<ContractVo> contractImgs = result.contractImgs;
                    // noShowFlag takes priority over any images and shows the empty view with the
                    // type 3 tip set in initViews.
                    if (result.noShowFlag) {
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.EMPTY);
                    } else if (contractImgs != null && contractImgs.size() > 0) {
                        for (ContractVo contractVo : contractImgs) {
                            String contractImgURL = contractVo.contractImgURL;
                            webView.loadUrl(contractImgURL);
                            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                                    "android/webkit/WebView")) {
                                VdsAgent.loadUrl((View) webView, contractImgURL);
                            }
                            loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);
                        }
                        // switchCA chooses between the agreement row, where confirming needs the
                        // checkbox, and the plain confirm button.
                        if (result.switchCA) {
                            protocolLayout.setVisibility(View.VISIBLE);
                            confirmNoProtocolButton.setVisibility(View.GONE);
                        } else {
                            protocolLayout.setVisibility(View.GONE);
                            confirmNoProtocolButton.setVisibility(View.VISIBLE);
                        }
                    }
                    // Email availability is applied even when noShowFlag is set or no images came
                    // back.
                    if (!result.noSendEmailFlag) {
                        canSendEmail = true;
                        showSendEmailItem();
                    }
                    // Example: noShowFlag false, contractImgs empty and noSendEmailFlag false
                    // reveal the email item and then fall through to the error view.
                    if (result.noShowFlag || (contractImgs != null && contractImgs.size() > 0)) {
                        return;
                    }
                }
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }
        };
        ApiClient.create(RoomOrderApi2.class).getContractInfo(req)
                .compose(new ConfirmResponseTransformer<>())
                .subscribe(contractInfoCallback);
    }

    private void loadPreviewContract() {
        // Same request and endpoint as loadContractInfo, for type 4. contractId is not set on this
        // path, so only signedOrderId is sent. Success loads the first image, shows the bottom bar
        // and picks the agreement row or the plain button by switchCA. noShowFlag and
        // noSendEmailFlag are not read.
        ReqContractInfo req = new ReqContractInfo();
        if (!TextUtils.isEmpty(orderId)) {
            req.signedOrderId = orderId;
        }
        if (!TextUtils.isEmpty(contractId)) {
            req.contractId = contractId;
        }
        contractInfoCallback = new ApiObserver<RespContract>() {

            @Override
            protected void onStart() {
                super.onStart();
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
            }

            @Override
            public void onSuccess(RespContract result) {
                if (result != null) {
                    // Stored before the image check, so even a response without images updates the
                    // amounts the confirm branches and the fee dialog read.
                    contractResp = result;
                    ArrayList<ContractVo> contractImgs = result.contractImgs;
                    if (contractImgs != null && contractImgs.size() > 0) {
                        for (ContractVo contractVo : contractImgs) {
                            String contractImgURL = contractVo.contractImgURL;
                            webView.loadUrl(contractImgURL);
                            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                                    "android/webkit/WebView")) {
                                VdsAgent.loadUrl((View) webView, contractImgURL);
                            }
                            loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);
                            break;
                        }
                        // The bottom bar appears only after a successful preview, so confirming is
                        // not possible while the preview is loading or has failed.
                        bottomLayout.setVisibility(View.VISIBLE);
                        if (result.switchCA) {
                            protocolLayout.setVisibility(View.VISIBLE);
                            confirmNoProtocolButton.setVisibility(View.GONE);
                        } else {
                            protocolLayout.setVisibility(View.GONE);
                            confirmNoProtocolButton.setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }
                // Reached for a null result or a missing or empty image list. The bottom bar stays
                // as it was.
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }

            @Override
            public void onFailure(Throwable e) {
                loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
            }
        };
        ApiClient.create(RoomOrderApi2.class).getContractInfo(req)
                .compose(new ConfirmResponseTransformer<>())
                .subscribe(contractInfoCallback);
    }

    @SuppressLint("StaticFieldLeak")
    private void addSignedOrderAndLoad() {
        // The pager is set to loading up front because this path's observer has no onStart
        // override.
        loadingPager.setLoadStatus(LoadingPager.LoadStatus.LOADING);
        // Builds the draft signed-order request in doInBackground, so the BitmapUtil loading and
        // encoding of the ID photos stay off the main thread. onPostExecute then requests the
        // generated contract.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                addSignedOrderReq = new ReqAddSignedOrder();
                addSignedOrderReq.roomId = roomId;
                // signEventFlag 1 sends orderId as bookOrderId, and 2 or 3 send it as
                // signedOrderId. Any other value, such as 0 from a missing extra, sends neither.
                if (signEventFlag == 1) {
                    addSignedOrderReq.bookOrderId = orderId;
                } else if (signEventFlag == 2 || signEventFlag == 3) {
                    addSignedOrderReq.signedOrderId = orderId;
                }
                // A PayTypeVo is always attached, even when no price package came in the intent,
                // in which case its fields stay unset.
                PayTypeVo payTypeVo = new PayTypeVo();
                if (null != roomPricePackage) {
                    payTypeVo.finProdType = roomPricePackage.finProdType;
                    payTypeVo.payTypeId = roomPricePackage.payTypeId;
                }
                addSignedOrderReq.roomPricePackage = payTypeVo;
                addSignedOrderReq.beginDate = checkinTime;
                // When a path exists, the encoded image replaces it and its URL is cleared, so the
                // request carries image data. Without a path the photo field is nulled while any
                // existing URL stays.
                if (!TextUtils.isEmpty(frontPhotoPath)) {
                    personalInfo.frontPhoto = BitmapUtil.encode(
                            BitmapUtil.load(frontPhotoPath));
                    personalInfo.frontPhotoURL = null;
                } else {
                    personalInfo.frontPhoto = null;
                }
                if (!TextUtils.isEmpty(backPhotoPath)) {
                    personalInfo.backPhoto = BitmapUtil.encode(
                            BitmapUtil.load(backPhotoPath));
                    personalInfo.backPhotoURL = null;
                } else {
                    personalInfo.backPhoto = null;
                }
                // skipBasicInfo and the modified personalInfo travel together; both were fixed in
                // onCreate apart from the photo fields changed here.
                addSignedOrderReq.skipBasicInfo = skipBasicInfo;
                addSignedOrderReq.personalInfo = personalInfo;
                // The request is returned and also kept in addSignedOrderReq, which signContract
                // later submits.
                return addSignedOrderReq;
            }

            @Override
            protected void onPostExecute(Object o) {
                // Disposing the earlier draft observer means only the latest response updates the
                // screen.
                if (addSignedOrderCallback != null && !addSignedOrderCallback.isDisposed()) {
                    addSignedOrderCallback.dispose();
                }
                addSignedOrderCallback = new ApiObserver<RespContract>() {

                    @Override
                    public void onSuccess(RespContract result) {
                        if (result != null) {
                            ArrayList<ContractVo> contractImgs = result.contractImgs;
                            if (contractImgs != null && contractImgs.size() > 0) {
                                for (ContractVo contractVo : contractImgs) {
                                    String contractImgURL = contractVo.contractImgURL;
                                    webView.loadUrl(contractImgURL);
                                    if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl",
                                            "(Ljava/lang/String;)V", "android/webkit/WebView")) {
                                        VdsAgent.loadUrl((View) webView, contractImgURL);
                                    }
                                    loadingPager.setLoadStatus(LoadingPager.LoadStatus.SUCCESS);
                                    break;
                                }
                                // On success this path shows the plain confirm button relabeled
                                // confirm_commit and hides the agreement row, whatever caContract
                                // says.
                                bottomLayout.setVisibility(View.VISIBLE);
                                protocolLayout.setVisibility(View.GONE);
                                confirmNoProtocolButton.setVisibility(View.VISIBLE);
                                confirmNoProtocolButton.setText(getString(R.string.confirm_commit));
                                return;
                            }
                        }
                        // A null result or no images leaves the bottom bar hidden and shows the
                        // error view.
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        loadingPager.setLoadStatus(LoadingPager.LoadStatus.ERROR);
                    }
                };
                // Runs on the main thread after the background work, using the request just built
                // in addSignedOrderReq.
                ApiClient.create(RoomOrderApi2.class).getSignedOrderContract(addSignedOrderReq)
                        .compose(new ConfirmResponseTransformer<>())
                        .subscribe(addSignedOrderCallback);
            }
        }.execute();
    }

    private void signContract() {
        // Submits addSignedOrderReq to addSignedOrder. On success it clears the saved person and
        // signatory info for this order, posts refresh events for the sign screens and order
        // detail, opens the order list and finishes.
        signCallback = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                // Loading is hidden in both onComplete and onFailure, so it closes whichever way
                // the request ends.
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> result) {
                // The key and second argument are the same string, UserSession.keyPrefix +
                // "person_info" + orderId. For example, a prefix "P" and order "42" give
                // "Pperson_info42".
                DisplayUtil.clear(ContractActivity.this, UserSession.keyPrefix + "person_info" + orderId, UserSession.keyPrefix + "person_info" + orderId);
                DisplayUtil.clear(ContractActivity.this, UserSession.keyPrefix + "signatory_info" + orderId, UserSession.keyPrefix + "signatory_info" + orderId);

                // Three events go out before navigating, so screens already open can refresh.
                EventBus.getDefault().post(new OrderSignRefreshEvent("ContractMogobaoActivity", true, false));
                EventBus.getDefault().post(new OrderSignRoomRefreshEvent("ContractMogobaoActivity", true, false));
                EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractActivity", true, false, false, null, null));
                // Unlike the transform success dialogs, which pass 1, this opens the order list
                // with -1.
                OrderNavigator.openOrderList(ContractActivity.this, "ContractActivity", false, -1);
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        };
        ApiClient.create(RoomOrderApi2.class).addSignedOrder(addSignedOrderReq)
                .compose(new ResponseTransformer<>())
                .subscribe(signCallback);
    }

    private void checkEmailStatus() {
        // Asks the server whether the account has an email. whetherByMail equal to "1" shows a
        // confirmation naming result.email, whose confirm button calls sendContractEmail. Any
        // other value, including null, opens AccountSafeNavigator, and a null result shows
        // nothing.
        emailStatusCallback = new ApiObserver<RespEmailStatus>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onSuccess(RespEmailStatus result) {
                if (result != null) {
                    if (TextUtils.equals(result.whetherByMail, "1")) {
                        DialogUtils.showConfirmDialog(ContractActivity.this.context,
                                getString(R.string.confirm_send_contract),
                                String.format(
                                        getString(R.string.send_contract_desc), result.email),
                                false,
                                getString(R.string.cancel),
                                null,
                                getString(R.string.confirm),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    @Instrumented
                                    public void onClick(DialogInterface dialog, int which) {
                                        VdsAgent.onClick(this, dialog, which);
                                        sendContractEmail();
                                    }

                                },
                                null, null);
                    } else {
                        // Without a confirmed email, the user is sent to the account screen
                        // instead of a send that could not be delivered.
                        AccountSafeNavigator.open(ContractActivity.this);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        };
        // ReqBase carries no extra fields here, so the status comes from the current session
        // alone.
        ApiClient.create(RoomOrderApi2.class)
                .getEmailStatus(new ReqBase())
                .compose(new ConfirmResponseTransformer<>())
                .subscribe(emailStatusCallback);
    }

    private void sendContractEmail() {
        // Mails the contract for orderId and/or contractId, each set only when non-empty. On type
        // 2 only orderId is filled, and on type 1 neither is.
        ReqOrderDetail reqOrderDetail = new ReqOrderDetail();
        if (!TextUtils.isEmpty(orderId)) {
            reqOrderDetail.orderId = orderId;
        }
        if (!TextUtils.isEmpty(contractId)) {
            reqOrderDetail.contractId = contractId;
        }
        sendContractCallback = new ApiObserver<RespBody<Object>>() {

            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> result) {
                // Only a toast is shown. The screen stays open.
                ContractActivity.this.showToast(getString(R.string.send_success));
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        };
        ApiClient.create(RoomOrderApi2.class).sendContractEmail(reqOrderDetail)
                .compose(new ResponseTransformer<>())
                .subscribe(sendContractCallback);
    }

    /**
     * 转化为正式租客
     */
    private void submitTransformRenter() {
        ReqTransFormRenter reqBody = new ReqTransFormRenter();
        // Confirms the lease for orderId, with agreeContract set, through the transformRenter
        // endpoint.
        reqBody.orderId = orderId;
        reqBody.agreeContract = true;
        // transformCallback is shared with the renewal and room change submits, so disposing it
        // drops any unfinished submit and only the latest request drives the success dialog.
        if (transformCallback != null && !transformCallback.isDisposed()) {
            transformCallback.dispose();
        }
        transformCallback = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> result) {
                String title = getString(R.string.sign_lease_success);
                String desc = getString(R.string.sign_lease_success_des);
                String negiveBtnTxt = getString(R.string.back_to_order);
                String positiveBtnTxt = getString(R.string.go_to_pay);
                // The CA variant swaps all four dialog texts. The button actions are the same
                // either way.
                if (caContract) {
                    title = getString(R.string.sign_success);
                    desc = getString(R.string.confirm_lease_tip_five);
                    negiveBtnTxt = getString(R.string.back_to_lease);
                    positiveBtnTxt = getString(R.string.go_check_rent);
                }
                DialogUtils.showConfirmDialog(context,
                        title,
                        desc,
                        false,
                        negiveBtnTxt,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // The negative button opens the order list with 1 and finishes
                                // without posting refresh events.
                                OrderNavigator.openOrderList(ContractActivity.this, "ContractActivity", false, 1);
                                finish();
                            }
                        }, positiveBtnTxt,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                // The positive button posts list and detail refresh events before
                                // opening this order, so screens already on the stack show the new
                                // state.
                                EventBus.getDefault().post(new OrderListRefreshEvent("ContractActivity", false, false, true, 1));
                                EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractActivity", false, true, false, null, null));
                                OrderNavigator.openOrderWithId(
                                        ContractActivity.this,
                                        "ContractActivity",
                                        true,
                                        0,
                                        orderId);
                                finish();
                            }
                        }, null, null);
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        };
        ApiClient.create(TransformRenterService.class)
                .transformRenter(reqBody)
                .compose(new ResponseTransformer<>())
                .subscribe(transformCallback);
    }

    /**
     * 续约
     */
    private void submitRenewalTransform() {
        // Sends the same ReqTransFormRenter to the same transformRenter endpoint as
        // submitTransformRenter and shows the same success dialog. Only its caller, previewType 2,
        // differs.
        ReqTransFormRenter reqBody = new ReqTransFormRenter();
        reqBody.orderId = orderId;
        reqBody.agreeContract = true;
        // Shares transformCallback, so starting this disposes any unfinished lease or room change
        // submit.
        if (transformCallback != null && !transformCallback.isDisposed()) {
            transformCallback.dispose();
        }
        transformCallback = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> result) {
                String title = getString(R.string.sign_lease_success);
                String desc = getString(R.string.sign_lease_success_des);
                String negiveBtnTxt = getString(R.string.back_to_order);
                String positiveBtnTxt = getString(R.string.go_to_pay);
                if (caContract) {
                    title = getString(R.string.sign_success);
                    desc = getString(R.string.confirm_lease_tip_five);
                    negiveBtnTxt = getString(R.string.back_to_lease);
                    positiveBtnTxt = getString(R.string.go_check_rent);
                }
                DialogUtils.showConfirmDialog(context,
                        title,
                        desc,
                        false,
                        negiveBtnTxt,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                OrderNavigator.openOrderList(ContractActivity.this, "ContractActivity", false, 1);
                                finish();
                            }
                        }, positiveBtnTxt,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                EventBus.getDefault().post(new OrderListRefreshEvent("ContractActivity", false, false, true, 1));
                                EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractActivity", false, true, false, null, null));
                                OrderNavigator.openOrderWithId(
                                        ContractActivity.this,
                                        "ContractActivity",
                                        true,
                                        0,
                                        orderId);
                                finish();
                            }
                        }, null, null);
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        };
        ApiClient.create(TransformRenterService.class)
                .transformRenter(reqBody)
                .compose(new ResponseTransformer<>())
                .subscribe(transformCallback);
    }

    /**
     * 换房
     */
    private void submitSignedOrderDetail() {
        // Confirms a room change by sending orderId as signedOrderId to confirmChangeRoom.
        // Disposal, loading and the success dialog follow the other two submit methods.
        ReqSignedOrderDetailInfo reqBody = new ReqSignedOrderDetailInfo();
        reqBody.signedOrderId = orderId;
        if (transformCallback != null && !transformCallback.isDisposed()) {
            transformCallback.dispose();
        }
        transformCallback = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onComplete() {
                hideLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> result) {
                String title = getString(R.string.sign_lease_success);
                String desc = getString(R.string.sign_lease_success_des);
                String negiveBtnTxt = getString(R.string.back_to_order);
                String positiveBtnTxt = getString(R.string.go_to_pay);

                // The CA texts replace the defaults here too, even though this endpoint differs
                // from the other submits.
                if (caContract) {
                    title = getString(R.string.sign_success);
                    desc = getString(R.string.confirm_lease_tip_five);
                    negiveBtnTxt = getString(R.string.back_to_lease);
                    positiveBtnTxt = getString(R.string.go_check_rent);
                }
                DialogUtils.showConfirmDialog(context,
                        title,
                        desc,
                        false,
                        negiveBtnTxt,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                OrderNavigator.openOrderList(ContractActivity.this, "ContractActivity", false, 1);
                                finish();
                            }
                        }, positiveBtnTxt,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                EventBus.getDefault().post(new OrderListRefreshEvent("ContractActivity", false, false, true, 1));
                                EventBus.getDefault().post(new OrderDetailRefreshEvent("ContractActivity", false, true, false, null, null));
                                OrderNavigator.openOrderWithId(
                                        ContractActivity.this,
                                        "ContractActivity",
                                        true,
                                        0,
                                        orderId);
                                finish();
                            }
                        }, null, null);
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }
        };
        // This call goes to RoomOrderApi rather than RoomOrderApi2 or TransformRenterService.
        ApiClient.create(RoomOrderApi.class).confirmChangeRoom(reqBody)
                .compose(new ResponseTransformer<>())
                .subscribe(transformCallback);
    }

    private void showContractPriceDialog(final DepositCallback callback) {
        // Shows a non-cancelable fee summary built from contractResp: rent, deposit with an
        // optional credit discount, and other fees, each row hidden when its value is absent. If
        // caContract is false or contractResp is null, nothing is shown and the callback is never
        // called.
        if (caContract
                && contractResp != null) {
            final AlertDialog dialog;
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // The layout is inflated without a parent because the dialog builder becomes its
            // container through setView.
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_credit_free_deposit, null);

            LinearLayout ll_room_rent = (LinearLayout) view.findViewById(R.id.ll_room_rent_price);
            TextView tv_room_rent_price = (TextView) view.findViewById(R.id.tv_room_rent_price);
            // Example: rentMoney "3000" fills the placeholder of the rent_value format string with
            // 3000.
            if (!TextUtils.isEmpty(contractResp.rentMoney)) {
                ll_room_rent.setVisibility(View.VISIBLE);
                tv_room_rent_price.setText(String.format(getString(R.string.rent_value), contractResp.rentMoney));
            } else {
                ll_room_rent.setVisibility(View.GONE);
            }

            LinearLayout ll_room_deposit_price = (LinearLayout) view.findViewById(R.id.ll_room_deposit_price);
            TextView tv_room_deposit_price = (TextView) view.findViewById(R.id.tv_room_deposit_price);
            TextView tv_room_deposit_discount = (TextView) view.findViewById(R.id.tv_room_deposit_discount);
            ImageView image_credit_free = (ImageView) view.findViewById(R.id.image_credit_free_lable);

            // The deposit row stays when there is either a deposit amount or the credit flag.
            // Example: depositMoney empty, creditFlag true and depositDiscount "500" show the row
            // with the amount hidden, "500" plus per_yuan struck through, and the credit label.
            if (TextUtils.isEmpty(contractResp.depositMoney) && !contractResp.creditFlag) {
                ll_room_deposit_price.setVisibility(View.GONE);
            } else {
                ll_room_deposit_price.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(contractResp.depositMoney)) {
                    tv_room_deposit_price.setVisibility(View.VISIBLE);
                    // The amount is shown as the raw string followed by the per_yuan text, with no
                    // number formatting.
                    tv_room_deposit_price.setText(contractResp.depositMoney + getString(R.string.per_yuan));
                } else {
                    tv_room_deposit_price.setVisibility(View.GONE);
                }
                if (contractResp.creditFlag) {
                    if (!TextUtils.isEmpty(contractResp.depositDiscount)) {
                        tv_room_deposit_discount.setVisibility(View.VISIBLE);
                        tv_room_deposit_discount.setText(contractResp.depositDiscount + getString(R.string.per_yuan));
                        // setFlags replaces the paint's flags, so anti-aliasing is set again next
                        // to the strike-through.
                        tv_room_deposit_discount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tv_room_deposit_discount.setVisibility(View.GONE);
                    }
                    image_credit_free.setVisibility(View.VISIBLE);
                } else {
                    // Without credit, both the discount and the credit label are hidden, leaving
                    // only the plain deposit amount.
                    image_credit_free.setVisibility(View.GONE);
                    tv_room_deposit_discount.setVisibility(View.GONE);
                }
            }

            LinearLayout ll_room_other_price = (LinearLayout) view.findViewById(R.id.ll_room_other_price);
            TextView tv_room_other_price = (TextView) view.findViewById(R.id.tv_room_other_price);
            if (!TextUtils.isEmpty(contractResp.otherFee)) {
                ll_room_other_price.setVisibility(View.VISIBLE);
                tv_room_other_price.setText(contractResp.otherFee);
                // ScrollingMovementMethod lets a long fee text scroll inside its own view.
                tv_room_other_price.setMovementMethod(ScrollingMovementMethod.getInstance());
            } else {
                ll_room_other_price.setVisibility(View.GONE);
            }

            Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

            Button btn_commit = (Button) view.findViewById(R.id.btn_commit);

            builder.setView(view);
            // Not cancelable, so back and outside taps leave it open. Only the two buttons close
            // it.
            builder.setCancelable(false);
            // The dialog is created into a final local before the listeners, so both can capture
            // and dismiss it.
            dialog = builder.create();
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Cancel only dismisses. The submit that the callback would start does not
                    // happen.
                    dialog.dismiss();
                }
            });

            btn_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dialog.dismiss();
                    // The argument is always true from here, and the callers in onClick ignore it.
                    if (null != callback) {
                        callback.onConfirm(true);
                    }

                }
            });
            // show displays the dialog. The lines after it only report the call to VdsAgent.
            dialog.show();
            // Each isRightClass check runs in order, and handled stops the chain at the first
            // match. The casts are reached only when their check returns true.
            int handled;
            if (VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                handled = 1;
            } else {
                handled = 0;
            }
            if (handled == 0 && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                handled = 1;
            }
            if (handled == 0
                    && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) dialog);
                handled = 1;
            }
            if (handled == 0 && VdsAgent.isRightClass("android/app/AlertDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }

    }

    @Override
    protected void onDestroy() {
        // The superclass is torn down first, then every observer that is still active is disposed
        // so no late response updates this screen.
        super.onDestroy();
        if (signCallback != null && !signCallback.isDisposed()) {
            signCallback.dispose();
        }
        if (emailStatusCallback != null && !emailStatusCallback.isDisposed()) {
            emailStatusCallback.dispose();
        }
        if (sendContractCallback != null && !sendContractCallback.isDisposed()) {
            sendContractCallback.dispose();
        }
        if (templateCallback != null && !templateCallback.isDisposed()) {
            templateCallback.dispose();
        }
        if (contractInfoCallback != null && !contractInfoCallback.isDisposed()) {
            contractInfoCallback.dispose();
        }
        if (transformCallback != null && !transformCallback.isDisposed()) {
            transformCallback.dispose();
        }
        if (addSignedOrderCallback != null && !addSignedOrderCallback.isDisposed()) {
            addSignedOrderCallback.dispose();
        }
        // The sign helper is released and cleared, matching the lazy re-creation in onClick.
        if (signHelper != null) {
            signHelper.release();
            signHelper = null;
        }
    }
}
