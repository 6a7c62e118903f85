/*
 * Shows the payment screen for the bills passed in by intent. It loads the payment types from
 * PayApi and shows the first group as one parent option plus an expandable list of more options,
 * with a countdown to the payment deadline. On confirm it asks the server for pay parameters and
 * hands them to ThirdPayHelper; payListener then opens the pay-status screen on success or cancels
 * the pending payment on failure. onStop clears needCheckPayStatus when the app goes to the
 * background during a pay_ByThird-2 payment, so the next onResume asks the server for the bill
 * status. Each request keeps its own ApiSubscriber field, which is unsubscribed before it is
 * replaced and again in onDestroy.
 */
package com.oblabex.renter.business.mogopay.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.business.mogopay.adapter.PayTypeCommonAdapter;
import com.oblabex.renter.business.mogopay.api.PayApi;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.RespBillStatus;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;
import com.oblabex.renter.model.paytype.PayTypes;
import com.oblabex.renter.model.paytype.ReqPay;
import com.oblabex.renter.model.paytype.RespPay;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.network.subscriber.ListResponseTransformer;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.pay.helper.PayCallback;
import com.oblabex.renter.pay.helper.ThirdPayHelper;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.NumberUtils;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.widget.AsyncButton;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 支付页面：获取支付方式并发起支付
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {
    private Unbinder unbinder;
    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.tv_pay_describe)
    TextView tvPayDescribe;
    @BindView(R.id.tv_pay_total_amount)
    TextView tvPayTotalAmount;
    @BindView(R.id.layout_group_first_pay_type)
    LinearLayout layoutGroupFirstPayType;
    @BindView(R.id.tv_group_name_first_pay_type)
    TextView tvGroupNameFirstPayType;
    @BindView(R.id.ll_parent_first_pay_type)
    LinearLayout llParentFirstPayType;
    @BindView(R.id.tv_pay_type_amount_desc)
    TextView tvPayTypeAmountDesc;
    @BindView(R.id.ll_more_pay_type)
    LinearLayout llMorePayType;
    @BindView(R.id.check_parent_pay_type)
    AppCompatCheckBox checkParentPayType;
    @BindView(R.id.img_parent_pay_type)
    ImageView imgParentPayType;
    @BindView(R.id.tv_parent_pay_type_name)
    TextView tvParentPayTypeName;
    @BindView(R.id.img_pay_type_arrow)
    ImageView imgPayTypeArrow;
    @BindView(R.id.divider_line)
    View dividerLine;
    @BindView(R.id.rv_more_first_pay_type)
    RecyclerView rvMoreFirstPayType;
    @BindView(R.id.ll_pay_total_amount)
    LinearLayout llPayTotalAmount;
    @BindView(R.id.ll_bottom_pay)
    LinearLayout llBottomPay;
    @BindView(R.id.btn_pay_next)
    AsyncButton btnPayNext;
    //加载失败
    @BindView(R.id.layout_load_fail)
    LinearLayout layoutLoadFail;
    //数据内容部分 scrollview
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    /**
     * One subscriber per request kind. Each is unsubscribed before a new request of that kind
     * starts, so only the latest response of that kind reaches the views.
     */
    ApiSubscriber<RespBody<PayTypes>> payTypesSubscriber;
    ApiSubscriber<RespBody<RespPay>> paySubscriber;
    ApiSubscriber<RespBody<Object>> cancelPaySubscriber;
    ApiSubscriber<RespBillStatus> billStatusSubscriber;

    private PayTypeCommonAdapter moreAdapter;
    /**
     * 第一组支付方式
     */
    private List<PayType> firstGroupPayTypes;
    /**
     * 第二组支付方式
     */
    private List<PayType> secondGroupPayTypes;
    /**
     * 父级支付方式
     */
    private PayType parentPayType;
    /**
     * 第一组中除父级支付方式（支付宝）外的其他支付方式
     */
    private List<PayType> morePayTypes;
    /**
     * Full type list from the last load, which showPayTypes splits into the first and second
     * groups by groupId.
     */
    private List<PayType> payTypeDetailList;
    /**
     * 选中的其他支付方式
     */
    private PayType selectedFundPayType;
    /**
     * 选中的支付方式
     */
    private PayType selectedPayType;
    /**
     * Built fresh on each confirm click and sent as payTypeList by requestPay. Index 0 also picks
     * the helper call in startThirdPay and drives the pay_ByThird-2 checks in payListener and
     * onStop.
     */
    private List<String> selectedPayTypeIds;
    /**
     * Id last chosen in the first group. It is set from the default entry or from clicks and
     * passed to moreAdapter.updateSelection when the parent row is tapped.
     */
    private String defaultPayTypeId;
    private String defaultSecondPayTypeId;
    /**
     * Set by the countdown's onFinish and reset when a deadline is loaded. While true, confirm
     * clicks only show the expired toast.
     */
    private boolean expired;
    /**
     * Milliseconds left before the deadline. It is first computed in showPayTypes and then updated
     * on every tick.
     */
    private long remainingMillis;
    private CountDownTimer countDownTimer;

    private List<BillPaymentParameter> billPayments;
    private PayTypes payTypes;
    /**
     * Read from the intent in onCreate. showPayTypes may overwrite its businessType, and
     * openPaySuccess forwards the event to the status screen.
     */
    private PayStatusEvent payStatusEvent;
    /**
     * Display name of the chosen type, built in onClick and passed to the status screen as
     * payTypeName.
     */
    private String payTypeName;
    /**
     * Pay parameters returned by requestPay. startThirdPay fills in payDate before handing them to
     * the helper.
     */
    private PayJson payJson;
    /**
     * 是否需要组合支付
     */
    private boolean needCombinePay = false;
    /**
     * While true, onResume does nothing. onStop sets it false, which makes the next onResume run
     * checkPayResult once and set it back to true.
     */
    private boolean needCheckPayStatus = true;
    private boolean morePayTypesExpanded = false;
    /**
     * Created on the first startThirdPay and reused after that. While it is null, checkPayResult
     * returns at once and openPaySuccess leaves out bizType and tradeLogIdList.
     */
    private ThirdPayHelper thirdPayHelper = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        unbinder = ButterKnife.bind(this);

        // The bills to pay come in as a serialized PayStatusEvent. Without a non-empty orderList
        // no request can be built, so the screen logs and closes.
        payStatusEvent = (PayStatusEvent) getIntent().getSerializableExtra("bundle_key_intent_pay_status_event");
        if (payStatusEvent != null && payStatusEvent.orderList != null && !payStatusEvent.orderList.isEmpty()) {//账单id
            billPayments = payStatusEvent.orderList;
            initToolbar();
            initPayButton();
            // The views are bound and the button wired before the load starts, because the load
            // callbacks write to those views.
            loadPayTypes();
        } else {
            Logger.d(TAG, "intentActionfrom 参数传递错误");
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem menuItem = menu.findItem(R.id.action_operate);
        // The right-hand toolbar item is retitled pay_guarantee. onOptionsItemSelected opens a web
        // page when it is tapped.
        menuItem.setTitle(getString(R.string.pay_guarantee));
        return true;
    }

    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The VdsAgent calls report the selection and its result to the analytics SDK. Both return
        // paths pass their result to handleClickResult.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean b;
        if (item.getItemId() == R.id.action_operate) {
            // Opens the in-app browser through an implicit action, passing a relative page path in
            // the "url" extra.
            Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
            intent.putExtra("url", "oblabex-renter/securityH5/safeguard");
            startActivity(intent);
            b = true;
            VdsAgent.handleClickResult(new Boolean(true));
            return b;
        }
        b = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(b));
        return b;
    }

    private void initToolbar() {
        // The toolbar's back arrow goes through onBackPressed, so it also cancels the pending
        // payment.
        initToolBar(getString(R.string.select_pay_type), toolBar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                onBackPressed();
            }
        });
    }

    private void initPayButton() {
        btnPayNext.setOnClickListener(this);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.btn_pay_next) {
            // The deadline is checked first: once the countdown has finished, no request is made.
            if (expired) {
                CommonUtils.showToast(this, getString(R.string.pay_expired));
                return;
            }
            //点击确认支付时的响应处理
            if (payTypes == null || payTypes.payTypeDetailList == null || parentPayType == null) {
                CommonUtils.showToast(this, getString(R.string.request_parameter_error));
                return;
            }
            // Cleared at the start of each attempt. The branches below read it together with
            // selectedPayType to decide between one type and a pair.
            selectedFundPayType = null;
            //勾选了父级支付方式
            if (checkParentPayType.isChecked()) {
                // A checked parent box takes priority; otherwise the adapter's current pick is
                // used. If the box is unchecked and there is no adapter, selectedPayType keeps
                // whatever it held before.
                selectedPayType = parentPayType;
            } else {
                if (moreAdapter != null) {
                    //未勾选父级支付方式时，从更多中获取选中的第一组支付方式
                    selectedPayType = moreAdapter.getSelectedPayType();
                }
            }
            // A new list on each click, so ids from an earlier attempt are never sent.
            selectedPayTypeIds = new ArrayList<>();
            // In combine mode one first-group type is used as is. A first-group type with a fund
            // type becomes a pair: the R.string.pay text is stripped from both titles, they are
            // joined with "+", and the pay text is added once at the end. A fund type alone is
            // refused with the balance toast.
            if (needCombinePay) {
                if (selectedPayType != null && selectedFundPayType == null) {
                    payTypeName = selectedPayType.title;
                    //如果只选择一种支付方式进行支付
                    selectedPayTypeIds.add(selectedPayType.id);
                }
                if (selectedPayType != null && selectedFundPayType != null) {//联合支付
                    payTypeName = selectedPayType.title.replace(getString(R.string.pay), "")
                            + "+" + selectedFundPayType.title.replace(getString(R.string.pay), "") + getString(R.string.pay);
                    selectedPayTypeIds.add(selectedPayType.id);//第一组支付方式
                    selectedPayTypeIds.add(selectedFundPayType.id);//其他支付方式
                }
                if (selectedPayType == null && selectedFundPayType != null) {//单独选中了第二组的支付方式，提示余额不足
                    CommonUtils.showToast(this, getString(R.string.toast_balance_not_enough));
                    return;
                }
            } else {
                // Without combine mode exactly one type is allowed; choosing both is refused with
                // a toast.
                if (selectedPayType != null && selectedFundPayType == null) {
                    payTypeName = selectedPayType.title;
                    selectedPayTypeIds.add(selectedPayType.id);
                }
                if (selectedPayType == null && selectedFundPayType != null) {
                    payTypeName = selectedFundPayType.title;
                    selectedPayTypeIds.add(selectedFundPayType.id);
                }
                if (selectedPayType != null && selectedFundPayType != null) {
                    //不能使用组合支付
                    CommonUtils.showToast(this, getString(R.string.not_support_combine_pay));
                    return;
                }
            }
            // An empty list means nothing was selected, so the user is asked to pick a type.
            if (selectedPayTypeIds == null || selectedPayTypeIds.size() == 0) {
                CommonUtils.showToast(this, getString(R.string.select_pay_type_please));
                return;
            }
            // Only a single id that is neither pay_ByThird-3 nor pay_ByFund-1 goes on to
            // requestPay. Two ids, pay_ByThird-3 or pay_ByFund-1 each get a "not supported" toast
            // instead.
            if (selectedPayTypeIds.size() > 1) {
                CommonUtils.showToast(this, getString(R.string.not_support_combine_pay));
            } else if (!TextUtils.isEmpty(selectedPayTypeIds.get(0))
                    && selectedPayTypeIds.get(0).equals("pay_ByThird-3")) {
                CommonUtils.showToast(this, getString(R.string.not_support_union_pay));
            } else if (!TextUtils.isEmpty(selectedPayTypeIds.get(0))
                    && selectedPayTypeIds.get(0).equals("pay_ByFund-1")) {
                CommonUtils.showToast(this, getString(R.string.not_support_balance_pay));
            } else {
                requestPay();
            }
        }
    }

    /**
     * 获取支付方式
     */
    private void loadPayTypes() {
        // A load still in flight is dropped, so a late response can't overwrite a newer one.
        // checkPayResult can start a reload.
        if (payTypesSubscriber != null && !payTypesSubscriber.isUnsubscribed()) {
            payTypesSubscriber.unsubscribe();
        }
        payTypesSubscriber = new ApiSubscriber<RespBody<PayTypes>>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The loading indicator appears on start and is hidden on completion, on error and
                // on a result error.
                loading(true);
            }

            @Override
            public void onRequestComplete() {
                cancelLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                cancelLoading();
            }

            @Override
            public boolean onResultError(RespBody body) {
                cancelLoading();
                // On a server-side failure the load-failure layout replaces the content and the
                // bottom bar. tvContent shows the server's message when there is one.
                nsv.setVisibility(View.GONE);
                tvPayTypeAmountDesc.setVisibility(View.GONE);
                llBottomPay.setVisibility(View.GONE);
                layoutLoadFail.setVisibility(View.VISIBLE);
                if (body != null && body.result != null && !TextUtils.isEmpty(body.result.resultMsg)) {
                    tvContent.setText(body.result.resultMsg);
                }
                return true;
            }

            @Override
            public void onRequestSuccess(RespBody<PayTypes> body) {
                showPayTypes(body);
            }
        };
        // Loading the types needs only the bill list; no type ids are sent yet.
        ReqPay pay = new ReqPay();
        pay.orderList = billPayments;

        // The request runs on the io scheduler and delivers on the main thread, because the
        // callbacks change views. ListResponseTransformer maps the raw response before the
        // subscriber sees it.
        ServiceFactory.create(PayApi.class)
                .getPayTypes(pay)
                .map(new ListResponseTransformer<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payTypesSubscriber);
    }

    /**
     * 请求支付
     */
    private void requestPay() {
        if (paySubscriber != null && !paySubscriber.isUnsubscribed()) {
            paySubscriber.unsubscribe();
        }
        paySubscriber = new ApiSubscriber<RespBody<RespPay>>() {
            @Override
            public void onRequestStart() {
                super.onRequestStart();
                // The paying indicator stays up after this request. It is hidden by the error
                // paths here, by startThirdPay, or by payListener once the helper reports back.
                loading(true, getString(R.string.paying));
            }

            // Left empty so completion doesn't hide the indicator while startThirdPay hands off to
            // the helper.
            @Override
            public void onRequestComplete() {
            }

            @Override
            public void onRequestError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onRequestSuccess(RespBody<RespPay> body) {
                // A response without payPara ends the attempt with a toast. body.content itself is
                // read without a null check.
                if (body.content.payPara == null) {
                    cancelLoading();
                    CommonUtils.showToast(PayActivity.this, getString(R.string.no_pay_data));
                } else {
                    payJson = body.content.payPara;
                    startThirdPay();
                }
            }
        };
        // The pay request carries the bills together with the ids chosen in onClick.
        ReqPay pay = new ReqPay();
        pay.orderList = billPayments;
        pay.payTypeList = selectedPayTypeIds;

        ServiceFactory.create(PayApi.class)
                .requestPay(pay)
                .map(new ListResponseTransformer<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(paySubscriber);
    }

    /**
     * 用请求得到的数据去支付
     */
    private void startThirdPay() {
        // Both tradeLogId and payData must be present; if either is empty the attempt stops with a
        // parameter-error toast.
        if (TextUtils.isEmpty(payJson.tradeLogId)
                || TextUtils.isEmpty(payJson.payData)) {
            cancelLoading();
            CommonUtils.showToast(this, getString(R.string.request_parameter_error));
            return;
        }
        Logger.d(TAG, "第二个接口返回orderNum：" + payJson.orderNum);
        // Copies the deadline from the loaded pay types into payJson before it goes to the helper.
        // payTypes is non-null here, because onClick checked it.
        payJson.payDate = payTypes.payOverdueTime;
        String tradeLogId = payJson.tradeLogId;
        Logger.d(TAG, "请求支付start>>tradelogid = " + tradeLogId);
        // Created once and kept, so checkPayResult and openPaySuccess can later read its payJson
        // and trade log ids. It is released in onDestroy.
        if (thirdPayHelper == null) {
            thirdPayHelper = new ThirdPayHelper(this);
        }
        // Index 0 picks the helper call: pay_ByThird-1 goes to payByAli and pay_ByThird-2 to
        // payByWx, and both report to payListener. Any other id that gets here only hides the
        // indicator; onClick has already filtered out pay_ByThird-3 and pay_ByFund-1.
        if (!TextUtils.isEmpty(selectedPayTypeIds.get(0))
                && selectedPayTypeIds.get(0).equals("pay_ByThird-1")) {
            thirdPayHelper.payByAli(payJson.payData, payListener, tradeLogId, payJson);
        } else if (!TextUtils.isEmpty(selectedPayTypeIds.get(0))
                && selectedPayTypeIds.get(0).equals("pay_ByThird-2")) {
            thirdPayHelper.payByWx(payJson.payData, payListener, tradeLogId, payJson);
        } else if ((!TextUtils.isEmpty(selectedPayTypeIds.get(0))
                && selectedPayTypeIds.get(0).equals("pay_ByThird-3")) || TextUtils.isEmpty(selectedPayTypeIds.get(0)) || !selectedPayTypeIds.get(0).equals("pay_ByFund-1")) {
            cancelLoading();
        }
    }

    /**
     * 显示支付方式
     *
     * @param respBody 服务器返回支付信息
     */
    private void showPayTypes(RespBody<PayTypes> respBody) {
        // The whole screen is rebuilt from the response. A null content shows the load-failure
        // layout with the no-data text.
        payTypes = respBody.content;
        if (payTypes == null) {
            nsv.setVisibility(View.GONE);
            tvPayTypeAmountDesc.setVisibility(View.GONE);
            llBottomPay.setVisibility(View.GONE);
            layoutLoadFail.setVisibility(View.VISIBLE);
            tvContent.setText(getString(R.string.toast_no_data));
            return;
        }
        // A successful load also restores the views that an earlier failure hid.
        nsv.setVisibility(View.VISIBLE);
        tvPayTypeAmountDesc.setVisibility(View.VISIBLE);
        llBottomPay.setVisibility(View.VISIBLE);
        layoutLoadFail.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(payTypes.overdueTimeForMilliSec)) {
            //设置付款时间倒计时
            expired = false;
            tvCountDown.setVisibility(View.VISIBLE);
            // Remaining time is the deadline minus the server's current time when the server sends
            // one, otherwise minus the device clock. For example, a deadline of 1000000 and a
            // server time of 400000 give 600000 ms, a ten-minute countdown. Both strings must be
            // decimal longs or parseLong throws.
            if (TextUtils.isEmpty(payTypes.currentTimeForMilliSec)) {
                remainingMillis = Long.parseLong(payTypes.overdueTimeForMilliSec) - System.currentTimeMillis();
            } else {
                remainingMillis = Long.parseLong(payTypes.overdueTimeForMilliSec) - Long.parseLong(payTypes.currentTimeForMilliSec);
            }
            // A reload from checkPayResult comes back through here, so the running timer is
            // cancelled before a new one replaces it.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Ticks once a second with the formatted time left. A deadline already past gives a
            // non-positive length, which CountDownTimer finishes at once, marking the payment
            // expired.
            countDownTimer = new CountDownTimer(remainingMillis, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    remainingMillis = millisUntilFinished;
                    tvCountDown.setText(String.format(getString(R.string.pay_in_time_please), TimeUtils.formatDuration(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    tvCountDown.setText(getString(R.string.pay_expired_retry));
                    expired = true;
                }
            };
            countDownTimer.start();
        } else {
            // Without a deadline there is no timer and expired stays as it was; a static hurry-up
            // text is shown instead.
            tvCountDown.setVisibility(View.VISIBLE);
            tvCountDown.setText(getString(R.string.complete_pay_quickly_please));
        }
        if (!TextUtils.isEmpty(payTypes.payDescribe)) {
            //如果有提示文案就显示出来
            tvPayDescribe.setText(payTypes.payDescribe);
        }
        // When mogobaoStatus is "1" a fixed business type is used. Otherwise the server's
        // businessType replaces the intent's value only when it is non-empty.
        if (TextUtils.equals(payStatusEvent.mogobaoStatus, "1")) {
            //选择了魔果宝时使用魔果宝的业务类型
            payStatusEvent.businessType = "10101020";
        } else {
            if (!TextUtils.isEmpty(payTypes.businessType)) {
                payStatusEvent.businessType = payTypes.businessType;
            }
        }
        if (!TextUtils.isEmpty(payTypes.money)) {
            tvPayTotalAmount.setText(NumberUtils.formatMoney(payTypes.money));
        }

        // Sums the price of every listed type, whichever group it is in, because the addition sits
        // outside the group test.
        double firstGroupPayTypesPrice = 0;

        payTypeDetailList = payTypes.payTypeDetailList;
        if (payTypeDetailList != null && payTypeDetailList.size() > 0) {
            firstGroupPayTypes = new ArrayList<>();//第一组的支付的内容容器
            secondGroupPayTypes = new ArrayList<>();//第二组中支付内容的容器
            for (PayType tenantPayType : payTypeDetailList) {
                // Types are routed by groupId. Types with any other groupId go into neither list
                // but still add to the price sum.
                if ("payType-1".equals(tenantPayType.groupId)) {//添加第一组的支付方式
                    firstGroupPayTypes.add(tenantPayType);
                    // If several first-group entries are flagged as default, the last one decides
                    // defaultPayTypeId and the amount text.
                    if ("1".equals(tenantPayType.is_DefaultPayType)) {
                        //确认是否是默认的支付方式
                        defaultPayTypeId = tenantPayType.id;//更改现在支付方式的ID，选第一组中某种
                        tvPayTypeAmountDesc.setText(tenantPayType.title + NumberUtils.formatMoney(payTypes.money) + "元");
                    }
                } else if ("payType-2".equals(tenantPayType.groupId)) {//添加第二组的支付方式
                    secondGroupPayTypes.add(tenantPayType);
                    if ("1".equals(tenantPayType.is_DefaultPayType)) {
                        defaultSecondPayTypeId = tenantPayType.id;
                    }
                }
                if (!TextUtils.isEmpty(tenantPayType.price)) {
                    // The price must parse as a double; Double.valueOf throws on anything else.
                    firstGroupPayTypesPrice += Double.valueOf(tenantPayType.price);
                }
            }
        }
        //支付方式的金额合计小于应付金额时需要组合支付
        if (!TextUtils.isEmpty(payTypes.money) && firstGroupPayTypesPrice < Double.valueOf(payTypes.money)) {
            needCombinePay = true;
        }
        // Three layouts follow: no first-group types hides the section, one type shows it alone,
        // and two or more show a parent row with a more list.
        if (firstGroupPayTypes == null || firstGroupPayTypes.size() == 0) {
            layoutGroupFirstPayType.setVisibility(View.GONE);
        } else if (firstGroupPayTypes.size() == 1) {
            //没有更多
            dividerLine.setVisibility(View.GONE);
            // With a single type there is nothing to expand, so the divider, the list and the more
            // row are hidden.
            rvMoreFirstPayType.setVisibility(View.GONE);
            llMorePayType.setVisibility(View.GONE);
            layoutGroupFirstPayType.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(firstGroupPayTypes.get(0).groupName)) {
                tvGroupNameFirstPayType.setText(firstGroupPayTypes.get(0).groupName);//就一个支付方式时候，只标题显示支付方式
            }
            // The only entry is the parent. Its icon depends on its id: pay_ByThird-1 gets one
            // icon and every other id gets the other.
            parentPayType = firstGroupPayTypes.get(0);
            tvParentPayTypeName.setText(parentPayType.title);
            if (TextUtils.equals(parentPayType.id, "pay_ByThird-1")) {//如果使用支付宝那么给一个样式。
                imgParentPayType.setImageResource(R.mipmap.payaliicon);
            } else {//如果不用支付宝那么给一个样式。
                imgParentPayType.setImageResource(R.mipmap.paywxicon);
            }
            //默认支付方式时选中
            if (TextUtils.equals("1", parentPayType.is_DefaultPayType)) {
                //勾选父级支付方式的checkbox
                checkParentPayType.setChecked(true);
                // Here selectedPayType is preset as well, although onClick reads the checkbox
                // first anyway.
                selectedPayType = parentPayType;
            } else {
                checkParentPayType.setChecked(false);
            }
            // Tapping the row only selects it; there is no competing option in this layout, so it
            // never unchecks.
            llParentFirstPayType.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (!checkParentPayType.isChecked()) {
                        checkParentPayType.setChecked(true);
                        selectedPayType = parentPayType;
                        tvPayTypeAmountDesc.setText(parentPayType.title + NumberUtils.formatMoney(payTypes.money) + "元");
                    }
                }
            });
        } else {
            //显示更多支付
            layoutGroupFirstPayType.setVisibility(View.VISIBLE);
            llMorePayType.setVisibility(View.VISIBLE);
            morePayTypes = new ArrayList<>();
            // The entry with id pay_ByThird-1 becomes the parent; when none has it, the first
            // entry does. Every other first-group type goes into the more list.
            parentPayType = null;
            // If more than one entry has id pay_ByThird-1, the last becomes the parent and the
            // earlier ones go into neither the parent slot nor the more list.
            for (PayType tenantPayType : firstGroupPayTypes) {
                //支付宝作为父级支付方式，其余放入更多支付方式
                if (TextUtils.equals(tenantPayType.id, "pay_ByThird-1")) {
                    parentPayType = tenantPayType;
                } else {
                    morePayTypes.add(tenantPayType);
                }
            }
            if (parentPayType == null) {
                // This branch has at least two entries, so when no pay_ByThird-1 was found the
                // list holds at least one entry to take.
                parentPayType = morePayTypes.remove(0);
            }
            if (!TextUtils.isEmpty(parentPayType.groupName)) {
                tvGroupNameFirstPayType.setText(parentPayType.groupName);
            }
            tvParentPayTypeName.setText(parentPayType.title);
            if (TextUtils.equals(parentPayType.id,
                    "pay_ByThird-1")) {
                imgParentPayType.setImageResource(R.mipmap.payaliicon);
            } else {
                imgParentPayType.setImageResource(R.mipmap.paywxicon);
            }
            // Only the checkbox is set here, not selectedPayType; onClick reads the checkbox and
            // falls back to the adapter.
            if (TextUtils.equals("1", parentPayType.is_DefaultPayType)) {
                checkParentPayType.setChecked(true);
            } else {
                checkParentPayType.setChecked(false);
            }
            if (morePayTypes.size() > 0) {
                // The more list starts hidden and appears only after the more row is tapped.
                rvMoreFirstPayType.setVisibility(View.GONE);//隐藏其他支付方式列表
                //更多支付方式里显示列表
                rvMoreFirstPayType.setLayoutManager(new LinearLayoutManager(this));
                rvMoreFirstPayType.setNestedScrollingEnabled(false);
                moreAdapter = new PayTypeCommonAdapter(this, morePayTypes, "", false);
                rvMoreFirstPayType.setAdapter(moreAdapter);
                moreAdapter.setOnItemClickListener(new PayTypeCommonAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {//点击除了支付宝外的所有更多的支付方式
                        // Picking a more entry unchecks the parent, so onClick falls through to
                        // moreAdapter.getSelectedPayType(). The adapter is given the new id to
                        // redraw its selection.
                        checkParentPayType.setChecked(false);
                        PayType payType = morePayTypes.get(position);
                        moreAdapter.updateSelection(morePayTypes, payType.id, false);
                        defaultPayTypeId = payType.id;
                        tvPayTypeAmountDesc.setText(payType.title + NumberUtils.formatMoney(payTypes.money) + "元");
                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            } else {
                rvMoreFirstPayType.setVisibility(View.GONE);
            }
            llParentFirstPayType.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    if (!checkParentPayType.isChecked()) {
                        // Reselecting the parent updates the amount text and the stored selection,
                        // and passes the parent id to the adapter so its highlight changes too.
                        tvPayTypeAmountDesc.setText(parentPayType.title + NumberUtils.formatMoney(payTypes.money) + "元");
                        //选中支付宝时
                        checkParentPayType.setChecked(true);
                        selectedPayType = parentPayType;
                        defaultPayTypeId = parentPayType.id;//默认支付方式
                        if (moreAdapter != null) {
                            moreAdapter.updateSelection(morePayTypes, defaultPayTypeId, true);
                        }
                    }
                }
            });
            llMorePayType.setOnClickListener(new View.OnClickListener() {
                @Instrumented
                @Override
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // The first tap opens the list and then hides this row and drops its listener,
                    // so the list stays open from then on.
                    if (!morePayTypesExpanded) {
                        morePayTypesExpanded = true;
                        imgPayTypeArrow.setBackgroundResource(R.mipmap.ic_arrow_up);
                        if (moreAdapter != null) {
                            rvMoreFirstPayType.setVisibility(View.VISIBLE);
                        }
                        llMorePayType.setVisibility(View.GONE);
                        llMorePayType.setOnClickListener(null);
                    } else {
                        morePayTypesExpanded = false;
                        imgPayTypeArrow.setBackgroundResource(R.mipmap.ic_arrow_down);
                        if (moreAdapter != null) {
                            rvMoreFirstPayType.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }
    }

    private void cancelPay() {
        // The cancel request is sent without waiting for an answer; its callbacks ignore success,
        // error and completion.
        if (cancelPaySubscriber != null && !cancelPaySubscriber.isUnsubscribed()) {
            cancelPaySubscriber.unsubscribe();
        }
        cancelPaySubscriber = new ApiSubscriber<RespBody<Object>>(false, false) {
            @Override
            public void onRequestComplete() {

            }

            @Override
            public void onRequestError(Throwable e) {

            }

            @Override
            public void onRequestSuccess(RespBody<Object> body) {

            }
        };
        // Cancellation covers the same bill list that was loaded and paid.
        ReqPay pay = new ReqPay();
        pay.orderList = billPayments;

        ServiceFactory.create(PayApi.class)
                .cancelPay(pay)
                .map(new ListResponseTransformer<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(cancelPaySubscriber);
    }

    @Override
    public void onBackPressed() {
        // Every back press cancels the pending payment for these bills, including before any pay
        // request was made.
        super.onBackPressed();
        cancelPay();
        finish();
    }

    /**
     * 支付结果监听
     */
    PayCallback payListener = new PayCallback() {
        @Override
        public void onPaySuccess(String orderNo, String payType, String tradeLogId) {
            // Success hides the indicator and opens the status screen. For pay_ByThird-2 the flag
            // is set back to true so the callback's result isn't checked a second time in
            // onResume.
            cancelLoading();
            if (selectedPayTypeIds != null && selectedPayTypeIds.size() > 0
                    && !TextUtils.isEmpty(selectedPayTypeIds.get(0))
                    && selectedPayTypeIds.get(0).equals("pay_ByThird-2")) {
                needCheckPayStatus = true;
            }
            openPaySuccess();
        }

        @Override
        public void onPayFail(String payType, String errorCode) {
            // Failure resets the same pay_ByThird-2 flag, shows the error code ("" + null shows
            // "null"), and cancels the pending payment on the server.
            cancelLoading();
            if (selectedPayTypeIds != null && selectedPayTypeIds.size() > 0
                    && !TextUtils.isEmpty(selectedPayTypeIds.get(0))
                    && selectedPayTypeIds.get(0).equals("pay_ByThird-2")) {
                needCheckPayStatus = true;
            }
            Logger.log(TAG, getString(R.string.pay_fail));
            toast((CharSequence) ("" + errorCode));

            cancelPay();
        }
    };

    @Override
    protected void onResume() {
        // Runs one status check when onStop has armed it, then disarms it before the activity
        // resumes.
        if (!needCheckPayStatus) {
            checkPayResult();
            needCheckPayStatus = true;
        }
        super.onResume();
    }

    private void checkPayResult() {
        // Nothing is checked until the helper holds a payJson and at least one trade log id, that
        // is, until a payment has been started through it.
        if (thirdPayHelper == null) {
            return;
        }
        PayJson payJson = thirdPayHelper.getPayJson();
        if (payJson == null) {
            return;
        }
        ArrayList<String> tradeLogIdList = thirdPayHelper.getTradeLogIdList();
        if (tradeLogIdList.isEmpty()) {
            return;
        }
        if (billStatusSubscriber != null && !billStatusSubscriber.isUnsubscribed()) {
            billStatusSubscriber.unsubscribe();
        }
        // A new check replaces any check still in flight. The indicator is shown on start and
        // hidden on every outcome.
        billStatusSubscriber = new ApiSubscriber<RespBillStatus>(false, false) {
            @Override
            public void onRequestStart() {
                loading(true, getString(R.string.pay_checking));
                super.onRequestStart();
            }

            @Override
            public void onRequestComplete() {
                cancelLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onRequestSuccess(RespBillStatus billStatus) {
                cancelLoading();
                // A status of "-1" reloads the pay types, which rebuilds the layout and restarts
                // the countdown. "0" leaves the screen as it is. Any other value, including null,
                // counts as paid and opens the status screen.
                if (TextUtils.equals(billStatus.billStatus, "-1")) {
                    //重新加载支付方式
                    loadPayTypes();
                } else if (TextUtils.equals(billStatus.billStatus, "0")) {
                    //状态为0时不处理
                } else {
                    toast(getString(R.string.pay_success));
                    openPaySuccess();
                }
            }
        };
        // The query sends the bills and the helper's trade log ids, with the bizType taken from
        // the helper's payJson.
        ReqPay pay = new ReqPay();
        pay.orderList = billPayments;
        pay.tradeLogIdList = tradeLogIdList;
        pay.bizType = payJson.bizType;

        // Unlike the other requests, this subscriber takes RespBillStatus directly rather than a
        // RespBody, and the response is mapped with ResponseTransformer2.
        ServiceFactory.create(PayApi.class)
                .getBillStatus(pay)
                .map(new ResponseTransformer2<>())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(billStatusSubscriber);
    }

    @Override
    protected void onStop() {
        Logger.d(TAG, "执行onStop ");
        // Only a pay_ByThird-2 payment that sends the whole app to the background arms the status
        // check. Stopping while the app is still active leaves the flag alone.
        boolean isActive = CommonUtils.isAppActive();
        if (!isActive && selectedPayTypeIds != null && selectedPayTypeIds.size() > 0
                && !TextUtils.isEmpty(selectedPayTypeIds.get(0))
                && selectedPayTypeIds.get(0).equals("pay_ByThird-2")) {
            needCheckPayStatus = false;
            Logger.d(TAG, "后台 + isActive == false ");
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so onTick and onFinish don't touch views after the screen is
        // destroyed, and each pending request is unsubscribed for the same reason.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (payTypesSubscriber != null && !payTypesSubscriber.isUnsubscribed()) {
            payTypesSubscriber.unsubscribe();
        }
        if (paySubscriber != null && !paySubscriber.isUnsubscribed()) {
            paySubscriber.unsubscribe();
        }
        if (billStatusSubscriber != null && !billStatusSubscriber.isUnsubscribed()) {
            billStatusSubscriber.unsubscribe();
        }
        if (cancelPaySubscriber != null && !cancelPaySubscriber.isUnsubscribed()) {
            cancelPaySubscriber.unsubscribe();
        }
        // The helper is released after the requests are dropped; releasePayHelper does nothing if
        // no payment ever started.
        releasePayHelper();
        super.onDestroy();
    }

    private void releasePayHelper() {
        if (thirdPayHelper != null) {
            thirdPayHelper.release();
        }
    }

    /**
     * 付钱成功之后去成功界面的逻辑，里面有一些参数的设置
     */
    private void openPaySuccess() {
        // Opens the status screen through an implicit action, with the total, the display name and
        // the PayStatusEvent. finish() removes this screen so back doesn't return to a paid bill.
        Intent intent = new Intent("com.oblabex.renter.intent.action.paystatus");
        intent.putExtra("price", payTypes.money);
        intent.putExtra("payTypeName", payTypeName);
        if (thirdPayHelper != null) {
            // bizType and tradeLogIdList come from the helper, so they are present only once a
            // payment has gone through it.
            intent.putExtra("bizType", thirdPayHelper.getPayJson().bizType);
            intent.putStringArrayListExtra("tradeLogIdList",
                    thirdPayHelper.getTradeLogIdList());
            Logger.d(TAG, "进入支付成功页面 + bizType = " + thirdPayHelper.getPayJson().bizType);
            Logger.d(TAG, "进入支付成功页面 + tradeLogIdList = " + JSONArray.toJSONString(thirdPayHelper.getTradeLogIdList()));
        }
        intent.putExtra("bundle_key_intent_pay_status_event", payStatusEvent);
        startActivity(intent);
        finish();
    }

}
