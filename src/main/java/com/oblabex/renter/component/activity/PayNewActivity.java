/*
 * Lets the user pick payment methods for a list of orders and then runs the payment. Tapping the
 * next button checks the choices from two adapters and builds payTypeIds. requestPay then sends
 * the orders and those ids to PayApi.payNew, and startThirdPartyPay hands the returned PayJson to
 * a ThirdPayHelper, whose callback opens the pay-status screen or asks the server to check order
 * status. needRefresh, payTypeIds and payHelper are shared across lifecycle methods: if the app
 * goes to the background during a pay_ByThird-2 payment, onStop clears needRefresh so the next
 * onResume asks billStatusByWxPay for the result. Each request runs on an io thread, reports on
 * the main thread, and its subscriber is unsubscribed in onDestroy if still active.
 */
package com.oblabex.renter.component.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.paytype.FirstPayTypeAdapter;
import com.oblabex.renter.adapter.paytype.SecondPayTypeAdapter;
import com.oblabex.renter.api.PayApi;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.payment.helper.PayResultListener;
import com.oblabex.renter.payment.helper.ThirdPayHelper;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.MergeBillPay;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;
import com.oblabex.renter.model.paytype.PayTypes;
import com.oblabex.renter.model.paytype.ReqPay;
import com.oblabex.renter.model.paytype.RespPay;
import com.oblabex.renter.model.paytype.RespWXPay;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.AsyncButton;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayNewActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout contentLayout;
    private TextView countDownText;

    private LinearLayout firstGroupLayout;
    private TextView firstGroupName;
    private RecyclerView firstRecyclerView;
    private LinearLayoutManager firstLayoutManager;
    private FirstPayTypeAdapter firstAdapter;
    private LinearLayout secondGroupLayout;
    private TextView secondGroupName;
    private RecyclerView secondRecyclerView;
    private LinearLayoutManager secondLayoutManager;
    private SecondPayTypeAdapter secondAdapter;
    private TextView totalAmountText;
    private AsyncButton nextButton;
    /**
     * Filled from the two adapters on each tap of the next button; either may be null when that
     * group has no selection or its adapter is absent.
     */
    private PayType firstPayType;
    private PayType secondPayType;
    private TextView payDescribeText;

    /**
     * Stays -1 unless assigned and is forwarded unchanged as the intentActionFrom extra to the
     * pay-status screen.
     */
    private int actionFrom = -1;// 订单来源

    private List<BillPaymentParameter> orderList;
    private String payTypeName;
    private View loadFailView;
    private TextView loadFailText;
    private MergeBillPay mergeBillPay;
    private String billType;
    private String orderNum;
    private String prodType;
    private String orderId;

    private PayTypes payTypes;
    /**
     * Ids of the chosen pay types, rebuilt on every tap of the next button; element 0 decides
     * which helper call startThirdPartyPay makes and whether the lifecycle methods touch
     * needRefresh.
     */
    private List<String> payTypeIds;
    // 是否有余额支付选项了
    private boolean hasBalanceMode = false;
    private boolean payExpired;// 支付已过期
    /**
     * Only onStop sets this false, and only for a pay_ByThird-2 payment while the app is inactive;
     * onResume then queries once and sets it back to true.
     */
    private boolean needRefresh = true;
    private PayJson payJson;
    /**
     * Created lazily on the first payment and reused afterwards, so getLastPayJson in
     * queryWxPayStatus can read the most recent payment; released in onDestroy.
     */
    private ThirdPayHelper payHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there reads this
        // content view.
        setContentView(R.layout.activity_pay_new);
        initViews();
        initListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // Renames the single inflated item; onOptionsItemSelected matches it by the same
        // action_operate id.
        menu.findItem(R.id.action_operate).setTitle("支付保障");
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // GrowingIO instrumentation: the selection is reported first, and handleClickResult later
        // receives the same boolean this method returns.
        VdsAgent.onOptionsItemSelected(this, item);
        // Handle action bar item clicks here.
        if (item.getItemId() == R.id.action_operate) {
            // Opens the safeguard page through an implicit action with the page path in the url
            // extra, and consumes the click without calling super.
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            intent.putExtra("url", "oblabex-renter/securityH5/safeguard");
            startActivity(intent);
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        // All other items, such as the home button, fall through to the base class, and its result
        // is both reported and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void initViews() {
        // The toolbar's navigation click goes through onBackPressed, so leaving this way also
        // triggers the order-status check.
        initToolBar("选择支付方式", (Toolbar) findViewById(R.id.tool_bar), new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onBackPressed();
            }
        });

        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        loadFailView = findViewById(R.id.layout_load_fail);
        // The failure text is looked up inside loadFailView, not the whole window, because the
        // included layout has its own tv_content.
        loadFailText = (TextView) loadFailView.findViewById(R.id.tv_content);
        payDescribeText = (TextView) findViewById(R.id.tv_pay_describe);

        firstGroupLayout = (LinearLayout) findViewById(R.id.first_paytype_group_ll);
        firstGroupName = (TextView) findViewById(R.id.first_group_name_tv);
        firstRecyclerView = (RecyclerView) findViewById(R.id.first_paytype_recyclerview);
        // Each list gets its own LinearLayoutManager; a RecyclerView needs one before it can lay
        // out items, and a manager cannot be shared between two views.
        firstLayoutManager = new LinearLayoutManager(this);
        firstRecyclerView.setLayoutManager(firstLayoutManager);
        secondGroupLayout = (LinearLayout) findViewById(R.id.second_paytype_group_ll);
        secondGroupName = (TextView) findViewById(R.id.second_group_name_tv);
        secondRecyclerView = (RecyclerView) findViewById(R.id.second_paytype_recyclerview);
        secondLayoutManager = new LinearLayoutManager(this);
        secondRecyclerView.setLayoutManager(secondLayoutManager);

        totalAmountText = (TextView) findViewById(R.id.tv_pay_total_amount);

        nextButton = (AsyncButton) findViewById(R.id.btn_pay_next);
        countDownText = (TextView) findViewById(R.id.tv_count_down);

    }

    private void initListeners() {
        nextButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        // Checks run in order: expired, then missing data, then no selection, then the combination
        // rules, then unsupported ids; each failure shows a toast and returns before any request
        // is sent.
        if (view.getId() == R.id.btn_pay_next) {
            // 下一步
            if (payExpired) {
                CommonUtils.toast(PayNewActivity.this, "支付已过期");
                return;
            }
            // Guards against the pay-type data or the first adapter not being ready yet; a missing
            // second adapter is allowed and just counts as no second choice.
            if (payTypes == null || payTypes.payTypeDetailList == null || firstAdapter == null) {
                CommonUtils.toast(PayNewActivity.this, "数据异常，请重试！");
                return;
            }
            firstPayType = firstAdapter.getSelectedPayType();
            if (secondAdapter == null) {
                secondPayType = null;
            } else {
                secondPayType = secondAdapter.getSelectedPayType();
            }
            if (firstPayType == null && secondPayType == null) {
                CommonUtils.toast(PayNewActivity.this, "请选择支付方式");
                return;
            }
            payTypeIds = new ArrayList<>();
            // With a balance group, the first list must be chosen; choosing only from the second
            // list is rejected. Example: titles "A支付" and "B支付" become payTypeName "A+B支付", with
            // both ids in the list.
            if (hasBalanceMode) {
                // 有余额选项
                if (firstPayType != null && secondPayType == null) {
                    payTypeName = firstPayType.title;
                    payTypeIds.add(firstPayType.id);
                }
                if (firstPayType != null && secondPayType != null) {
                    payTypeName = firstPayType.title.replace("支付", "") + "+" + secondPayType.title.replace("支付", "") + "支付";
                    payTypeIds.add(firstPayType.id);
                    payTypeIds.add(secondPayType.id);
                }
                if (firstPayType == null && secondPayType != null) {
                    CommonUtils.toast(PayNewActivity.this, "您的余额不足！");
                    return;
                }
            } else {
                // 无余额选项
                if (firstPayType != null && secondPayType == null) {
                    payTypeName = firstPayType.title;
                    payTypeIds.add(firstPayType.id);
                }
                if (firstPayType == null && secondPayType != null) {
                    payTypeName = secondPayType.title;
                    payTypeIds.add(secondPayType.id);
                }
                if (firstPayType != null && secondPayType != null) {
                    CommonUtils.toast(PayNewActivity.this, "不支持组合支付！");
                    return;
                }
            }
            if (payTypeIds == null || payTypeIds.size() == 0) {
                CommonUtils.toast(PayNewActivity.this, "请选择支付方式");
                return;
            }
            // Any two-id combination stops here, so requestPay only ever receives one id, and then
            // only if it is neither pay_ByThird-3 nor pay_ByFund-1.
            if (payTypeIds.size() > 1) {
                CommonUtils.toast(PayNewActivity.this, "此版本暂不支持组合支付");
                return;
            } else if (!TextUtils.isEmpty(payTypeIds.get(0)) && payTypeIds.get(0).equals("pay_ByThird-3")) {
                CommonUtils.toast(PayNewActivity.this, "此版本暂不支持银联支付");
                return;
            } else if(!TextUtils.isEmpty(payTypeIds.get(0)) && payTypeIds.get(0).equals("pay_ByFund-1")){
                CommonUtils.toast(PayNewActivity.this, "此版本暂不支持余额支付");
                return;
            }
            requestPay();
        }
    }

    /**
     * These fields keep the subscribers reachable so onDestroy can unsubscribe requests still in
     * flight.
     */
    ApiSubscriber<RespBody<PayTypes>> payTypesSubscriber;

    ApiSubscriber<RespBody<RespPay>> payRequestSubscriber;

    private void requestPay() {
        payRequestSubscriber = new ApiSubscriber<RespBody<RespPay>>() {
            @Override
            public void onSuccess(RespBody<RespPay> resp) {
                // The loading dialog from onStart stays up on the success path; it is closed later
                // by payCallback, by startThirdPartyPay when parameters are missing, or here when
                // payPara is null.
                if (resp.content.payPara == null) {
                    cancelLoading();
                    CommonUtils.toast(PayNewActivity.this, "暂无支付数据");
                } else {
                    payJson = resp.content.payPara;
                    startThirdPartyPay();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only closes the dialog; any user-facing error message is left to ApiSubscriber.
                cancelLoading();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onStart() {
                super.onStart();
                loading(false, "努力支付中...");
            }

        };
        // The request carries the orders and the single chosen id; the PayJson that comes back is
        // kept in payJson for startThirdPartyPay.
        ReqPay reqPay = new ReqPay();
        reqPay.orderList = orderList;
        reqPay.payTypeList = payTypeIds;
        // ResponseTransformer is mapped in before the schedulers, so unwrapping runs on the io
        // thread and the subscriber callbacks run on the main thread.
        ServiceFactory.create(PayApi.class)
                .payNew(reqPay)
                .map(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payRequestSubscriber);
    }

    /**
     * Shared by both helper calls in startThirdPartyPay; both outcomes close the loading dialog
     * first.
     */
    PayResultListener payCallback = new PayResultListener() {
        @Override
        public void onPaySuccess(String payResult, String certNum, String tradeLogId) {
            cancelLoading();
            // Once a pay_ByThird-2 payment has reported back, needRefresh is set to true so
            // onResume does not query its status a second time.
            if(payTypeIds != null&&payTypeIds.size() > 0&&!TextUtils.isEmpty(payTypeIds.get(0))&&payTypeIds.get(0).equals("pay_ByThird-2")){
                needRefresh = true;
            }
            // 跳转到支付成功界面
            startPayStatusActivity(tradeLogId);
        }

        @Override
        public void onPayFailure(String wxPayStatus, String message) {
            cancelLoading();
            if(payTypeIds != null&&payTypeIds.size() > 0&&!TextUtils.isEmpty(payTypeIds.get(0))&&payTypeIds.get(0).equals("pay_ByThird-2")){
                needRefresh = true;
            }
            Logger.e(TAG, "支付失败");
            // Joining with "" means a null message shows as the text "null" instead of failing.
            toast((CharSequence) ("" + message));

            // After a failure the orders are handed to checkOrderStatus, whose result is ignored
            // here.
            checkOrderStatus();
        }
    };

    private void startThirdPartyPay() {
        // Both the trade log id and the pay data must be non-empty; otherwise the dialog is closed
        // and the user is told the parameters are missing.
        if (!TextUtils.isEmpty(payJson.tradeLogId) && !TextUtils.isEmpty(payJson.payData)) { // 如果后台返回的字符串为空或者ID为空，就不往下走了。

            Logger.d(TAG, "第二个接口返回orderNum：" + payJson.orderNum);
            // Copies the overdue time from payTypes into the PayJson that goes to the helper,
            // which is why payTypes must still be set at this point.
            payJson.payDate = payTypes.payOverdueTime;
            String tradeLogId = payJson.tradeLogId;
            Logger.d(TAG, "请求支付start>>tradelogid = " + tradeLogId);
            if(payHelper == null) {
                payHelper = new ThirdPayHelper(PayNewActivity.this);
            }
            // Only pay_ByThird-1 (startPay) and pay_ByThird-2 (startWxPay) start a payment; the
            // other branches do nothing.
            if(!TextUtils.isEmpty(payTypeIds.get(0)) && payTypeIds.get(0).equals("pay_ByThird-1")){
                payHelper.startPay(payJson.payData, payCallback, tradeLogId, payJson);
            }else if(!TextUtils.isEmpty(payTypeIds.get(0)) && payTypeIds.get(0).equals("pay_ByThird-2")){
                payHelper.startWxPay(payJson.payData, payCallback, tradeLogId, payJson);
            }else if(!TextUtils.isEmpty(payTypeIds.get(0)) && payTypeIds.get(0).equals("pay_ByThird-3")){
                // 银联支付暂时停用
            }else if(TextUtils.isEmpty(payTypeIds.get(0))){
                // 支付类型为空
            }else if(payTypeIds.get(0).equals("pay_ByFund-1")){
                // 余额支付

            }
        } else {
            cancelLoading();
            CommonUtils.toast(PayNewActivity.this, "支付参数丢失");
        }
    }

    ApiSubscriber<RespBody<Object>> billSubscriber;

    private void checkOrderStatus() {
        // Fire-and-forget: all three callbacks are empty, so the call's outcome never changes this
        // screen.
        billSubscriber = new ApiSubscriber<RespBody<Object>>(false, false) {
            @Override
            public void onSuccess(RespBody<Object> resp) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onCompleted() {

            }
        };
        // Only orderList is set; this request carries no pay type ids.
        ReqPay reqPay = new ReqPay();
        reqPay.orderList = orderList;
        ServiceFactory.create(PayApi.class)
                .checkOrderStatus(reqPay)
                .map(new ResponseTransformer())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(billSubscriber);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The status check is sent after super.onBackPressed, and finish is still called
        // explicitly.
        checkOrderStatus();
        finish();
    }

    ApiSubscriber<RespBody<RespWXPay>> wxStatusSubscriber;

    @Override
    protected void onResume() {

        // Runs before super.onResume and resets the flag right away, so one return from the
        // background triggers at most one status query.
        if(!needRefresh) {
            queryWxPayStatus();
            needRefresh = true;
        }

        super.onResume();
    }

    private void queryWxPayStatus(){
        // Without a helper, or with no PayJson kept from a payment, there is nothing to ask about
        // and no request is sent.
        if(payHelper != null){
            final PayJson pendingPayJson = payHelper.getLastPayJson();
            if(pendingPayJson != null){

                wxStatusSubscriber = new ApiSubscriber<RespBody<RespWXPay>>(false, false) {
                    @Override
                    public void onSuccess(RespBody<RespWXPay> resp) {
                        cancelLoading();

                        if (resp != null) {
                            if (resp.content != null) {
                                // Only a payPara of "1" counts as paid; any other value or an
                                // empty response just closes the dialog and leaves the user on
                                // this screen.
                                if (TextUtils.equals(resp.content.payPara, "1")) {
                                    // 支付成功
                                    toast((CharSequence) "支付成功");

                                    String tradeNo = pendingPayJson.tradeLogId;
                                    // Prefers the trade id saved in the helper and falls back to
                                    // the one from the last payNew reply.
                                    if(TextUtils.isEmpty(tradeNo)){
                                        tradeNo = payJson.tradeLogId;
                                    }

                                    Logger.d(TAG, "billStatusByWxPay== success==" + "+ tradeLogId = " + tradeNo);

                                    // Builds the same extras as startPayStatusActivity, but with
                                    // the trade id chosen above.
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.paystatus");
                                    intent.putExtra("intentActionFrom", actionFrom);
                                    intent.putExtra("price", payTypes.money);
                                    intent.putExtra("payTypeName", payTypeName);
                                    intent.putExtra("MergeBillPay", mergeBillPay);
                                    intent.putExtra("billType", billType);
                                    intent.putExtra("orderNum", orderNum);
                                    intent.putExtra("tradeLogId", tradeNo);
                                    intent.putExtra("bundle_key_intent_find_prod_type", prodType);
                                    intent.putExtra("bundle_key_order_id", orderId);
                                    startActivity(intent);
                                    finish();
                                    return;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                    }

                    @Override
                    public void onCompleted() {
                        // The dialog is also closed on completion, so it does not stay open when
                        // the success callback leaves the page up.
                        cancelLoading();
                    }

                    @Override
                    public void onStart() {
                        loading(false, "查询支付中...");
                        super.onStart();
                    }
                };

                Logger.d(TAG, "billStatusByWxPay + orderNumber = "+pendingPayJson.orderNum);
                Logger.d(TAG, "billStatusByWxPay + tradeLogId = "+pendingPayJson.tradeLogId);

                ReqPay reqPay = new ReqPay();
                // The query uses the business order number and type from the pending PayJson, not
                // the order list.
                reqPay.bizOrderNum = pendingPayJson.orderNum;
                reqPay.bizType = pendingPayJson.bizType;
                ServiceFactory.create(PayApi.class)
                        .billStatusByWxPay(reqPay)
                        .map(new ResponseTransformer())
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(wxStatusSubscriber);
            }
        }
    }

    @Override
    protected void onStop() {
        Logger.d(TAG, "执行onStop ");
        // isAppActive being false is read as the app having moved to the background, for example
        // while an external payment app is in front.
        if (!CommonUtils.isAppActive()) {
            // 后台进程执行
            if(payTypeIds != null&&payTypeIds.size() > 0&&!TextUtils.isEmpty(payTypeIds.get(0))&&payTypeIds.get(0).equals("pay_ByThird-2")){
                needRefresh = false;
                Logger.d(TAG, "后台 + isActive == false ");
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Each subscriber is unsubscribed only if it exists and is still active, so no callback
        // reaches this activity after it is destroyed.
        if (payTypesSubscriber != null && !payTypesSubscriber.isUnsubscribed()) {
            payTypesSubscriber.unsubscribe();
        }
        if (payRequestSubscriber != null && !payRequestSubscriber.isUnsubscribed()) {
            payRequestSubscriber.unsubscribe();
        }

        if(wxStatusSubscriber != null && !wxStatusSubscriber.isUnsubscribed()){
            wxStatusSubscriber.unsubscribe();
        }

        if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
            billSubscriber.unsubscribe();
        }
        // Releases the helper before super.onDestroy; it stays non-null, so this is the only place
        // release is called.
        releasePayHelper();
        super.onDestroy();
    }

    private void releasePayHelper() {
        if (payHelper != null) {
            payHelper.release();
        }
    }

    /**
     * Opens the pay-status screen with the order details and the given trade id, then finishes so
     * going back does not return to method selection.
     */
    private void startPayStatusActivity(String tradeLogId) {
        Logger.d(TAG, "进入支付成功页面 + tradelogid = " + tradeLogId);
        Intent intent = new Intent("com.oblabex.renter.intent.action.paystatus");
        intent.putExtra("intentActionFrom", actionFrom);
        // Reads payTypes.money, so payTypes must be non-null whenever a payment succeeds.
        intent.putExtra("price", payTypes.money);
        intent.putExtra("payTypeName", payTypeName);
        intent.putExtra("MergeBillPay", mergeBillPay);
        intent.putExtra("billType", billType);
        intent.putExtra("orderNum", orderNum);
        intent.putExtra("tradeLogId", tradeLogId);
        intent.putExtra("bundle_key_intent_find_prod_type", prodType);
        intent.putExtra("bundle_key_order_id", orderId);
        startActivity(intent);
        finish();
    }
}
