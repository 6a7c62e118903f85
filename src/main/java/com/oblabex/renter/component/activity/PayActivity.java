/*
 * Shows the payment-method screen for one or more bills, lets the user pick a method and starts
 * the third-party payment. onCreate turns the caller's extras into orderList and mergeBillPay
 * according to intentActionFrom, then requestPayTypes fetches the options. showPayTypes fills the
 * views, starts the countdown and wires the selection listeners. The pay button's onClick checks
 * the choice, builds selectedPayTypeIds and calls requestPay, whose payPara response feeds
 * startThirdPay and ThirdPayHelper; results come back through payResultListener. onStop and
 * onResume together trigger queryWxPayStatus, and all four request subscribers are unsubscribed in
 * onDestroy.
 */
package com.oblabex.renter.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.api.PayApi;
import com.oblabex.renter.adapter.paytype.PayTypeCommonAdapter;
import com.oblabex.renter.payment.thirdparty.PayResultListener;
import com.oblabex.renter.payment.thirdparty.ThirdPayHelper;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.MergeBillPay;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;
import com.oblabex.renter.model.paytype.PayTypes;
import com.oblabex.renter.model.paytype.ReqPay;
import com.oblabex.renter.model.paytype.RespPay;
import com.oblabex.renter.model.paytype.RespWXPay;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.DurationFormatter;
import com.oblabex.renter.widget.AsyncButton;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @描述 支付界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are assigned by ButterKnife.bind in onCreate through PayActivity$$ViewBinder,
     * which writes them directly; that is why they are package-private, and none may be touched
     * before that call.
     */
    @Bind(R.id.tv_pay_describe)
    TextView tvPayDescribe;

    @Bind(R.id.tv_pay_total_amount)
    TextView tvPayTotalAmount;
    @Bind(R.id.tv_count_down)
    TextView tvCountDown;
    @Bind(R.id.tv_group_name_first_pay_type)
    TextView tvGroupNameFirstPayType;
    @Bind(R.id.img_parent_pay_type)
    ImageView imgParentPayType;
    @Bind(R.id.tv_parent_pay_type_name)
    TextView tvParentPayTypeName;
    @Bind(R.id.check_parent_pay_type)
    AppCompatCheckBox checkParentPayType;
    @Bind(R.id.divider_line)
    View dividerLine;
    @Bind(R.id.ll_parent_first_pay_type)
    LinearLayout llParentFirstPayType;
    @Bind(R.id.rv_more_first_pay_type)
    RecyclerView rvMoreFirstPayType;
    @Bind(R.id.img_pay_type_arrow)
    ImageView imgPayTypeArrow;
    @Bind(R.id.ll_more_pay_type)
    LinearLayout llMorePayType;

    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.tv_pay_type_amount_desc)
    TextView tvPayTypeAmountDesc;
    @Bind(R.id.btn_pay_next)
    AsyncButton btnPayNext;
    @Bind(R.id.ll_bottom_pay)
    LinearLayout llBottomPay;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.layout_load_fail)
    LinearLayout layoutLoadFail;

    @Bind(R.id.ll_pay_total_amount)
    LinearLayout llPayTotalAmount;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.layout_group_first_pay_type)
    LinearLayout layoutGroupFirstPayType;

    /**
     * Entry mode read from the extra bundle_key_intent_action_from. Values 0 to 3 decide which
     * extras are read, and any other value, including the default -1, finishes the activity; the
     * value is also forwarded to the status screen.
     */
    private int intentActionFrom = -1;
    /**
     * Set to true only by the countdown's onFinish; once true, the pay button shows a toast and
     * stops.
     */
    private boolean payExpired;// 是否支付已过期
    /**
     * Starts as the server deadline minus the current time and is overwritten on every countdown
     * tick.
     */
    private long remainingMillis;// 剩余支付时间
    /**
     * Only ever set to true, in showPayTypes, when the listed prices add up to less than payMoney.
     */
    private boolean needsCombinedPay = false;// 是否需要组合支付

    private PayTypes payTypes;// 支付方式实体
    private MergeBillPay mergeBillPay;
    private String payTypeName;
    private String orderNum;
    private String billType;
    private String orderId;
    private String findProdType;
    private PayJson payJson;
    /**
     * False means a status query is pending. onStop clears it when the app goes to the background
     * with "pay_ByThird-2" selected, and onResume runs the query and sets it back to true.
     */
    private boolean needQueryOnResume = true;// 默认为true
    /**
     * Created lazily by startThirdPay and reused afterwards. queryWxPayStatus reads its PayJson,
     * and onDestroy releases it.
     */
    private ThirdPayHelper payHelper = null;// 第三方支付Helper
    private List<PayType> payTypeDetailList;// 支付方式集合或者更多支付方式集合
    /**
     * Entries whose groupId is "payType-1"; these are the only types the screen lets the user
     * pick.
     */
    private List<PayType> firstGroupPayTypes;// 第一组支付方式
    private List<PayType> fundPayTypes;// 基金组支付方式
    private PayType parentPayType;// 父亲支付方式

    /**
     * The first group minus parentPayType. It backs firstGroupAdapter, so adapter positions index
     * into this list.
     */
    private List<PayType> moreFirstGroupPayTypes;// 更多支付方式集合
    /**
     * Tracks the last first-group ID chosen. The pay button itself reads selectedPayType, or the
     * adapter's selection, rather than this field.
     */
    private String selectedPayTypeId;// 被选中支付方式ID
    private String defaultFundPayTypeId;// 默认基金组合支付方式ID
    private PayType selectedPayType;// 被选中的支付方式
    private PayType fundPayType;// 被选中的基金支付方式
    private PayTypeCommonAdapter firstGroupAdapter;
    /**
     * Rebuilt on every pay click. Element 0 decides which ThirdPayHelper method runs and whether
     * onStop and payResultListener change needQueryOnResume.
     */
    private List<String> selectedPayTypeIds;// 被选择的支付方式ID集合
    /**
     * Sent with the pay-types, pay and cancel requests, so it has to be set before requestPayTypes
     * runs.
     */
    private List<BillPaymentParameter> orderList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks each view up
        // and fails on any ID the layout lacks.
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With no intent, mergeBillPay and orderList stay null, yet setup still runs and the
        // request goes out without an order list.
        if (intent != null) {
            mergeBillPay = new MergeBillPay();
            intentActionFrom = intent.getIntExtra("bundle_key_intent_action_from", -1);
            // Mode 0 takes the order number from the bundle_key_order_id extra, whereas modes 1
            // and 2 take it from bundle_key_bill_ID.
            if (intentActionFrom == 0) {
                orderNum = intent.getStringExtra("bundle_key_order_id");
                billType = intent.getStringExtra("bundle_key_bill_type");
                orderList = buildPaymentParameters(orderNum, billType);
                mergeBillPay.orderList = orderList;
            } else if (intentActionFrom == 1) {
                orderNum = intent.getStringExtra("bundle_key_bill_ID");
                billType = intent.getStringExtra("bundle_key_bill_type");
                findProdType = intent.getStringExtra("bundle_key_intent_find_prod_type");
                orderId = intent.getStringExtra("bundle_key_order_id");
                orderList = buildPaymentParameters(orderNum, billType);
                mergeBillPay.orderList = orderList;
            } else if (intentActionFrom == 2) {
                orderNum = intent.getStringExtra("bundle_key_bill_ID");
                billType = intent.getStringExtra("bundle_key_bill_type");
                orderList = buildPaymentParameters(orderNum, billType);
                mergeBillPay.orderList = orderList;
            } else if (intentActionFrom == 3) {
                // Mode 3 receives a whole serialized MergeBillPay and takes orderList from it. The
                // caller must supply that extra, since .orderList is read right away.
                mergeBillPay = (MergeBillPay) intent.getSerializableExtra("MergeBillPay");
                orderList = mergeBillPay.orderList;
            } else {
                // The return after finish() skips the toolbar, button and network setup below for
                // an unknown mode.
                Logger.d(TAG, "intentActionfrom 参数传递错误");
                finish();
                return;
            }
        }
        // The button listener and the request are set up only after the bound views exist;
        // showPayTypes later writes to those views.
        setupToolbar();
        setupPayButton();
        requestPayTypes();
    }

    // 根据订单号和账单类型构建支付参数列表
    private List<BillPaymentParameter> buildPaymentParameters(String orderNum, String billType) {
        // The amount comes straight from the bundle_key_bill_price extra; when that extra is
        // missing or empty, amount stays unset in the parameter.
        String orderAmount = "";
        if (getIntent() != null) {
            orderAmount = getIntent().getStringExtra("bundle_key_bill_price");
        }
        Logger.d(TAG, "getOrderList|||||orderNum==" + orderNum);
        Logger.d(TAG, "getOrderList|||||billType==" + billType);
        // Always returns a one-element list. For example, orderNum "A", billType "B" and price
        // "12.5" give [{orderNum A, billType B, amount 12.5}].
        List<BillPaymentParameter> billPaymentParameters = new ArrayList<BillPaymentParameter>();
        BillPaymentParameter bpParameter = new BillPaymentParameter();
        bpParameter.orderNum = orderNum;
        bpParameter.billType = billType;
        if (!TextUtils.isEmpty(orderAmount)) {
            bpParameter.amount = orderAmount;
        }
        billPaymentParameters.add(bpParameter);
        return billPaymentParameters;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // Reuses the shared right-hand toolbar menu and only renames its single action_operate
        // item.
        menu.findItem(R.id.action_operate).setTitle("支付保障");
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The action item opens the in-app browser activity through an action string, passing a
        // relative page path as "url".
        if (item.getItemId() == R.id.action_operate) {
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            intent.putExtra("url", "oblabex-renter/securityH5/safeguard");
            startActivity(intent);
            // Both exits hand their handled flag to VdsAgent.handleClickResult before returning
            // the same value.
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    // 设置 ToolBar
    private void setupToolbar() {
        initToolbar("选择支付方式", toolBar, new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });
    }

    // 设置支付按钮 Listener
    private void setupPayButton() {
        btnPayNext.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Checks run in a fixed order: expiry first, then that the loaded data is present, then
        // the selection, and only a fully valid choice reaches requestPay.
        if (view.getId() == R.id.btn_pay_next) {
            if (payExpired) {
                CommonUtils.showToast(this, "支付已过期");
                return;
            }
            // parentPayType stays null when the first group is empty, so in that case the button
            // refuses with a data error.
            if (payTypes == null || payTypes.payTypeDetailList == null || parentPayType == null) {
                CommonUtils.showToast(this, "数据异常，请重试！");
                return;
            }
            // Cleared on every click, and nothing in this class sets it afterwards, so below only
            // the branches where fundPayType is null can add an ID.
            fundPayType = null;
            // A checked parent row means parentPayType is the choice. Otherwise the adapter's
            // selection is used, and when there is no adapter, selectedPayType keeps whatever
            // showPayTypes or a row click last set, which may be null.
            if (checkParentPayType.isChecked()) {
                // 当前选中支付方式为除基金组支付外的其它支付
                selectedPayType = parentPayType;
            } else {
                // 当前选中支付方式为除基金组支付外的其它支付
                if (firstGroupAdapter != null) {
                    selectedPayType = firstGroupAdapter.getSelectedPayType();
                }
            }
            selectedPayTypeIds = new ArrayList<String>();
            if (needsCombinedPay) {
                // 用户需要组合支付
                if (selectedPayType != null && fundPayType == null) {
                    // 当前选中支付方式为除基金组支付外的其它支付
                    payTypeName = selectedPayType.title;
                    selectedPayTypeIds.add(selectedPayType.ID);
                }
                if (selectedPayType != null && fundPayType != null) {
                    // 当前选中支付方式为组合支付的
                    payTypeName = selectedPayType.title.replace("支付", "") + "+" + fundPayType.title.replace("支付", "") + "支付";
                    selectedPayTypeIds.add(selectedPayType.ID);
                    selectedPayTypeIds.add(fundPayType.ID);
                }
                if (selectedPayType == null && fundPayType != null) {
                    // 当前选中支付方式为单基金组支付且余额不足
                    CommonUtils.showToast(this, "您的余额不足！");
                    return;
                }
            } else {
                // 用户只需要单一的支付方式
                if (selectedPayType != null && fundPayType == null) {
                    // 当前选中支付方式为除基金组支付外的其它支付
                    payTypeName = selectedPayType.title;
                    selectedPayTypeIds.add(selectedPayType.ID);
                }
                if (selectedPayType == null && fundPayType != null) {
                    // 当前选中支付方式为单基金组支付
                    payTypeName = fundPayType.title;
                    selectedPayTypeIds.add(fundPayType.ID);
                }
                if (selectedPayType != null && fundPayType != null) {
                    // 当前选中支付方式为组合支付的
                    CommonUtils.showToast(this, "不支持组合支付！");
                    return;
                }
            }
            // An empty list happens when selectedPayType ended up null; the user is asked to pick
            // a method.
            if (selectedPayTypeIds == null || selectedPayTypeIds.size() == 0) {
                CommonUtils.showToast(this, "请选择支付方式");
                return;
            }
            // Requests for more than one ID are turned away here, so requestPay and startThirdPay
            // only ever see a single ID.
            if (selectedPayTypeIds.size() > 1) {
                CommonUtils.showToast(this, "此版本暂不支持组合支付");
                return;
            }
            // These two IDs are listed by the server but turned away on the client with a toast.
            if (!TextUtils.isEmpty(selectedPayTypeIds.get(0)) && selectedPayTypeIds.get(0).equals("pay_ByThird-3")) {
                CommonUtils.showToast(this, "此版本暂不支持银联支付");
                return;
            }
            if (!TextUtils.isEmpty(selectedPayTypeIds.get(0)) && selectedPayTypeIds.get(0).equals("pay_ByFund-1")) {
                CommonUtils.showToast(this, "此版本暂不支持余额支付");
                return;
            }
            requestPay();
        }
    }

    ApiSubscriber<RespBody<PayTypes>> payTypesSubscriber;

    private void requestPayTypes() {
        // Any earlier pay-types request that is still in flight is dropped first, so a stale
        // response cannot overwrite the views.
        if (payTypesSubscriber != null && !payTypesSubscriber.isUnsubscribed()) {
            payTypesSubscriber.unsubscribe();
        }
        payTypesSubscriber = new ApiSubscriber<RespBody<PayTypes>>() {

            @Override
            public void onResponse(RespBody<PayTypes> resp) {
                handlePayTypes(resp);
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                PayActivity.this.showLoading(true);
            }

            @Override
            public void onRequestCompleted() {
                PayActivity.this.hideLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                PayActivity.this.hideLoading();
            }

            // A result error swaps the content, amount line and bottom bar for the load-fail
            // layout and shows the server's resultMsg when one is present.
            @Override
            public boolean onResultError(RespBody<PayTypes> resp) {
                PayActivity.this.hideLoading();
                nsv.setVisibility(View.GONE);
                tvPayTypeAmountDesc.setVisibility(View.GONE);
                llBottomPay.setVisibility(View.GONE);
                layoutLoadFail.setVisibility(View.VISIBLE);
                if (resp != null && resp.result != null && !TextUtils.isEmpty(resp.result.resultMsg)) {
                    tvContent.setText(resp.result.resultMsg);
                }
                return true;
            }

            public void handlePayTypes(RespBody<PayTypes> resp) {
                showPayTypes(resp);
            }

        };

        // The pay-types request carries only orderList; no method is chosen yet.
        ReqPay req = new ReqPay();
        req.orderList = orderList;
        ServiceFactory.create(PayApi.class)
                .getPayTypes(req)
                .d(new ResponseTransformer<PayTypes>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(payTypesSubscriber);

    }

    ApiSubscriber<RespBody<RespPay>> paySubscriber;

    private void requestPay() {
        // Any earlier pay request still in flight is unsubscribed, so each tap has only one
        // response handled.
        if (paySubscriber != null && !paySubscriber.isUnsubscribed()) {
            paySubscriber.unsubscribe();
        }
        paySubscriber = new ApiSubscriber<RespBody<RespPay>>() {

            @Override
            public void onResponse(RespBody<RespPay> resp) {
                handlePayResult(resp);
            }

            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The loading dialog opened here is not closed by onRequestCompleted. It is closed
                // on request error, on a missing payPara, on a failed startThirdPay check, or by
                // payResultListener.
                PayActivity.this.showLoadingWithMessage(false, "努力支付中...");
            }

            @Override
            public void onRequestCompleted() {
            }

            @Override
            public void onRequestError(Throwable e) {
                PayActivity.this.hideLoading();
            }

            public void handlePayResult(RespBody<RespPay> resp) {
                // resp.content is read without a null check; only a missing payPara is turned into
                // a toast.
                if (resp.content.payPara == null) {
                    PayActivity.this.hideLoading();
                    CommonUtils.showToast(PayActivity.this, "暂无支付数据");
                    return;
                }
                payJson = resp.content.payPara;
                startThirdPay();
            }
        };
        // The pay request adds the single chosen ID, as payTypeList, to the same orderList.
        ReqPay req = new ReqPay();
        req.orderList = orderList;
        req.payTypeList = selectedPayTypeIds;
        ServiceFactory.create(PayApi.class)
                .pay(req)
                .d(new ResponseTransformer<RespPay>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(paySubscriber);
    }

    private void startThirdPay() {
        // tradeLogId and payData are both required; without either, loading is hidden and nothing
        // is launched.
        if (TextUtils.isEmpty(payJson.tradeLogId) || TextUtils.isEmpty(payJson.payData)) {
            hideLoading();
            CommonUtils.showToast(this, "支付参数丢失");
            return;
        }
        Logger.d(TAG, "第二个接口返回orderNum：" + payJson.orderNum);
        // The overdue time from the pay-types response is copied into payJson before it is handed
        // to the helper, so payTypes must already be loaded.
        payJson.payDate = payTypes.payOverdueTime;
        String tradeLogId = payJson.tradeLogId;
        Logger.d(TAG, "请求支付start>>tradelogid = " + tradeLogId);
        if (payHelper == null) {
            payHelper = new ThirdPayHelper(this);
        }
        // The helper method is chosen by the first selected ID, and payResultListener receives the
        // outcome in either case.
        if (!TextUtils.isEmpty(selectedPayTypeIds.get(0)) && selectedPayTypeIds.get(0).equals("pay_ByThird-1")) {
            // 支付宝
            payHelper.payByAlipay(payJson.payData, payResultListener, tradeLogId, payJson);
        } else if (!TextUtils.isEmpty(selectedPayTypeIds.get(0)) && selectedPayTypeIds.get(0).equals("pay_ByThird-2")) {
            // 微信
            payHelper.payByWechat(payJson.payData, payResultListener, tradeLogId, payJson);
        } else if ((!TextUtils.isEmpty(selectedPayTypeIds.get(0)) && selectedPayTypeIds.get(0).equals("pay_ByThird-3"))
                || TextUtils.isEmpty(selectedPayTypeIds.get(0)) || !selectedPayTypeIds.get(0).equals("pay_ByFund-1")) {
            // 银联
        }
    }

    private void showPayTypes(RespBody<PayTypes> resp) {
        // A null content falls through to the else branch at the end, which shows the load-fail
        // layout with toast_no_data.
        payTypes = resp.content;
        if (payTypes != null) {
            nsv.setVisibility(View.VISIBLE);
            tvPayTypeAmountDesc.setVisibility(View.VISIBLE);
            llBottomPay.setVisibility(View.VISIBLE);
            layoutLoadFail.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(payTypes.overdueTimeForMilliSec)) {
                payExpired = false;
                tvCountDown.setVisibility(View.VISIBLE);
                // When the server supplies its current time, the remaining time is computed
                // against it rather than the device clock. For example, overdue 1,000,000 and
                // current 400,000 give 600,000 ms, a ten-minute countdown. Non-numeric strings
                // make Long.parseLong throw.
                if (TextUtils.isEmpty(payTypes.currentTimeForMilliSec)) {
                    remainingMillis = Long.parseLong(payTypes.overdueTimeForMilliSec) - System.currentTimeMillis();
                } else {
                    remainingMillis = Long.parseLong(payTypes.overdueTimeForMilliSec) - Long.parseLong(payTypes.currentTimeForMilliSec);
                }
                // Ticks once per second; each tick stores the remaining time and rewrites the
                // prompt, and onFinish marks the payment expired for onClick.
                new CountDownTimer(remainingMillis, 1000) {
                    @Override
                    public void onTick(long l) {
                        remainingMillis = l;
                        tvCountDown.setText("请在" + DurationFormatter.format(l) + "内完成支付");
                    }

                    @Override
                    public void onFinish() {
                        tvCountDown.setText("支付已过期，请尝试重新提 交支付");
                        payExpired = true;
                    }
                }.start();
            } else {
                tvCountDown.setVisibility(View.VISIBLE);
                tvCountDown.setText("请尽快完成支付");
            }

            if (!TextUtils.isEmpty(payTypes.payDescribe)) {
                tvPayDescribe.setText(payTypes.payDescribe);
            }
            if (!TextUtils.isEmpty(payTypes.payMoney)) {
                tvPayTotalAmount.setText(payTypes.payMoney);
            }

            // Adds up price over every listed type, whatever its group; empty prices are skipped,
            // and non-numeric ones make Double.valueOf throw.
            double totalAmount = 0;
            payTypeDetailList = payTypes.payTypeDetailList;
            if (payTypeDetailList != null && payTypeDetailList.size() > 0) {
                firstGroupPayTypes = new ArrayList<PayType>();
                fundPayTypes = new ArrayList<PayType>();
                for (PayType payType : payTypeDetailList) {
                    // Only groups "payType-1" and "payType-2" are collected; types in any other
                    // group still count toward totalAmount but are never shown.
                    if ("payType-1".equals(payType.groupId)) {
                        //基础支付类型组
                        firstGroupPayTypes.add(payType);
                        // If more than one entry is flagged as default, the last one wins for both
                        // selectedPayTypeId and the amount line.
                        if ("1".equals(payType.is_DefaultPayType)) {
                            selectedPayTypeId = payType.ID;
                            tvPayTypeAmountDesc.setText(payType.title + payTypes.payMoney + "元");
                        }
                    } else if ("payType-2".equals(payType.groupId)) {
                        // 基金支付类型组
                        fundPayTypes.add(payType);
                        if ("1".equals(payType.is_DefaultPayType)) {
                            defaultFundPayTypeId = payType.ID;
                        }
                    }
                    if (!TextUtils.isEmpty(payType.price)) {
                        totalAmount += Double.valueOf(payType.price);
                    }
                }
            }

            // For example, payMoney "100" with prices "30" and "50" gives 80 < 100, so
            // needsCombinedPay becomes true.
            if (!TextUtils.isEmpty(payTypes.payMoney) && totalAmount < Double.valueOf(payTypes.payMoney)) {
                needsCombinedPay = true;
            }

            // There are three layouts: no first-group entries hides the group, one entry shows a
            // single row, and several entries show a parent row plus a collapsible list.
            if (firstGroupPayTypes == null || firstGroupPayTypes.size() == 0) {
                layoutGroupFirstPayType.setVisibility(View.GONE);
            } else if (firstGroupPayTypes.size() == 1) {
                layoutGroupFirstPayType.setVisibility(View.VISIBLE);
                dividerLine.setVisibility(View.GONE);
                rvMoreFirstPayType.setVisibility(View.GONE);
                llMorePayType.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(firstGroupPayTypes.get(0).groupName)) {
                    tvGroupNameFirstPayType.setText(firstGroupPayTypes.get(0).groupName);
                }
                // The icon follows the ID: "pay_ByThird-1" gets payaliicon and any other ID gets
                // paywxicon.
                parentPayType = firstGroupPayTypes.get(0);
                tvParentPayTypeName.setText(parentPayType.title);
                if (TextUtils.equals(parentPayType.ID, "pay_ByThird-1")) {
                    imgParentPayType.setImageResource(R.mipmap.payaliicon);
                } else {
                    imgParentPayType.setImageResource(R.mipmap.paywxicon);
                }
                // Only a default entry is preselected here. Otherwise selectedPayType stays null,
                // there is no adapter in this layout, and the pay button asks the user to choose.
                if (TextUtils.equals("1", parentPayType.is_DefaultPayType)) {
                    checkParentPayType.setChecked(true);
                    selectedPayType = parentPayType;
                } else {
                    checkParentPayType.setChecked(false);
                }
                // Tapping the row can only check it, never uncheck it, so a single method once
                // chosen stays chosen.
                llParentFirstPayType.setOnClickListener(new View.OnClickListener() {

                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        if (!checkParentPayType.isChecked()) {
                            checkParentPayType.setChecked(true);
                            selectedPayType = parentPayType;
                            tvPayTypeAmountDesc.setText(parentPayType.title + payTypes.payMoney + "元");
                        }
                    }
                });
            } else {
                layoutGroupFirstPayType.setVisibility(View.VISIBLE);
                llMorePayType.setVisibility(View.VISIBLE);
                // The parent is the "pay_ByThird-1" entry when one exists, otherwise the first of
                // the rest. For example, [X, pay_ByThird-1, Y] gives parent pay_ByThird-1 and list
                // [X, Y], while [X, Y] gives parent X and list [Y].
                moreFirstGroupPayTypes = new ArrayList<PayType>();
                for (PayType payType : firstGroupPayTypes) {
                    if (TextUtils.equals(payType.ID, "pay_ByThird-1")) {
                        parentPayType = payType;
                    } else {
                        moreFirstGroupPayTypes.add(payType);
                    }
                }
                if (parentPayType == null) {
                    parentPayType = moreFirstGroupPayTypes.remove(0);
                }
                if (!TextUtils.isEmpty(parentPayType.groupName)) {
                    tvGroupNameFirstPayType.setText(parentPayType.groupName);
                }
                tvParentPayTypeName.setText(parentPayType.title);
                if (TextUtils.equals(parentPayType.ID, "pay_ByThird-1")) {
                    imgParentPayType.setImageResource(R.mipmap.payaliicon);
                } else {
                    imgParentPayType.setImageResource(R.mipmap.paywxicon);
                }
                // Unlike the single-entry case, a default parent here only checks the box; onClick
                // reads parentPayType directly whenever the box is checked.
                if (TextUtils.equals("1", parentPayType.is_DefaultPayType)) {
                    checkParentPayType.setChecked(true);
                } else {
                    checkParentPayType.setChecked(false);
                }
                // The list starts hidden even when it has entries; only the "more" row reveals it.
                if (moreFirstGroupPayTypes.size() > 0) {
                    rvMoreFirstPayType.setVisibility(View.GONE);
                    rvMoreFirstPayType.setLayoutManager(new LinearLayoutManager(this));
                    rvMoreFirstPayType.setNestedScrollingEnabled(false);
                    firstGroupAdapter = new PayTypeCommonAdapter(this, moreFirstGroupPayTypes, "", false);
                    rvMoreFirstPayType.setAdapter(firstGroupAdapter);
                    firstGroupAdapter.setOnItemClickListener(new PayTypeCommonAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            // Picking a row unchecks the parent, so onClick takes the adapter's
                            // selection instead of parentPayType.
                            checkParentPayType.setChecked(false);
                            PayType payType = moreFirstGroupPayTypes.get(position);
                            firstGroupAdapter.updateData(moreFirstGroupPayTypes, payType.ID, false);
                            selectedPayTypeId = payType.ID;
                            tvPayTypeAmountDesc.setText(payType.title + payTypes.payMoney + "元");
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {
                        }
                    });
                } else {
                    rvMoreFirstPayType.setVisibility(View.GONE);
                }
                llParentFirstPayType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // Re-selecting the parent updates the amount line, the selection fields
                        // and the adapter, which receives the parent's ID.
                        if (!checkParentPayType.isChecked()) {
                            tvPayTypeAmountDesc.setText(parentPayType.title + payTypes.payMoney + "元");
                            checkParentPayType.setChecked(true);
                            selectedPayType = parentPayType;
                            selectedPayTypeId = parentPayType.ID;
                            if (firstGroupAdapter != null) {
                                firstGroupAdapter.updateData(moreFirstGroupPayTypes, selectedPayTypeId, true);
                            }
                        }
                    }
                });
                llMorePayType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        // The first tap shows the list, flips the arrow, and hides the "more" row
                        // and removes its listener, so from then on the list stays expanded.
                        if (!moreExpanded) {
                            moreExpanded = true;
                            imgPayTypeArrow.setBackgroundResource(R.mipmap.ic_arrow_up);
                            if (firstGroupAdapter != null) {
                                rvMoreFirstPayType.setVisibility(View.VISIBLE);
                            }
                            llMorePayType.setVisibility(View.GONE);
                            llMorePayType.setOnClickListener(null);
                        } else {
                            moreExpanded = false;
                            imgPayTypeArrow.setBackgroundResource(R.mipmap.ic_arrow_down);
                            if (firstGroupAdapter != null) {
                                rvMoreFirstPayType.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            }
        } else {
            nsv.setVisibility(View.GONE);
            tvPayTypeAmountDesc.setVisibility(View.GONE);
            llBottomPay.setVisibility(View.GONE);
            layoutLoadFail.setVisibility(View.VISIBLE);
            tvContent.setText(getString(R.string.toast_no_data));
        }
    }

    /**
     * Toggled only by the "more" row's listener in showPayTypes.
     */
    private boolean moreExpanded = false;

    /**
     * 支付结果
     */
    PayResultListener payResultListener = new PayResultListener() {

        @Override
        public void onPaySuccess(String orderId, String result, String tradeLogId) {
            // Success closes the dialog opened by requestPay and goes straight to the status
            // screen with the helper's tradeLogId.
            PayActivity.this.hideLoading();
            if (selectedPayTypeIds != null && selectedPayTypeIds.size() > 0 && !TextUtils.isEmpty(selectedPayTypeIds.get(0))
                    && selectedPayTypeIds.get(0).equals("pay_ByThird-2")) {
                // Setting the flag back to true stops onResume from querying again once the result
                // has already arrived.
                needQueryOnResume = true;
            }
            navigateToPayStatus(tradeLogId);
        }

        @Override
        public void onPayFailure(String orderId, String failureReason) {
            // Failure shows the reason and then tells the backend to cancel, using the same
            // orderList.
            PayActivity.this.hideLoading();
            if (selectedPayTypeIds != null && selectedPayTypeIds.size() > 0 && !TextUtils.isEmpty(selectedPayTypeIds.get(0))
                    && selectedPayTypeIds.get(0).equals("pay_ByThird-2")) {
                needQueryOnResume = true;
            }
            Logger.log(TAG, "支付失败");
            PayActivity.this.showToast("" + failureReason);
            cancelPay();
        }
    };

    ApiSubscriber<RespBody<Object>> cancelSubscriber;

    // 通知后台：取消交易
    private void cancelPay() {
        if (cancelSubscriber != null && !cancelSubscriber.isUnsubscribed()) {
            cancelSubscriber.unsubscribe();
        }
        // Every callback of this subscriber is empty, so the cancel result and any error are
        // ignored.
        cancelSubscriber = new ApiSubscriber<RespBody<Object>>(false, false) {

            @Override
            public void onResponse(RespBody<Object> resp) {
                handleCancelResult(resp);
            }

            @Override
            public void onRequestCompleted() {
            }

            @Override
            public void onRequestError(Throwable e) {
            }

            public void handleCancelResult(RespBody<Object> resp) {
            }
        };

        ReqPay req = new ReqPay();
        req.orderList = orderList;
        ServiceFactory.create(PayApi.class)
                .cancelPay(req)
                .d(new ResponseTransformer<Object>())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(cancelSubscriber);

    }

    @Override
    public void onBackPressed() {
        // Toolbar navigation also goes through here, so each way back from this screen sends a
        // cancel request.
        super.onBackPressed();
        cancelPay();
        finish();
    }

    @Override
    protected void onResume() {
        // A false flag means the app went to the background during a "pay_ByThird-2" payment. The
        // query runs once and the flag is reset so the next resume skips it.
        if (!needQueryOnResume) {
            queryWxPayStatus();
            needQueryOnResume = true;
        }
        super.onResume();
    }

    ApiSubscriber<RespBody<RespWXPay>> wxStatusSubscriber;

    private void queryWxPayStatus() {
        // The query needs the helper and its PayJson; before any payment was started there is
        // nothing to query, and the method does nothing.
        if (payHelper != null) {
            final PayJson payJson = payHelper.getPayJson();
            if (payJson != null) {
                if (wxStatusSubscriber != null && !wxStatusSubscriber.isUnsubscribed()) {
                    wxStatusSubscriber.unsubscribe();
                }
                wxStatusSubscriber = new ApiSubscriber<RespBody<RespWXPay>>(false, false) {

                    @Override
                    public void onRequestStart() {
                        PayActivity.this.showLoadingWithMessage(false, "查询支付中...");
                        super.onRequestStart();
                    }

                    @Override
                    public void onRequestCompleted() {
                        PayActivity.this.hideLoading();
                    }

                    @Override
                    public void onRequestError(Throwable e) {
                        PayActivity.this.hideLoading();
                    }

                    @Override
                    public void onResponse(RespBody<RespWXPay> billPayRespBody) {
                        PayActivity.this.hideLoading();
                        // Only content.payPara equal to "1" counts as paid. Any other value just
                        // hides the dialog and leaves the user on this screen.
                        if (billPayRespBody != null && billPayRespBody.content != null &&
                                TextUtils.equals(billPayRespBody.content.payPara, "1")) {
                            PayActivity.this.showToast("支付成功");
                            String tradeLogId = payJson.tradeLogId;
                            // Falls back to the activity's own payJson when the helper's copy has
                            // no tradeLogId.
                            if (TextUtils.isEmpty(tradeLogId)) {
                                tradeLogId = PayActivity.this.payJson.tradeLogId;
                            }
                            Logger.d(TAG, "billStatusByWxPay== success==+ tradeLogId = " + tradeLogId);
                            // Builds the same extras as navigateToPayStatus and finishes this
                            // screen the same way.
                            Intent intent = new Intent("com.oblabex.renter.intent.action.paystatus");
                            intent.putExtra("intentActionFrom", intentActionFrom);
                            intent.putExtra("price", payTypes.payMoney);
                            intent.putExtra("payTypeName", payTypeName);
                            intent.putExtra("MergeBillPay", mergeBillPay);
                            intent.putExtra("billType", billType);
                            intent.putExtra("orderNum", orderNum);
                            intent.putExtra("tradeLogId", tradeLogId);
                            intent.putExtra("bundle_key_intent_find_prod_type", findProdType);
                            intent.putExtra("bundle_key_order_id", orderId);
                            startActivity(intent);
                            finish();
                        }
                    }
                };
                Logger.d(TAG, "billStatusByWxPay + orderNumber = " + payJson.orderNum);
                Logger.d(TAG, "billStatusByWxPay + tradeLogId = " + payJson.tradeLogId);
                ReqPay req = new ReqPay();
                // The status request is keyed by bizOrderNum and bizType taken from the helper's
                // PayJson, not by orderList.
                req.bizOrderNum = payJson.orderNum;
                req.bizType = payJson.bizType;
                ServiceFactory.create(PayApi.class)
                        .queryWxPayStatus(req)
                        .d(new ResponseTransformer<RespWXPay>())
                        .b(Schedulers.io())
                        .c(Schedulers.io())
                        .a(AndroidSchedulers.mainThread())
                        .b(wxStatusSubscriber);
            }
        }
    }

    @Override
    protected void onStop() {
        Logger.d(TAG, "执行onStop ");
        // The resume query is armed only when the app has left the foreground and the first
        // selected ID is "pay_ByThird-2".
        if (!CommonUtils.isAppOnForeground()) {
            if (selectedPayTypeIds != null && selectedPayTypeIds.size() > 0 && !TextUtils.isEmpty(selectedPayTypeIds.get(0))
                    && selectedPayTypeIds.get(0).equals("pay_ByThird-2")) {
                needQueryOnResume = false;
                Logger.d(TAG, "后台 + isActive == false ");
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // All four request subscribers are dropped so that no late callback touches this
        // activity's views after it is destroyed.
        if (payTypesSubscriber != null && !payTypesSubscriber.isUnsubscribed()) {
            payTypesSubscriber.unsubscribe();
        }
        if (paySubscriber != null && !paySubscriber.isUnsubscribed()) {
            paySubscriber.unsubscribe();
        }
        if (wxStatusSubscriber != null && !wxStatusSubscriber.isUnsubscribed()) {
            wxStatusSubscriber.unsubscribe();
        }
        if (cancelSubscriber != null && !cancelSubscriber.isUnsubscribed()) {
            cancelSubscriber.unsubscribe();
        }
        releasePayHelper();
        super.onDestroy();
    }

    private void releasePayHelper() {
        if (payHelper != null) {
            payHelper.release();
        }
    }

    /**
     * Reads payTypes.payMoney, which is set whenever a pay reached this point, because onClick
     * refuses while payTypes is null. finish() keeps Back from returning to the paid screen.
     */
    private void navigateToPayStatus(String tradeLogId) {
        Logger.d(TAG, "进入支付成功页面 + tradelogid = " + tradeLogId);
        Intent intent = new Intent("com.oblabex.renter.intent.action.paystatus");
        intent.putExtra("intentActionFrom", intentActionFrom);
        intent.putExtra("price", payTypes.payMoney);
        intent.putExtra("payTypeName", payTypeName);
        intent.putExtra("MergeBillPay", mergeBillPay);
        intent.putExtra("billType", billType);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("tradeLogId", tradeLogId);
        intent.putExtra("bundle_key_intent_find_prod_type", findProdType);
        intent.putExtra("bundle_key_order_id", orderId);
        startActivity(intent);
        finish();
    }

}
