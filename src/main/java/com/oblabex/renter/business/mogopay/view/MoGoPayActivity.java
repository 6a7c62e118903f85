/*
 * Shows a payment screen for the bills carried in the routed PayStatusEvent and drives payment
 * through a PayPresenter that answers through the PayView methods here. updateContent renders the
 * returned PayTypes: the amount, a countdown, an optional service fee and the filtered, sorted
 * payment types with a default pick. clickPayNext validates the choice and then either starts the
 * credit-rent flow (apply, face scan, payment, external lend URL) or requests a signature whose
 * PayJson startPaymentFlow hands to PaymentManager, a web screen or a route. Results come back
 * through the PaymentCallback methods, presenter callbacks, or onStop/onResume flags that re-query
 * status after a trip to the background. A confirmed success opens the pay status screen; a
 * failure, a cancel or a back press unlocks the bill.
 */
package com.oblabex.renter.business.mogopay.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.lib.payment.callback.PaymentCallback;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.creditrent.view.FaceScanRouter;
import com.oblabex.renter.business.mogopay.adapter.PayTypeCommonAdapter;
import com.oblabex.renter.common.hybrid.LoadDataWebkitActivity;
import com.oblabex.renter.common.hybrid.MGWebkitActivity;
import com.oblabex.renter.common.lifecycle.AppManager;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.pay.contract.PayPresenter;
import com.oblabex.renter.pay.contract.PayView;
import com.oblabex.renter.pay.PaymentManager;
import com.oblabex.renter.pay.presenter.PayPresenterImpl;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.RespBillStatus;
import com.oblabex.renter.model.event.PayRefreshEvent;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.CreditRentPayType;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;
import com.oblabex.renter.model.paytype.PayTypes;
import com.oblabex.renter.model.paytype.RespCreditRentApply;
import com.oblabex.renter.model.paytype.RespCreditRentPayment;
import com.oblabex.renter.room.rating.CreditRentHelper;
import com.oblabex.renter.room.rating.ValueUtil;
import com.oblabex.renter.widget.AsyncButton;
import com.oblabex.renter.widget.balloonloadingview.BalloonProgressBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Route("/x_41")
public class MoGoPayActivity extends BaseActivity implements PayView, PaymentCallback
{
    /**
     * Views bound by ButterKnife.bind in onCreate; none of them may be touched before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_bottom_pay)
    LinearLayout llBottomPay;
    @BindView(R.id.ll_service_price)
    LinearLayout llServicePrice;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    /**
     * Only wired and required when payRateFlag is "1"; in that case clickPayNext refuses to
     * continue while it is unchecked.
     */
    @BindView(R.id.check_service_protocal)
    AppCompatCheckBox checkServiceProtocal;
    @BindView(R.id.tv_service_agree_protocal)
    TextView tvServiceAgreeProtocal;
    @BindView(R.id.tv_pay_describe)
    TextView tvPayDescribe;
    @BindView(R.id.tv_pay_total_amount)
    TextView tvPayTotalAmount;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.ll_pay_total_amount)
    LinearLayout llPayTotalAmount;
    @BindView(R.id.layout_pay_type)
    LinearLayout layoutPayType;
    @BindView(R.id.rv_pay_type)
    RecyclerView rvPayType;
    @BindView(R.id.img_pay_type_arrow)
    ImageView imgPayTypeArrow;
    @BindView(R.id.ll_more_pay_type)
    LinearLayout llMorePayType;
    @BindView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @BindView(R.id.tv_service_price_desc)
    TextView tvServicePriceDesc;
    @BindView(R.id.tv_service_price)
    TextView tvServicePrice;
    @BindView(R.id.btn_pay_next)
    AsyncButton btnPayNext;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    /**
     * Progress views inside the two credit-rent dialogs, looked up when each dialog is built and
     * then reset on reuse or stopped on hide.
     */
    BalloonProgressBar bpbApply;
    BalloonProgressBar bpbResult;
    /**
     * Set by the countdown's onFinish and cleared whenever a new deadline is rendered;
     * clickPayNext rejects payment while it is true.
     */
    private boolean payExpired;
    /**
     * Filtered and sorted result of filterPayTypes; the "more" handler feeds it to the adapter so
     * hidden types appear alongside shown ones.
     */
    private List<PayType> payTypeList;
    /**
     * Split of payTypeList by isShow; the adapter starts with the shown part, or with the hidden
     * part kept out of sight when nothing is shown.
     */
    private List<PayType> shownPayTypes, hiddenPayTypes;
    private PayTypeCommonAdapter payTypeAdapter;
    PayPresenter presenter;
    /**
     * Mirrors selectedPayType.id. It is set by the default pick in updateContent, by item clicks,
     * and by the adapter's selection in clickPayNext.
     */
    private String selectedPayTypeId;
    private String selectedPayTypeTitle;
    private List<BillPaymentParameter> billParameters;
    private List<String> couponIdList;
    /**
     * Latest signature result stored by updatePayData, consumed by startPaymentFlow and by
     * payFailed for its tradeLogId.
     */
    private PayJson payJson;
    private PayType selectedPayType;
    /**
     * Milliseconds left until the deadline; first computed in updateContent, then overwritten on
     * every tick.
     */
    private long countDownRemaining;//剩余时间
    private CountDownTimer countDownTimer;
    public String helpUrl;
    private PayTypes payTypes;
    /**
     * Built lazily by the show methods and set back to null by the hide methods, so the next show
     * inflates a fresh layout.
     */
    private AlertDialog resultDialog;
    private AlertDialog applyDialog;
    private CreditRentHelper creditRentHelper;
    /**
     * Credit-rent order id from getCreditRentPaymentResult, queried in onResume after the app
     * returns from the background.
     */
    private String orderId;
    /**
     * False means onStop left a pay_ByThird-2 payment in the background and onResume must check
     * its result once; true means nothing is pending. isActiveCreditPay plays the same role for
     * pay_ByThird-9.
     */
    private boolean isActiveWXPay = true;
    private boolean isActiveCreditPay = true;

    /**
     * Its orderList must be non-empty or onCreate finishes at once; it is passed to the
     * presenter's load, sign, unlock and credit calls.
     */
    @Arg("payStatusEvent")
    PayStatusEvent payStatusEvent;

    /**
     * Two panels of the apply dialog, toggled so that one is visible while the other is gone: the
     * loading panel or the warm prompt.
     */
    LinearLayout llApplyLoading;
    LinearLayout llWarmthPrompt;
    /**
     * Taken from creditRentPayType.alipayAccountCertified in filterPayTypes, or emptied when no
     * credit cashier data came back.
     */
    private String alipayAccount;
    private CreditRentPayType creditRentPayType;
    /**
     * Request code for the face-scan screen; onActivityResult matches it before reading the result
     * bundle.
     */
    private final int requestCode = 91;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mo_go_pay);
        // Registered before the possible early finish below; onDestroy unregisters, and it still
        // runs when that finish is taken.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        // Fills payStatusEvent, so it must run before the check below reads that field.
        RouteTable.inject(this);
        // Without at least one bill in orderList there is nothing to pay, so the screen logs and
        // closes instead of loading.
        if(payStatusEvent != null && payStatusEvent.orderList != null
                && !payStatusEvent.orderList.isEmpty())
        {
            billParameters = payStatusEvent.orderList;
            couponIdList = payStatusEvent.couponIdList;
            // initView only sets up the toolbar; init then loads payment types, whose result comes
            // back through PayView methods such as updateContent.
            initView();
            init();
        }
        else
        {
            LogUtils2.logDebug(TAG, "intentActionfrom 参数传递错误");
            finish();
        }
    }

    private void initView()
    {
        // The toolbar's navigation click goes through onBackPressed, so leaving this way also
        // unlocks the bill.
        initToolBar(getString(R.string.select_pay_type), toolbar, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }

    @Override
    public void init()
    {
        // The new presenter is not stored here. The next line needs presenter to be assigned
        // already, and setPresenter is the only place in this class that assigns it.
        new PayPresenterImpl(this);
        presenter.loadPayTypes(payStatusEvent);
    }

    @Override
    protected void onResume()
    {
        // Each flag is false only after onStop saw the task go to the background with that pay
        // type selected. The re-query therefore runs once per return, and the flag is reset right
        // after.
        if(!isActiveWXPay)
        {
            checkWeChatPayResult();
            isActiveWXPay = true;
        }
        if(!isActiveCreditPay)
        {
            queryCreditRentOrder();
            isActiveCreditPay = true;
        }
        super.onResume();
    }
    /**
     * Uses the orderId saved by getCreditRentPaymentResult.
     */
    private void queryCreditRentOrder()
    {
        presenter.queryCreditPay(orderId);
    }

    /**
     * Re-syncs bill status from the PayJson and trade log ids that PaymentManager kept, and
     * returns quietly when either one is missing.
     */
    private void checkWeChatPayResult()
    {
        PayJson payJson = PaymentManager.getInstance(this).getLatestPayJson();
        if(payJson == null)
        {
            return;
        }
        ArrayList<String> sortedKeys = PaymentManager.getInstance(this).getSortedKeys();
        if(sortedKeys.isEmpty()) return;
        presenter.syncBillStatus(payStatusEvent, sortedKeys, payJson.bizType);
    }

    @Override
    public void updateContent(final PayTypes payTypes)
    {
        this.payTypes = payTypes;
        // A null PayTypes is treated as no data: the content is hidden, and the inline error and
        // the dialog show the same message.
        if(payTypes != null)
        {
            nsv.setVisibility(View.VISIBLE);

            // With payRateFlag "1" the fee row is shown, its rule text becomes clickable, and the
            // agreement checkbox becomes a required step in clickPayNext.
            if(TextUtils.equals(this.payTypes.payRateFlag, "1"))
            {
                llServicePrice.setVisibility(View.VISIBLE);
                tvServiceAgreeProtocal.setOnClickListener(v ->
                {
                    openServiceFeeRule(v);
                });
                checkServiceProtocal.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Only restyles the pay button; clickPayNext reads the checked state again on its
                // own.
                checkServiceProtocal.setOnCheckedChangeListener((buttonView, isChecked) ->
                {
                    updatePayButtonStyle(buttonView, isChecked);
                });
            }
            else
            {
                llServicePrice.setVisibility(View.GONE);
            }
            llBottomPay.setVisibility(View.VISIBLE);
            // updateContent can run again after a PayRefreshEvent, so any running timer is
            // cancelled first, leaving a single countdown writing to tvCountDown.
            if(countDownTimer != null)
            {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // With a deadline, the remaining time is the deadline minus the server time when one
            // was sent, or minus the device clock otherwise. Example: overdue "90000" and current
            // "30000" give 60000 ms, so the timer ticks once a second for a minute and then marks
            // the payment expired.
            if(!TextUtils.isEmpty(this.payTypes.overdueTimeForMilliSec))
            {
                payExpired = false;
                tvCountDown.setVisibility(View.VISIBLE);
                if(TextUtils.isEmpty(this.payTypes.currentTimeForMilliSec))
                {
                    countDownRemaining = Long.parseLong(this.payTypes.overdueTimeForMilliSec) - System.currentTimeMillis();
                }
                else
                {
                    countDownRemaining = Long.parseLong(this.payTypes.overdueTimeForMilliSec) - Long.parseLong(this.payTypes.currentTimeForMilliSec);
                }
                // onTick stores the remaining time and renders it through
                // TimeUtils.formatDuration; onFinish swaps in the expired text and sets
                // payExpired, which blocks clickPayNext.
                CountDownTimer timer = new CountDownTimer(countDownRemaining, 1000)
                {
                    @Override
                    public void onFinish()
                    {
                        tvCountDown.setText(getString(R.string.pay_expired_retry));
                        payExpired = true;
                    }

                    @Override
                    public void onTick(long millisUntilFinished)
                    {
                        countDownRemaining = millisUntilFinished;
                        tvCountDown.setText(String.format(getString(R.string.pay_in_time_please), TimeUtils.formatDuration(millisUntilFinished)));
                    }
                };
                timer.start();
                countDownTimer = timer;

            }
            else
            {
                // With no deadline, the countdown line still shows, using a generic prompt to pay
                // quickly.
                tvCountDown.setVisibility(View.VISIBLE);
                tvCountDown.setText(getString(R.string.complete_pay_quickly_please));
            }

            // The server's coupon list replaces the one from the routed event only when it is
            // non-empty.
            if(this.payTypes.couponIdList != null && !this.payTypes.couponIdList.isEmpty())
            {
                couponIdList = this.payTypes.couponIdList;
            }

            if(!TextUtils.isEmpty(this.payTypes.payDescribe))
            {
                tvPayDescribe.setText(this.payTypes.payDescribe);
            }
            if(!TextUtils.isEmpty(this.payTypes.money))
            {
                tvPayTotalAmount.setText(ValueUtil.formatThousands(this.payTypes.money));
            }
            // Must be set before filterPayTypes runs, because that method reads this field to
            // decide whether pay_ByThird-9 is kept and how it looks.
            creditRentPayType = this.payTypes.creditPayCashierVo;
            if(creditRentPayType != null)
            {
                helpUrl = creditRentPayType.helpUrl;
                // Records a view event with the bill amount through GIOUtil, only when credit
                // cashier data is present.
                JSONObject object = GIOUtil.getIntance().getCommonEventObject("", this.payTypes.money + "");
                GIOUtil.getIntance().addGIOEvent(this, "xyz_paymentselect_view", 1, object);

            }
            //筛选并排序支付类型
            payTypeList = filterPayTypes(this.payTypes.payTypeDetailList);
            // filterPayTypes never returns null, so only an empty list skips this block and leaves
            // the pay type area as it was.
            if(payTypeList != null && payTypeList.size() > 0)
            {
                shownPayTypes = new ArrayList<>();
                hiddenPayTypes = new ArrayList<>();
                // Each type goes into exactly one of the two lists according to isShow. When
                // several types are checkable defaults, the loop overwrites the pick, so the last
                // one in sorted order wins.
                for(PayType payType : payTypeList)
                {
                    if(payType.isShow)
                    {
                        shownPayTypes.add(payType);
                    }
                    else
                    {
                        hiddenPayTypes.add(payType);
                    }
                    // Fee handling for the default pick: pay_ByThird-9 never shows a fee row; with
                    // payRateFlag "1" the total is money plus ratePrice; otherwise the total is
                    // money alone. Example: money "100" and ratePrice "0.6" show a fee built from
                    // 0.6, and the total is built from 100.6.
                    if(payType.canCheck && TextUtils.equals("1", payType.is_DefaultPayType))
                    {
                        selectedPayType = payType;
                        selectedPayTypeId = payType.id;
                        double payPrice = ValueUtil.toDouble(this.payTypes.money);
                        if(TextUtils.equals(payType.id, "pay_ByThird-9"))
                        {
                            llServicePrice.setVisibility(View.GONE);
                        }
                        else if(TextUtils.equals(this.payTypes.payRateFlag, "1"))
                        {
                            llServicePrice.setVisibility(View.VISIBLE);
                            tvServicePrice.setText("¥" + ValueUtil.formatThousands(payType.ratePrice));
                            String servicePriceDesc = "服务费（账单金额的" + payType.rate + "%）";
                            tvServicePriceDesc.setText(servicePriceDesc);
                            payPrice = ValueUtil.addPrecise(ValueUtil.toDouble(payType.ratePrice), ValueUtil.toDouble(this.payTypes.money));
                        }
                        else
                        {
                            llServicePrice.setVisibility(View.GONE);
                        }
                        tvPayMoney.setText("¥" + ValueUtil.formatThousands(payPrice + ""));
                    }

                }

                if(shownPayTypes.isEmpty() && hiddenPayTypes.isEmpty())
                {
                    layoutPayType.setVisibility(View.GONE);
                }
                else
                {
                    layoutPayType.setVisibility(View.VISIBLE);
                    rvPayType.setLayoutManager(new WrapContentLinearLayoutManager(this));
                    rvPayType.setNestedScrollingEnabled(false);

                    // With no visible types, the adapter is still built on the hidden ones, but
                    // the list stays gone until the "more" row is tapped.
                    if(!shownPayTypes.isEmpty())
                    {
                        payTypeAdapter = new PayTypeCommonAdapter(this, shownPayTypes, selectedPayTypeId, false);
                        rvPayType.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        payTypeAdapter = new PayTypeCommonAdapter(this, hiddenPayTypes, selectedPayTypeId, false);
                        rvPayType.setVisibility(View.GONE);
                    }

                    rvPayType.setAdapter(payTypeAdapter);

                    // position indexes whatever list the adapter holds at click time: the shown or
                    // hidden list at first, and payTypeList after "more" is tapped.
                    payTypeAdapter.setItemListener(new PayTypeCommonAdapter.OnItemActionListener()
                    {
                        @Override
                        public void onItemClick(View view, int position)
                        {
                            List<PayType> data = payTypeAdapter.getData();
                            PayType item = data.get(position);
                            // A checkable item becomes the selection, and the fee row and total
                            // are recomputed the same way as for the default pick above.
                            if(item.canCheck)
                            {
                                selectedPayType = item;
                                selectedPayTypeId = item.id;
                                payTypeAdapter.updateData(data, item.id, false);
                                double payPrice = ValueUtil.toDouble(MoGoPayActivity.this.payTypes.money);
                                if(TextUtils.equals(item.id, "pay_ByThird-9"))
                                {
                                    llServicePrice.setVisibility(View.GONE);
                                }
                                else if(TextUtils.equals(MoGoPayActivity.this.payTypes.payRateFlag, "1"))
                                {
                                    llServicePrice.setVisibility(View.VISIBLE);
                                    tvServicePrice.setText("¥" + ValueUtil.formatThousands(item.ratePrice));
                                    String servicePriceDesc = "服务费（账单金额的" + item.rate + "%）";
                                    tvServicePriceDesc.setText(servicePriceDesc);
                                    payPrice = ValueUtil.addPrecise(ValueUtil.toDouble(item.ratePrice), ValueUtil.toDouble(MoGoPayActivity.this.payTypes.money));
                                }
                                else
                                {
                                    llServicePrice.setVisibility(View.GONE);
                                }
                                tvPayMoney.setText("¥" + ValueUtil.formatThousands(payPrice + ""));
                            }
                            else
                            {
                                // A non-checkable item acts only when it offers an action button.
                                // For pay_ByThird-9 it opens the credit-rent entry through a
                                // lazily created CreditRentHelper, which onDestroy cancels.
                                if(!item.showAction) return;
                                if(TextUtils.equals(item.id, "pay_ByThird-9"))
                                {
                                    if(creditRentHelper == null)
                                    {
                                        creditRentHelper = new CreditRentHelper(MoGoPayActivity.this);
                                    }
                                    creditRentHelper.openCreditRent(TAG);
                                }
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position)
                        {

                        }
                    });
                    if(hiddenPayTypes.isEmpty())
                    {
                        llMorePayType.setVisibility(View.GONE);
                    }
                    else
                    {
                        llMorePayType.setVisibility(View.VISIBLE);
                        // One-shot: the first tap shows the list, flips the arrow up, feeds the
                        // full payTypeList with the current selection into the adapter, then hides
                        // the row and removes its listener.
                        llMorePayType.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                if(rvPayType.getVisibility() == View.GONE)
                                {
                                    rvPayType.setVisibility(View.VISIBLE);
                                }

                                imgPayTypeArrow.setBackgroundResource(R.mipmap.ic_arrow_up);
                                if(payTypeAdapter != null)
                                {
                                    payTypeAdapter.updateData(payTypeList, selectedPayTypeId, false);
                                }

                                llMorePayType.setVisibility(View.GONE);
                                llMorePayType.setOnClickListener(null);//移除点击事件
                            }
                        });
                    }
                }
            }
        }
        else
        {
            hideContent();
            erroLoading(getString(R.string.toast_no_data));
            showDailogError(getString(R.string.toast_no_data));
        }
    }

    /**
     * Returns a new list, never null, and modifies the passed items in place. pay_ByThird-9 is
     * kept only when creditRentPayType is set. It is checkable only when no apply button is
     * offered and credit pay is available; when the apply button is offered, it gets an action
     * labelled with the apply text. Every other type is forced checkable with no action.
     */
    private List<PayType> filterPayTypes(List<PayType> payTypeDetailList)
    {
        List<PayType> payTypes = new ArrayList<>();
        if(payTypeDetailList == null || payTypeDetailList.isEmpty()) return payTypes;
        for(PayType payType : payTypeDetailList)
        {
            if(TextUtils.equals(payType.id, "pay_ByThird-9"))
            {
                if(creditRentPayType != null)
                {
                    alipayAccount = creditRentPayType.alipayAccountCertified;
                    payType.titleDesc = creditRentPayType.discountInfo;
                    payType.subTitle = creditRentPayType.creditPayInfo;
                    if(!creditRentPayType.showApplyButton)
                    {
                        payType.canCheck = creditRentPayType.creditPayAvailable;
                    }
                    else
                    {
                        payType.canCheck = false;
                    }
                    payType.showAction = creditRentPayType.showApplyButton;
                    payType.showActionDesc = getString(R.string.apply_right_now);
                    payTypes.add(payType);
                }
                else
                {
                    alipayAccount = "";
                }
            }
            else
            {
                payType.canCheck = true;
                payType.showAction = false;
                payType.showActionDesc = "";
                payTypes.add(payType);
            }

        }
        // Orders items by their sort strings in natural String order; a pair in which either side
        // has an empty sort compares as equal.
        Collections.sort(payTypes, new Comparator<PayType>()
        {
            @Override
            public int compare(PayType o, PayType t1)
            {
                if(TextUtils.isEmpty(o.sort) || TextUtils.isEmpty(t1.sort))
                {
                    return 0;
                }
                else
                {
                    return o.sort.compareTo(t1.sort);
                }
            }
        });
        return payTypes;
    }

    /**
     * Opens the pay status screen with the amount read back from tvPayMoney, the chosen type and
     * every trade log id PaymentManager holds, adding bizType only when a PayJson was saved, then
     * closes this screen. Example: "¥100.60" is passed as "100.60".
     */
    private void finishWithPayResult()
    {
        PayJson latestPayJson = PaymentManager.getInstance(this).getLatestPayJson();
        String payMoney = tvPayMoney.getText().toString().trim();
        if(!TextUtils.isEmpty(payMoney) && payMoney.contains("¥"))
        {
            payMoney = payMoney.replace("¥", "").trim();
        }
        if(latestPayJson == null)
        {
            PayStatusActivityRouter.builder().price(payMoney).payType(selectedPayType).tradeLogIdList(PaymentManager.getInstance(this).getSortedKeys())
                    .payStatusEvent(payStatusEvent).build().navigate(this);
        }
        else
        {
            PayStatusActivityRouter.builder().price(payMoney).payType(selectedPayType).bizType(latestPayJson.bizType).tradeLogIdList(PaymentManager.getInstance(this).getSortedKeys())
                    .payStatusEvent(payStatusEvent).build().navigate(this);
        }

        finish();
    }

    /**
     * Hides the scroll content, the fee row and the bottom bar together, as done when no pay types
     * came back.
     */
    @Override
    public void hideContent()
    {
        nsv.setVisibility(View.GONE);
        llServicePrice.setVisibility(View.GONE);
        llBottomPay.setVisibility(View.GONE);
    }

    @Override
    public void getWXPayResult(RespBillStatus data)
    {
        // billStatus "1" counts as paid and ends like a success callback; any other status unlocks
        // the bill.
        if(TextUtils.equals(data.billStatus, "1"))
        {
            toast(getString(R.string.pay_success));
            //查询订单返回成功
            finishWithPayResult();
        }
        else
        {
            //订单支付状态未返回成功，则解锁
            presenter.unlockBill(payStatusEvent);
        }
    }

    @Override
    public void hideLoading()
    {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showLoading()
    {
        llLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the loading area into an error view: the progress is hidden, the failure image is
     * shown, and the message replaces the tips.
     */
    @Override
    public void erroLoading(String erro)
    {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(erro);
    }

    /**
     * Text of the form "Busy///Try later" splits into the dialog title "Busy" and the body "Try
     * later"; text without the marker uses the warm-prompt title. Empty or null text shows
     * nothing.
     */
    @Override
    public void showDailogError(String erro)
    {
        if(!TextUtils.isEmpty(erro))
        {
            if(erro.contains("///"))
            {
                String[] msg = erro.split("///");
                DialogUtils.showTipsDialog(this, msg[0], msg[1], getString(R.string.i_know), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
            }
            else
            {
                DialogUtils.showTipsDialog(this, getString(R.string.warmth_prompt), erro, getString(R.string.i_know), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Chooses the BaseActivity loading overload with or without a message; paySignature is passed
     * through unchanged.
     */
    @Override
    public void showBusinessLoading(boolean paySignature, String message)
    {
        if(TextUtils.isEmpty(message))
        {
            loading(paySignature);
        }
        else
        {
            loading(paySignature, message);
        }
    }

    @Override
    public void hideBusinessLoading()
    {
        cancelLoading();
    }

    /**
     * Receives a signed PayJson: a non-null one is stored in the field and started right away,
     * while null shows the service-error dialog.
     */
    @Override
    public void updatePayData(final PayJson payJson)
    {
        if(payJson != null)
        {
            this.payJson = payJson;
            startPaymentFlow();
        }
        else
        {
            showDailogError(getString(R.string.toast_service_erro));
        }

    }

    /**
     * Success reported by the presenter closes the business loading, then follows the same path as
     * the PaymentCallback success.
     */
    @Override
    public void paySuccess()
    {
        hideBusinessLoading();
        success(null);
    }

    /**
     * Every success, whatever msg holds, goes to the pay status screen through
     * finishWithPayResult.
     */
    @Override
    public void success(String msg)
    {
        cancelLoading();
        markWxPayActive();
        finishWithPayResult();
    }

    /**
     * Removes this trade log id's saved PayJson from PaymentManager, then asks the presenter to
     * unlock the bill.
     */
    @Override
    public void failed(String tradeLogId)
    {
        cancelLoading();
        toast("支付失败");
        markWxPayActive();
        PaymentManager.getInstance(this).removePayJson(tradeLogId);
        presenter.unlockBill(payStatusEvent);
    }

    /**
     * Same steps as failed, with a different toast text.
     */
    @Override
    public void cancel(String tradeLogId)
    {
        cancelLoading();
        toast("支付取消");
        markWxPayActive();
        PaymentManager.getInstance(this).removePayJson(tradeLogId);
        presenter.unlockBill(payStatusEvent);
    }

    /**
     * Uses the tradeLogId of the PayJson stored by updatePayData, so that field must already be
     * set.
     */
    @Override
    public void payFailed()
    {
        hideBusinessLoading();
        failed(payJson.tradeLogId);
    }

    /**
     * Only for pay_ByThird-2: resets the pending flag so the next onResume does not also run
     * checkWeChatPayResult for a payment whose callback has already arrived.
     */
    private void markWxPayActive()
    {
        if(selectedPayType != null && !TextUtils.isEmpty(selectedPayType.id) &&
                TextUtils.equals(selectedPayType.id, "pay_ByThird-2"))
        {
            isActiveWXPay = true;
        }
    }

    /**
     * Restarts the credit-rent apply request with the current amount when a presenter exists;
     * payTypes must be loaded, since its money is read.
     */
    public void updateAliPayAccount(Object object)
    {
        if(presenter != null)
        {
            presenter.creditRentApply(payStatusEvent, payTypes.money);
        }
    }

    /**
     * Routes the apply answer. With credit and a binding, it pays directly with the applyId. With
     * credit but no binding, it opens face scan for a result, which onActivityResult answers by
     * applying again. Without credit, it opens the credit-rent entry.
     */
    @Override
    public void getApplyResult(RespCreditRentApply respData)
    {
        if(respData.hasCredit)
        {
            if(respData.hasBind)
            {
                presenter.creditRentPayment(payStatusEvent, respData.applyId, payTypes.money);
            }
            else
            {
                FaceScanRouter.builder().withPaymentCycle("").withMonthlyRental(payTypes.money).withName(respData.name)
                        .build().navigateForResult(this, requestCode);
            }
        }
        else
        {
            if(creditRentHelper == null)
            {
                creditRentHelper = new CreditRentHelper(this);
            }
            creditRentHelper.openCreditRent(TAG);
        }
    }

    @Override
    public void getCreditPayResult(PayJson data)
    {
        // Logs an analytics event, then always leaves for the pay status screen. With a PayJson it
        // passes the bizType and a one-item trade log id list, or null when tradeLogId is empty;
        // without one it passes only the price, the type and the event.
        JSONObject ccbObject=null;
        ccbObject = GIOUtil.getIntance().getCommonEventObject("", payTypes.money + "");
        GIOUtil.getIntance().addGIOEvent(MoGoPayActivity.this, "xyz_withdraw_success", 1, ccbObject);
        if(data != null)
        {
            ArrayList<String> tradeLogIdList = new ArrayList<>();
            if(!TextUtils.isEmpty(data.tradeLogId))
            {
                tradeLogIdList.add(data.tradeLogId);
            }
            else
            {
                tradeLogIdList = null;
            }
            PayStatusActivityRouter.builder().price(payTypes.money).payType(selectedPayType).bizType(data.bizType).tradeLogIdList(tradeLogIdList)
                    .payStatusEvent(payStatusEvent).build().navigate(this);
        }
        else
        {
            PayStatusActivityRouter.builder().price(payTypes.money).payType(selectedPayType).payStatusEvent(payStatusEvent).build().navigate(this);
        }
        finish();
    }

    /**
     * This is the only assignment of presenter in this class; init and the presenter calls depend
     * on it.
     */
    @Override
    public void setPresenter(PayPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Handles only the face-scan result: a "CreditFaceScan" bundle with hasAuth true runs
        // creditRentApply again, and its answer returns through getApplyResult. Other request
        // codes, missing data or a false hasAuth do nothing.
        if(requestCode == this.requestCode && data != null)
        {
            Bundle bundle = data.getBundleExtra("CreditFaceScan");
            if(bundle != null)
            {
                boolean hasAuth = bundle.getBoolean("hasAuth");
                if(hasAuth && payStatusEvent != null && payTypes != null)
                {
                    presenter.creditRentApply(payStatusEvent, payTypes.money);
                }
            }
        }
    }

    /**
     * 根据所选支付类型发起支付
     */
    private void startPaymentFlow()
    {


        //这里是订单信息支付
        if(payJson != null && !TextUtils.isEmpty(payJson.tradeLogId) && !TextUtils.isEmpty(payJson.payData))
        {
            // Branch order matters: pay_ByThird-CCB is checked first, then any non-empty
            // mogoPaymentUrl takes over before the per-type calls. A URL therefore overrides
            // pay_ByThird-1, pay_ByThird-2, pay_ByThird-10 and the mybank type.
            if(selectedPayType != null && !TextUtils.isEmpty(selectedPayType.id))
            {
                LogUtils2.logDebug(TAG, "第二个接口返回orderNum：" + payJson.orderNum);
                final String tradeLogId = payJson.tradeLogId;
                LogUtils2.logDebug(TAG, "请求支付start>>tradelogid = " + tradeLogId);
                //建行支付
                if(TextUtils.equals(selectedPayType.id, "pay_ByThird-CCB"))
                {
                    // payData goes to a web screen as-is, and this branch does not save the
                    // PayJson with PaymentManager; the 2-second prompt then asks the user about
                    // the result by tradeNo.
                    Intent cibIntent = new Intent(this, LoadDataWebkitActivity.class);
                    cibIntent.putExtra("data", payJson.payData);
                    startActivity(cibIntent);
                    delayedQueryPayStatus(payJson.tradeNo);
                }
                //mogo跳转支付
                else if(!TextUtils.isEmpty(payJson.mogoPaymentUrl))
                {
                    // https URLs open in the in-app web screen, and anything else is navigated as
                    // a route path. The PayJson is saved under its tradeLogId so that
                    // finishWithPayResult and the status checks can find it.
                    if(payJson.mogoPaymentUrl.startsWith("https://"))
                    {
                        Intent intent = new Intent(this, MGWebkitActivity.class);
                        intent.putExtra("url", payJson.mogoPaymentUrl);
                        startActivity(intent);
                    }
                    else
                    {
                        RouteTable.from(payJson.mogoPaymentUrl).build().navigate(this);
                    }
                    PaymentManager.getInstance(this).savePayJson(tradeLogId, payJson);
                    delayedQueryPayStatus(payJson.tradeNo);
                }
                else if(TextUtils.equals(selectedPayType.id, "pay_ByThird-1"))//支付宝
                {
                    // This activity is passed as the PaymentCallback, so results arrive in
                    // success, failed or cancel.
                    PaymentManager.getInstance(this).payAlipay(payJson.payData, tradeLogId, payJson, this);
                }
                else if(TextUtils.equals(selectedPayType.id, "pay_ByThird-2"))//微信
                {
                    PaymentManager.getInstance(this).payWechat(payJson.payData, tradeLogId, payJson, this);
                }
                else if(TextUtils.equals(selectedPayType.id, "pay_ByThird-10"))//银联
                {
                    PaymentManager.getInstance(this).payUnionPay(payJson.payData, tradeLogId, payJson, this);
                }
                else if(TextUtils.equals(selectedPayType.id, "pay_ByThird-mybank_alipay_app"))//mybank网商银行APP支付，跳转网银支付页面
                {
                    // The loading is hidden before leaving, because this type continues on another
                    // screen that receives the PayJson and the event; the PayJson is also saved
                    // for later lookups.
                    hideBusinessLoading();
                    PayJsonRouter.builder().payType(selectedPayType).payJson(payJson).payStatusEvent(payStatusEvent).build()
                            .navigate(this);
                    PaymentManager.getInstance(this).savePayJson(tradeLogId, payJson);
                }
            }
            else
            {
                AppUtil.toast(this, getString(R.string.select_pay_type_please));
            }
        }
        else
        {
            AppUtil.toast(this, getString(R.string.request_parameter_error));
        }
    }

    /**
     * Checks run in this order, and each failure toasts and stops: expired, no loaded types, no
     * selection, fee agreement unchecked when payRateFlag is "1", or an id outside the six handled
     * types. The adapter's current selection, when present, overrides the fields first.
     */
    @OnClick({R.id.btn_pay_next})
    void clickPayNext()
    {
        if(payExpired)
        {
            AppUtil.toast(this, getString(R.string.pay_expired));
            return;
        }
        if(payTypes == null || payTypes.payTypeDetailList == null)
        {
            AppUtil.toast(this, getString(R.string.request_parameter_error));
            return;
        }
        if(payTypeAdapter != null && payTypeAdapter.getSelectedPayType() != null)
        {
            PayType selected = payTypeAdapter.getSelectedPayType();
            selectedPayType = selected;
            selectedPayTypeId = selected.id;
            selectedPayTypeTitle = selected.title;
        }
        if(selectedPayType == null || TextUtils.isEmpty(selectedPayTypeId))
        {
            AppUtil.toast(this, getString(R.string.select_pay_type_please));
            return;
        }
        if(TextUtils.equals(payTypes.payRateFlag, "1") && !checkServiceProtocal.isChecked())
        {
            AppUtil.toast(this, "请同意授权书");
            return;
        }
        if(!TextUtils.isEmpty(selectedPayTypeId) && !TextUtils.equals(selectedPayTypeId, "pay_ByThird-1") && !TextUtils.equals(selectedPayTypeId, "pay_ByThird-2") &&
                !TextUtils.equals(selectedPayTypeId, "pay_ByThird-9") && !TextUtils.equals(selectedPayTypeId, "pay_ByThird-10")
                && !TextUtils.equals(selectedPayTypeId, "pay_ByThird-mybank_alipay_app") && !TextUtils.equals(selectedPayTypeId, "pay_ByThird-CCB"))
        {
            AppUtil.toast(this, getString(R.string.not_support_pay_type));
            return;
        }
        //信用付租走自己的逻辑开通、申请、付款、支付查询（不走预支付接口）
        if(TextUtils.equals(selectedPayTypeId, "pay_ByThird-9"))
        {
            JSONObject object = GIOUtil.getIntance().getCommonEventObject("", payTypes.money + "");
            GIOUtil.getIntance().addGIOEvent(this, "xyz_paymentselect_click", 1, object);
            // Credit rent skips requestPaySignature; the apply answer comes back in
            // getApplyResult.
            presenter.creditRentApply(payStatusEvent, payTypes.money);
        }
        else
        {
            // updatePayData is the PayView entry that takes the resulting PayJson and calls
            // startPaymentFlow.
            presenter.requestPaySignature(payStatusEvent, selectedPayTypeId);
        }
    }

    /**
     * Every back press, including the toolbar arrow and the result dialog's close icon, asks the
     * presenter to unlock the bill before the screen closes.
     */
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        presenter.unlockBill(payStatusEvent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        // Relabels the shared right toolbar action as the payment guarantee entry;
        // onOptionsItemSelected opens its static page.
        MenuItem operateItem = menu.findItem(R.id.action_operate);
        operateItem.setTitle(getString(R.string.pay_guarantee));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if(id == R.id.action_operate)
        {
            RouterUtil.commonRouter(this, "https://h5.renter.example/minisite/appStaticHtml/safeguard.html", "");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy()
    {
        // Releases what this screen started: the presenter, PaymentManager's saved state, the
        // EventBus registration from onCreate, the countdown and any credit-rent request.
        if(presenter != null)
        {
            presenter.destroy();
        }
        PaymentManager.getInstance(this).clear();
        EventBus.getDefault().unregister(this);
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(creditRentHelper != null)
        {
            creditRentHelper.cancelRequest();
            creditRentHelper = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayRefreshEvent event)
    {
        // isNeedFinish takes precedence over isNeedRefresh. A refresh reloads pay types only when
        // bills exist, and the result re-enters updateContent, which cancels the old countdown.
        if(event != null)
        {
            if(event.isNeedFinish)
            {
                finish();
            }
            else if(event.isNeedRefresh)
            {
                if(presenter != null && billParameters != null && !billParameters.isEmpty())
                {
                    presenter.loadPayTypes(payStatusEvent);
                }
            }

        }
    }

    /**
     * 服务费计算规则
     */
    private void openServiceFeeRule(View v)
    {
        // Opened from the agreement text next to the fee checkbox, through RouterUtil.
        RouterUtil.commonRouter(getContext(), "https://h5.renter.example/minisite/static-rule/index.html?file=serviceFee", "");
    }

    private void updatePayButtonStyle(CompoundButton buttonView, boolean isChecked)
    {
        // Orange with white text when the agreement is checked, light gray otherwise.
        if(isChecked)
        {
            btnPayNext.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_orange_dark_radius_19));
            btnPayNext.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        else
        {
            btnPayNext.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_gray_light_radius_19));
            btnPayNext.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
        }

    }

    public void onLendResultError(String hint)
    {
        // Shows the hint as a short toast; an empty or null hint is ignored.
        if(!TextUtils.isEmpty(hint))
        {
            ToastUtils.showShort(hint);
        }
    }

    //行内支付若2s内无法获取订单最终状态，需要提示用户
    private void delayedQueryPayStatus(String tradeNo)
    {
        // The no-argument Handler binds to the calling thread's looper, so the prompt is posted
        // back to that thread after 2000 ms, with tradeNo captured for the poll.
        new Handler().postDelayed(() ->
        {
            //查询是否支付成功 弹框
            showPayConfirmDialog(tradeNo);
        }, 2000);
    }

    private void showPayConfirmDialog(String tradeNo)
    {
        // Asks whether the payment is done. The "not yet" answer polls with 1, and the confirming
        // answer polls with 3, both for the same tradeNo.
        DialogUtils.showConfirmDialog(this, null, "是否完成支付", false, "还没有", (DialogInterface.OnClickListener) (dialog, which) ->
        {
            dialog.dismiss();
            presenter.startPollPayStatus(tradeNo, 1);
        }, "是的", (DialogInterface.OnClickListener) (dialog, which) ->
        {
            dialog.dismiss();
            presenter.startPollPayStatus(tradeNo, 3);
        }, null, null);
    }

    private void openAlipayUrl(String data)
    {
        try
        {
            // Parses the lend URL as an intent URI, marks it browsable and clears any explicit
            // component and selector, so the system resolves a handler from the URI's action and
            // data. Any exception, such as no app to handle it, shows the install hint toast.
            Intent intent = Intent.parseUri(data,
                    Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            startActivity(intent);
        }
        catch(Exception e)
        {
            toast(getString(R.string.has_no_install_alipay_app));
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // The business loading is hidden on every stop. Only when AppManager reports a switch to
        // the background does this mark a pending result check for pay_ByThird-2 or pay_ByThird-9,
        // which onResume then performs.
        hideBusinessLoading();
        LogUtils2.logDebug(TAG, "执行onStop ");
        if(AppManager.taskSwitchToBackground)
        {
            if(selectedPayType != null && !TextUtils.isEmpty(selectedPayType.id))
            {
                if(TextUtils.equals("pay_ByThird-2", selectedPayType.id))
                {
                    isActiveWXPay = false;
                    LogUtils2.logDebug(TAG, "后台 + isActiveWXPay == false ");
                }
                else if(TextUtils.equals("pay_ByThird-9", selectedPayType.id))
                {
                    isActiveCreditPay = false;
                    LogUtils2.logDebug(TAG, "后台 + isActiveCreditPay == false ");
                }
            }
        }
    }

    @Override
    public void showCreditRentApplyDialog()
    {
        // Built once and reused: the close icon shows the warm prompt panel, confirm returns to
        // the loading panel, and cancel dismisses. setCancelable(false) stops back presses and
        // outside taps from closing it. On reuse, the loading panel and bpbApply are reset.
        if(applyDialog == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_credit_rent_apply, null);
            llApplyLoading = view.findViewById(R.id.ll_apply_loading);
            bpbApply = view.findViewById(R.id.bpb);
            ImageView imageClose = view.findViewById(R.id.image_close);
            llApplyLoading.setVisibility(View.VISIBLE);
            llWarmthPrompt = view.findViewById(R.id.ll_warmth_prompt);
            Button cancelButton = view.findViewById(R.id.btn_cancel);
            Button confirmButton = view.findViewById(R.id.btn_confirm);
            llWarmthPrompt.setVisibility(View.GONE);
            imageClose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    llApplyLoading.setVisibility(View.GONE);
                    llWarmthPrompt.setVisibility(View.VISIBLE);
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    applyDialog.dismiss();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    llApplyLoading.setVisibility(View.VISIBLE);
                    llWarmthPrompt.setVisibility(View.GONE);
                }
            });
            builder.setView(view);
            builder.setCancelable(false);
            applyDialog = builder.create();
        }
        else
        {
            llApplyLoading.setVisibility(View.VISIBLE);
            llWarmthPrompt.setVisibility(View.GONE);
            bpbApply.reset();
        }
        applyDialog.show();
    }

    @Override
    public void showCreditRentResultDialog()
    {
        // Built once; its close icon dismisses it and then calls onBackPressed, which unlocks the
        // bill and leaves the screen. On reuse only the progress view is reset.
        if(resultDialog == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_credit_check_result, null);
            bpbResult = view.findViewById(R.id.bpb);
            ImageView imageClose = view.findViewById(R.id.image_close);
            imageClose.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    resultDialog.dismiss();
                    onBackPressed();
                }
            });
            builder.setView(view);
            builder.setCancelable(false);
            resultDialog = builder.create();
        }
        else
        {
            bpbResult.reset();
        }
        resultDialog.show();
    }

    @Override
    public void hideCreditRentResultDialog()
    {
        // Dismisses the dialog if it is showing, stops bpbResult, and drops the dialog so the next
        // show builds a new one.
        if(resultDialog != null)
        {
            if(resultDialog.isShowing())
            {
                resultDialog.dismiss();
            }
            if(bpbResult != null)
            {
                bpbResult.setStop(true);
            }
            resultDialog = null;
        }

    }

    @Override
    public void hideCreditRentApplyDialog()
    {
        // Same teardown as hideCreditRentResultDialog, applied to the apply dialog and bpbApply.
        if(applyDialog != null)
        {
            if(applyDialog.isShowing())
            {
                applyDialog.dismiss();
            }
            if(bpbApply != null)
            {
                bpbApply.setStop(true);
            }
            applyDialog = null;
        }
    }

    @Override
    public void getCreditRentPaymentResult(RespCreditRentPayment data)
    {
        // Closes the apply dialog and keeps orderId for the onResume query. When a lend URL is
        // present, it logs an analytics event and opens the URL externally; with no URL nothing
        // further happens.
        hideCreditRentApplyDialog();
        String url = data.lendUrl;
        orderId = data.orderId;
        if(!TextUtils.isEmpty(url))
        {
            JSONObject object = GIOUtil.getIntance().getCommonEventObject("", payTypes.money + "");
            GIOUtil.getIntance().addGIOEvent(this, "xyz_wsbankwithdraw_start", 1, object);
            openAlipayUrl(url);
        }
    }

}
