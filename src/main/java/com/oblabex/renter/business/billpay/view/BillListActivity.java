/*
 * Shows a tenant's bills for one lease at a time, lets the user switch leases and pick coupons,
 * and pays the selected unpaid bills together. onCreate reads route and intent arguments and calls
 * loadOrderBillList, whose answer fills orderList; buildOrderList then picks currentOrder,
 * rebuildTopLayout fills the header, and initViewPager hosts the unpaid and paid fragments. The
 * fragments report back through the BillListCommunication methods: updateTotalBillList hands over
 * the bill list, and updateBottomLayoutContent triggers requestBillCoupon, whose answer drives
 * applyBillCoupon to redraw the coupon row and totals. The activity reaches the fragments only by
 * posting refresh events on EventBus, and it takes BillListRefreshEvent on the main thread to
 * reload, refresh a tab or finish. The pay button submits through PayHelper, sending the ids held
 * in selectedCouponIds.
 */
package com.oblabex.renter.business.billpay.view;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.MyFragmentPagerAdapter;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.model.event.BillListRefreshEvent;
import com.oblabex.renter.bill.api.BillApi;
import com.oblabex.renter.helper.BillCouponLoader;
import com.oblabex.renter.helper.CouponSelectCallback;
import com.oblabex.renter.helper.CouponSelectDialog;
import com.oblabex.renter.helper.PayHelper;
import com.oblabex.renter.helper.RefreshNavigator;
import com.oblabex.renter.helper.ResultCallback;
import com.oblabex.renter.model.billpay.BillCouponChild;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.MonthPayConfig;
import com.oblabex.renter.model.billpay.OrderForBill;
import com.oblabex.renter.model.billpay.ReqBillCoupon;
import com.oblabex.renter.model.billpay.RespBillCoupon;
import com.oblabex.renter.model.billpay.RespOrderForBill;
import com.oblabex.renter.model.event.PaidBillListFragmentRefreshEvent;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.event.UnPayBillListFragmentRefreshEvent;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.rating.ValueUtil;
import com.oblabex.renter.widget.anim.button.ButtonAnimator;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单主页面
 */
@Route("/bill/billList")
public class BillListActivity extends BaseActivity implements BillListCommunication, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CouponSelectCallback {
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.head_layout)
    FrameLayout headLayout;
    @BindView(R.id.ll_bill_coupon)
    LinearLayout llBillCoupon;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.view_middle_line)
    View viewMiddleLine;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    /**
     * Select-all box for unpaid bills. hideBottomLayout detaches its change listener and
     * showBottomLayout reattaches it, so checking it in code while the bar is hidden posts
     * nothing.
     */
    @BindView(R.id.cb_unpaybills)
    CheckBox cbUnpaybills;
    /**
     * Its text color doubles as the enabled state: the total routines set white text only when at
     * least one bill qualifies, and onClick submits only when the color is white.
     */
    @BindView(R.id.btn_join_pay)
    Button btnJoinPay;
    @BindView(R.id.tv_bill_checked_count)
    TextView tvBillCheckedCount;
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;
    @BindView(R.id.tv_isCanStage)
    TextView tvIsCanStage;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.icom_coupon)
    ImageView icomCoupon;
    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;
    @BindView(R.id.tv_room_sub_title)
    TextView tvRoomSubTitle;
    @BindView(R.id.btn_confirm_lease)
    Button btnConfirmLease;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    /**
     * Shared area for the spinner, the failure image and the message; loadingStart, loadingError
     * and the hidden-bills paths each set these three children differently.
     */
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_top_tab)
    LinearLayout llTopTab;
    /**
     * Bottom bar holding the total and the pay button; its visibility is the guard that keeps the
     * hide and show animations from replaying.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_credit_free_deposit)
    LinearLayout llCreditFreeDeposit;

    @BindView(R.id.tv_orderHeadTips)
    TextView tvOrderHeadTips;
    @BindView(R.id.ll_orderHeadTips)
    LinearLayout llOrderHeadTips;

    @BindView(R.id.ll_add_bill_guide_layer)
    LinearLayout llAddBillGuideLayer;
    @BindView(R.id.ll_add_bill)
    LinearLayout llAddBill;

    @BindView(R.id.vp_container)
    ViewPager vpContainer;
    /**
     * 已付账单fragment
     */
    private PaidBillListFragment paidFragment;
    /**
     * 未付账单fragment
     */
    private UnPayBillListFragment unpaidFragment;
    /**
     * viewpager适配器
     */
    private MyFragmentPagerAdapter pagerAdapter;

    @BindView(R.id.ll_other_lease)
    LinearLayout llOtherLease;
    @BindView(R.id.ll_lease_detail)
    LinearLayout llLeaseDetail;

    /**
     * Lease whose bills are shown. buildOrderList or the lease picker sets it, always together
     * with currentOrderId, which is the id that requests and payments send.
     */
    private OrderForBill currentOrder;
    /**
     * 该租客名下的多份租约
     */
    private ArrayList<OrderForBill> orderList = new ArrayList<>();
    /**
     * Filled by route injection, else from the bundle_key_from_activity extra in readIntentArgs.
     */
    @Arg("activity_name")
    String fromActivity;
    /**
     * Order id sent to the server. Route injection fills it first, readIntentArgs falls back to an
     * extra, and a BillListRefreshEvent carrying an orderId overwrites it before a reload.
     */
    @Arg("order_id")
    String currentOrderId;
    /**
     * Tab to open: 0 is unpaid and 1 is paid, in the order the adapter adds them. A value of 0
     * also stands for "not given", so readIntentArgs then tries the extra.
     */
    @Arg("tab_pos")
    int tabPostion = 0;

    /**
     * Created once in getOrderSwitchDialog and reused; its selection is resynced to currentOrder
     * on each later call.
     */
    private OrderPickerDialog orderSwitchDialog;


    /**
     * Handle of the order query in flight; disposed before a new query starts and again in
     * onDestroy.
     */
    Disposable dispOrderBillList;

    /**
     * Slide animations for the bottom bar. onCreate builds them before the first load, so
     * hideBottomLayout, which the load callbacks can call, finds them set.
     */
    ButtonAnimator mAnimHideButtonView, mAnimShowButtonView;
    private PayHelper payManager;
    private BillCouponLoader couponRequester;
    private CouponSelectDialog couponDialog;

    /**
     * The isCanStage value last passed to updateBottomLayoutContent; applyBillCoupon shows
     * tvIsCanStage only when it equals "1" and something is left to pay.
     */
    private String stageFlag;

    /**
     * 租约构建
     */
    private void buildOrderList() {
        // With a single lease, that lease is taken whatever currentOrderId held, and
        // currentOrderId is overwritten to match it.
        if (orderList.size() == 1) {
            currentOrder = orderList.get(0);
            currentOrderId = currentOrder.orderId;
        } else {
            // With several leases, the first step looks for the lease whose id equals
            // currentOrderId; an empty currentOrderId matches nothing. For leases A, B and C with
            // currentOrderId "B", B is chosen.
            boolean isFind = false;
            for (OrderForBill order : orderList) {
                if (!TextUtils.isEmpty(currentOrderId)) {
                    if (TextUtils.equals(order.orderId, currentOrderId)) {
                        isFind = true;
                        currentOrder = order;
                        currentOrderId = order.orderId;
                        break;
                    }
                }
            }
            // With no id match, the first lease flagged isSelected is taken. If none is flagged,
            // currentOrder keeps its previous value, possibly null, and rebuildTopLayout then
            // leaves the header untouched.
            if (!isFind) {
                for (OrderForBill order : orderList) {
                    if (order.isSelected) {
                        currentOrder = order;
                        currentOrderId = order.orderId;
                        break;
                    }
                }
            }
        }
        LogUtils2.logDebug(TAG, "buildOrderList====currentOrder.orderId" + (currentOrder == null ? null : currentOrder.orderId));

        rebuildTopLayout();

    }

    /**
     * 读取intent参数
     */
    private void readIntentArgs() {
        // Route injection in onCreate runs before this, so the extras are fallbacks only. A routed
        // tab of 0 cannot be told apart from no tab, so the extra is read in that case too.
        if (tabPostion == 0) {
            tabPostion = getIntent().getIntExtra("bundle_key_tab_pos", 0);
        }

        if (TextUtils.isEmpty(currentOrderId)) {
            currentOrderId = getIntent().getStringExtra("bundle_key_order_id");
        }

        if (TextUtils.isEmpty(fromActivity)) {
            fromActivity = getIntent().getStringExtra("bundle_key_from_activity");
        }

    }


    /**
     * 租约列表
     */
    private OrderPickerDialog getOrderSwitchDialog() {
        // Built with the activity's orderList and the lease current at first use.
        if (orderSwitchDialog == null) {
            orderSwitchDialog = new OrderPickerDialog(this, orderList, currentOrder, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // A choice takes effect when the picker closes; picking the lease already
                    // shown changes nothing.
                    if (orderSwitchDialog.getSelectedOrder() != null) {
                        if (!TextUtils.equals(currentOrderId, orderSwitchDialog.getSelectedOrder().orderId)) {
                            // 重新设置订单id
                            tabPostion = 0;
                            // The new lease reopens on the unpaid tab. rebuildTopLayout then
                            // reuses the existing pager, which posts refresh events carrying the
                            // new lease instead of querying orders again.
                            currentOrder = orderSwitchDialog.getSelectedOrder();
                            currentOrderId = orderSwitchDialog.getSelectedOrder().orderId;
                            rebuildTopLayout();
                        }
                    }
                }
            });
        } else {
            // Keeps the picker's highlighted lease in step when currentOrder has changed
            // elsewhere, for example after a reload.
            orderSwitchDialog.setSelectedOrder(currentOrder);
        }

        return orderSwitchDialog;
    }

    /**
     * 底部栏显示/隐藏动画
     */
    private void initAnimations() {

        mAnimShowButtonView = new ButtonAnimator(getApplicationContext(), R.anim.translate_up).build();
        mAnimHideButtonView = new ButtonAnimator(getApplicationContext(), R.anim.translate_down).build();
    }


    /**
     * 提交所有选择的账单
     */
    private void submitPayment() {
        // One parameter per qualifying bill, pairing its billType with its acctBillId.
        List<BillPaymentParameter> params = new ArrayList<>();
        for (BillVo billVo : allBillList) {
            // As in the totals, only selected bills with an acctBillId, isMerge not 0 and billState 0
            // are submitted. When none qualify, nothing is started.
            if (billVo.isSelected && !TextUtils.isEmpty(billVo.acctBillId) && billVo.isMerge != 0 && billVo.billState == 0) {
                BillPaymentParameter param = new BillPaymentParameter();
                param.billType = (billVo.billType);
                param.billId = (billVo.acctBillId);
                params.add(param);
            }
        }
        // payManager is null after onDestroy, so it is recreated on demand. The coupon ids sent
        // are whatever the coupon row last chose.
        if (params.size() > 0) {
            if (payManager == null) {
                payManager = new PayHelper(this);
            }
            PayStatusEvent event = payManager.buildPayStatusEvent("BillListActivity", "BillListActivity", false, true, "0", currentOrderId, "", selectedCouponIds, params);
            payManager.startPay(event);

        }
    }

    /**
     * Coupon ids that go with every payment started here. applyBillCoupon and applyCouponList
     * clear and refill it, and each adds at most one id, so it holds zero or one.
     */
    private List<String> selectedCouponIds = new ArrayList<>();
    /**
     * Coupons offered in the picker; replaced by the server list when that list has several
     * entries, and by the list the picker returns.
     */
    private List<Coupon> couponList = new ArrayList<>();

    /**
     * Redraws the coupon row from the server answer, then recomputes the selected count and
     * payable total. A null answer, or one with canShowActivity false, hides the row and applies
     * no coupon, so couponAmount stays 0.
     */
    private void applyBillCoupon(RespBillCoupon respCoupon) {
        double couponAmount = 0;
        selectedCouponIds.clear();
        if (respCoupon != null && respCoupon.canShowActivity) { // 是否展示卡券入口
            llBillCoupon.setVisibility(View.VISIBLE);
            viewMiddleLine.setVisibility(View.VISIBLE);
            if (respCoupon.canUseCoupon) { // 是否可以用卡券
                if (respCoupon.couponInfoList != null && !respCoupon.couponInfoList.isEmpty()) {
                    // A single coupon is applied automatically and the row gets no click handler,
                    // since there is nothing to choose.
                    if (respCoupon.couponInfoList.size() == 1) { // 只有一个卡券
                        Coupon coupon = respCoupon.couponInfoList.get(0);
                        selectedCouponIds.add(coupon.couponId);
                        couponAmount = ValueUtil.toDouble(coupon.amount);

                        tvCouponName.setText(coupon.couponName);
                        tvCouponAmount.setText(coupon.discountDesc);
                        tvCouponAmount.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
                        ivArrow.setVisibility(View.GONE);
                        llBillCoupon.setOnClickListener(null);
                    } else { // 有多个卡券
                        // With several coupons, the first one already marked check wins; if none
                        // is marked, the first is marked so the picker opens with it ticked.
                        couponList = respCoupon.couponInfoList;
                        Coupon coupon = null;
                        for (Coupon c : couponList) {
                            if (c.check) {
                                coupon = c;
                                break;
                            }
                        }
                        if (coupon == null) {
                            coupon = couponList.get(0);
                            coupon.check = true;
                        }

                        selectedCouponIds.add(coupon.couponId);
                        couponAmount = ValueUtil.toDouble(coupon.amount);
                        tvCouponName.setText(coupon.couponName);
                        tvCouponAmount.setText(coupon.discountDesc);
                        tvCouponAmount.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
                        ivArrow.setVisibility(View.VISIBLE);
                        // Tapping opens the picker on the current list; its choice comes back
                        // through result and then applyCouponList.
                        llBillCoupon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (couponDialog == null) {
                                    couponDialog = new CouponSelectDialog(BillListActivity.this);
                                }

                                couponDialog.show(BillListActivity.this, couponList, BillListActivity.this);
                            }
                        }); //（有卡券可选，就显示三角形）
                    }
                } else {
                    // Coupons are allowed but the list is null or empty: the row shows a
                    // placeholder and the server's reason, or a default text when no reason is
                    // given.
                    ivArrow.setVisibility(View.GONE);
                    llBillCoupon.setOnClickListener(null);
                    tvCouponName.setText("优惠券");
                    tvCouponAmount.setTextColor(ContextCompat.getColor(this, R.color.tx_color_gray_dark));
                    if (TextUtils.isEmpty(respCoupon.cannotUseCouponReason)) {
                        tvCouponAmount.setText("暂无可用卡券");
                    } else {
                        tvCouponAmount.setText(respCoupon.cannotUseCouponReason);
                    }
                }
            } else {
                // Same display as the empty-list case, used when the server does not allow coupons
                // for this selection.
                ivArrow.setVisibility(View.GONE);
                llBillCoupon.setOnClickListener(null);
                tvCouponName.setText("优惠券");
                tvCouponAmount.setTextColor(ContextCompat.getColor(this, R.color.tx_color_gray_dark));
                if (TextUtils.isEmpty(respCoupon.cannotUseCouponReason)) {
                    tvCouponAmount.setText("暂无可用卡券");
                } else {
                    tvCouponAmount.setText(respCoupon.cannotUseCouponReason);
                }
            }
        } else {
            llBillCoupon.setVisibility(View.GONE);
            viewMiddleLine.setVisibility(View.GONE);
        }
        // Worked total: qualifying bills priced 100.5 and 200 with a 50 coupon give count 2 and
        // amount 250.5; with a 400 coupon the amount is set to 0 instead of going below zero.
        double amount = 0;
        int count = 0;
        for (BillVo billVo : allBillList) {
            // Totals count only bills that are selected, have an acctBillId, have isMerge not 0
            // and have billState 0. Payment submission uses the same rule.
            if (billVo.isSelected && !TextUtils.isEmpty(billVo.acctBillId) && billVo.isMerge != 0 && billVo.billState == 0) {
                count = count + 1;
                amount = ValueUtil.addPrecise(amount, ValueUtil.toDouble(billVo.billPrice));
            }
        }
        if (amount > couponAmount) {
            amount = ValueUtil.subtractPrecise(amount, couponAmount);
        } else {
            amount = 0;
        }

        // Orange background with white text marks the pay button as usable; onClick checks for
        // exactly that white color.
        if (count > 0) {
            btnJoinPay.setBackgroundResource(R.drawable.selector_oval_pure_orange);
            btnJoinPay.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            btnJoinPay.setBackgroundResource(R.drawable.selector_oval_pure_gray);
            btnJoinPay.setTextColor(ContextCompat.getColor(this, R.color.gray));
        }

        tvBillCheckedCount.setText(String.format(getResources().getString(R.string.total_selected_bill_count), count));
        if (amount >= 0) {
            tvBillAmount.setVisibility(View.VISIBLE);
            // The first character is colored gray, and everything from index 2 to the end is
            // orange and 1.2 times larger; the character at index 1 keeps the default style. For a
            // 10-character string the orange part covers indices 2 to 9.
            String s = String.format(getString(R.string.total_account), ValueUtil.formatThousands("" + amount));
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tx_color_gray));
            builder.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_light));
            builder.setSpan(foregroundColorSpan2, 2, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.2f), 2, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvBillAmount.setText(builder);
            // Shown only when the stage flag is "1" and the amount is above zero, so a coupon
            // covering the whole total hides it.
            if (TextUtils.equals("1", stageFlag) && amount > 0) {
                tvIsCanStage.setVisibility(View.VISIBLE);
            } else {
                tvIsCanStage.setVisibility(View.GONE);
            }
        } else {
            tvBillAmount.setVisibility(View.GONE);
        }


    }

    /**
     * 账单列表切换
     */
    private void initViewPager() {
        // The fragments are created once, with the lease current at that moment. Later calls only
        // move to tabPostion and post a refresh event carrying currentOrder, which is how a lease
        // switch reaches them.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFragmentPagerAdapter<>(getSupportFragmentManager());
            unpaidFragment = UnPayBillListFragment.newInstance(currentOrder);
            paidFragment = PaidBillListFragment.newInstance(currentOrder);

            pagerAdapter.add(unpaidFragment, getString(R.string.unpaid));
            pagerAdapter.add(paidFragment, getString(R.string.paid));

            vpContainer.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(vpContainer);

            // Every tab change posts a refresh for the tab now shown; the paid tab also hides the
            // bottom bar, which showBottomLayout only reopens on tab 0.
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 1) {
                        EventBus.getDefault().post(new PaidBillListFragmentRefreshEvent(currentOrder));
                        hideBottomLayout();
                    } else {
                        EventBus.getDefault().post(new UnPayBillListFragmentRefreshEvent(currentOrder, false, true));
                    }
                    LogUtils2.logDebug(TAG, "onTabSelected == " + tab.getPosition());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    LogUtils2.logDebug(TAG, "onTabUnselected");
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    LogUtils2.logDebug(TAG, "onTabReselected");
                }
            });

            vpContainer.setCurrentItem(tabPostion);
        } else {
            vpContainer.setCurrentItem(tabPostion);
            // The item is read back after setCurrentItem, so the event goes to the tab actually
            // shown.
            if (vpContainer.getCurrentItem() == 1) {
                EventBus.getDefault().post(new PaidBillListFragmentRefreshEvent(currentOrder));
            } else {
                EventBus.getDefault().post(new UnPayBillListFragmentRefreshEvent(currentOrder, false, true));
            }

        }
    }


    /**
     * Fills the header for currentOrder and chooses between showing bills and showing a message.
     * It does nothing when currentOrder is null, leaving whatever loading state was on screen.
     */
    private void rebuildTopLayout() {


        if (currentOrder != null) {

            LogUtils2.logDebug(TAG, "rebuildTopLayout====currentOrder.orderId" + currentOrder.orderId);

            headLayout.setVisibility(View.VISIBLE);
            // The switch-lease entry appears only when there is more than one lease.
            if (orderList.size() > 1) {
                llOtherLease.setVisibility(View.VISIBLE);
                llOtherLease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getOrderSwitchDialog().show();
                    }
                });
            } else {
                llOtherLease.setVisibility(View.GONE);
            }

            // Both the detail row and the confirm button open the same order detail screen;
            // currentOrder is read at tap time, so a later lease switch is followed.
            llLeaseDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RefreshNavigator.refreshOrderDetail(BillListActivity.this, "BillListActivity", currentOrder.orderId, currentOrder.orderType, true);
                }
            });

            if (currentOrder.isAddBill) {
                llAddBill.setVisibility(View.VISIBLE);
            } else {
                llAddBill.setVisibility(View.GONE);
            }

            tvRoomTitle.setText(currentOrder.addressInfo);
            tvRoomSubTitle.setText(currentOrder.priceInfo);

            if (currentOrder.creditFlag) {
                llCreditFreeDeposit.setVisibility(View.VISIBLE);
            } else {
                llCreditFreeDeposit.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(currentOrder.orderHeadTips)) {
                llOrderHeadTips.setVisibility(View.GONE);
            } else {
                llOrderHeadTips.setVisibility(View.VISIBLE);
                tvOrderHeadTips.setText(currentOrder.orderHeadTips);
            }


            if (currentOrder.isButtonAvailable) {
                btnConfirmLease.setVisibility(View.VISIBLE);
                btnConfirmLease.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RefreshNavigator.refreshOrderDetail(BillListActivity.this, "BillListActivity", currentOrder.orderId, currentOrder.orderType, true);
                    }
                });
            } else {
                btnConfirmLease.setVisibility(View.GONE);
            }

            // When isButtonAvailable is set, bills are not shown: tabs, pager and bottom bar are
            // hidden and the lease's two hidden-bills messages fill the loading area.
            // initViewPager is not called on this path.
            if (currentOrder.isButtonAvailable) {
                llTopTab.setVisibility(View.GONE);
                vpContainer.setVisibility(View.INVISIBLE);
                hideBottomLayout();
                llLoading.setVisibility(View.VISIBLE);
                pbLoading.setVisibility(View.GONE);
                imageLoadingFail.setVisibility(View.VISIBLE);
                tvLoadingTips.setVisibility(View.VISIBLE);
                tvLoadingTips.setText(currentOrder.billsHiddenMessage + "\n" + currentOrder.billsHiddenSubMessage);
            } else {
                // Otherwise the loading area is cleared and the pager is built or refreshed.
                llLoading.setVisibility(View.GONE);
                llTopTab.setVisibility(View.VISIBLE);
                vpContainer.setVisibility(View.VISIBLE);
                initViewPager();
            }
        }
    }

    /**
     * Called with the list returned by the coupon picker; the selected coupon id and the totals
     * are rebuilt from it.
     */
    private void applyCouponList(List<Coupon> list) {
        // If the picker returns no checked coupon, no coupon id is sent with the payment, and the
        // coupon row and totals are redrawn without a coupon.
        selectedCouponIds.clear();
        couponList = list;
        Coupon coupon = null;
        for (Coupon c : list) {
            if (c.check) {
                coupon = c;
                break;
            }
        }
        double couponAmount = 0;
        if (coupon == null) {
            tvCouponName.setText("优惠券");
            tvCouponAmount.setText("");
        } else {
            selectedCouponIds.add(coupon.couponId);
            couponAmount = ValueUtil.toDouble(coupon.amount);
            tvCouponName.setText(coupon.couponName);
            tvCouponAmount.setText(coupon.discountDesc);
            tvCouponAmount.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
        }

        double amount = 0;
        int count = 0;
        // Same qualifying rule as applyBillCoupon and submitPayment, so the count shown matches
        // what the pay button submits.
        for (BillVo billVo : allBillList) {
            if (billVo.isSelected && !TextUtils.isEmpty(billVo.acctBillId) && billVo.isMerge != 0 && billVo.billState == 0) {
                count = count + 1;
                amount = ValueUtil.addPrecise(amount, ValueUtil.toDouble(billVo.billPrice));
            }
        }

        if (amount >= couponAmount) {
            amount = ValueUtil.subtractPrecise(amount, couponAmount);
        }

        if (count > 0) {
            btnJoinPay.setBackgroundResource(R.drawable.selector_oval_pure_orange);
            btnJoinPay.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else {
            btnJoinPay.setBackgroundResource(R.drawable.selector_oval_pure_gray);
            btnJoinPay.setTextColor(ContextCompat.getColor(this, R.color.gray));
        }

        tvBillCheckedCount.setText(String.format(getResources().getString(R.string.total_selected_bill_count), count));
        // A total of zero hides the amount here, and tvIsCanStage is left as it was.
        if (amount > 0) {
            tvBillAmount.setVisibility(View.VISIBLE);
            String s = String.format(getString(R.string.total_account), ValueUtil.formatThousands("" + amount));
            SpannableStringBuilder builder = new SpannableStringBuilder(s);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.tx_color_gray));
            builder.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange_light));
            builder.setSpan(foregroundColorSpan2, 2, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new RelativeSizeSpan(1.2f), 2, s.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tvBillAmount.setText(builder);

        } else {
            tvBillAmount.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server which coupons fit the current selection; the totals are redrawn only when
     * the answer arrives, through applyBillCoupon.
     */
    private void requestBillCoupon() {

        ReqBillCoupon reqBillCoupon = new ReqBillCoupon();

        List<BillCouponChild> acctBillInfoList = new ArrayList<>();
        for (int i = 0; i < allBillList.size(); i++) {
            BillVo billVo = allBillList.get(i);
            // The request includes every selected bill that has an acctBillId, without the isMerge
            // and billState checks the totals use, and passes each bill's hasApply along.
            if (billVo.isSelected && !TextUtils.isEmpty(billVo.acctBillId)) {
                BillCouponChild child = new BillCouponChild();
                child.acctBillId = billVo.acctBillId;
                child.hasApply = billVo.hasApply;
                acctBillInfoList.add(child);
            }
        }
        reqBillCoupon.acctBillInfoList = acctBillInfoList;
        // The lease goes out as singOrderId, taken from currentOrderId.
        reqBillCoupon.singOrderId = currentOrderId;

        if (couponRequester == null) {
            couponRequester = new BillCouponLoader(this);
        }

        couponRequester.loadBillCoupon(reqBillCoupon, new ResultCallback() {
            @Override
            public void onResult(Object obj) {
                // Any answer that is not a RespBillCoupon, including null, is handled as no coupon
                // entry: the row hides and the totals are computed with no discount.
                if (obj != null && obj instanceof RespBillCoupon) {
                    RespBillCoupon respCoupon = (RespBillCoupon) obj;
                    applyBillCoupon(respCoupon);
                } else {
                    applyBillCoupon(null);
                }
            }
        });
    }

    /**
     * 获取账单数据
     */
    private void loadOrderBillList() {
        // A query still running is disposed first, so its late answer cannot overwrite the lease
        // list for a newer id.
        if (dispOrderBillList != null && !dispOrderBillList.isDisposed()) {
            dispOrderBillList.dispose();
        }
        dispOrderBillList = BillApi.getInstance()
                .queryOrders(currentOrderId, new SimpleCallBack<RespOrderForBill>() {
                    @Override
                    public void onSuccess(RespOrderForBill respOrderForBill) {
                        // A non-empty answer clears and refills orderList rather than replacing
                        // it, so the list object handed to the lease picker remains the same one.
                        if (respOrderForBill.orderList != null && respOrderForBill.orderList.size() > 0) {
                            orderList.clear();
                            orderList.addAll(respOrderForBill.orderList);
                            if (orderList.size() == 1) {
                                OrderForBill orderForBill = orderList.get(0);
                                // A single lease without an id is not shown as a lease: the bills
                                // area shows that entry's hidden-bills messages and buildOrderList
                                // is skipped, so currentOrder is not updated.
                                if (orderForBill == null || TextUtils.isEmpty(orderForBill.orderId)) {
                                    llTopTab.setVisibility(View.GONE);
                                    vpContainer.setVisibility(View.INVISIBLE);
                                    hideBottomLayout();
                                    llLoading.setVisibility(View.VISIBLE);
                                    pbLoading.setVisibility(View.GONE);
                                    imageLoadingFail.setVisibility(View.VISIBLE);
                                    tvLoadingTips.setVisibility(View.VISIBLE);
                                    tvLoadingTips.setText(orderForBill.billsHiddenMessage + "\n" + orderForBill.billsHiddenSubMessage);
                                } else {
                                    buildOrderList();
                                }
                            } else {
                                buildOrderList();
                            }


                        } else {
                            // A missing or empty list shows the no-data message; the header stays
                            // hidden from loadingStart.
                            llTopTab.setVisibility(View.GONE);
                            llLoading.setVisibility(View.VISIBLE);
                            pbLoading.setVisibility(View.GONE);
                            imageLoadingFail.setVisibility(View.VISIBLE);
                            tvLoadingTips.setVisibility(View.VISIBLE);
                            tvLoadingTips.setText(getString(R.string.no_bill_data));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        loadingError();
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs before any answer, hiding the header and tabs and showing the
                        // spinner.
                        loadingStart();
                    }
                });
    }

    /**
     * 底部合计布局监听 等
     */
    private void initListener() {
        // A ColorDrawable of color 0 is fully transparent, so the box's default check image is
        // drawn invisibly.
        cbUnpaybills.setButtonDrawable(new ColorDrawable(0));
        cbUnpaybills.setOnCheckedChangeListener(this);
        btnJoinPay.setOnClickListener(this);
    }

    /**
     * 请求数据失败
     */
    private void loadingError() {
        // Only the header, the tabs and the loading area change; the pager and bottom bar keep
        // their state.
        headLayout.setVisibility(View.GONE);
        llTopTab.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.toast_service_busy));

    }

    /**
     * 开始请求数据
     */
    private void loadingStart() {
        // Same layout as the error state, but with the spinner on and no failure image.
        headLayout.setVisibility(View.GONE);
        llTopTab.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    @OnClick(R.id.ll_add_bill)
    void clickAddBill() {
        // Adding a bill needs a current lease with isAddBill set; otherwise only a toast is shown.
        if (currentOrder != null && currentOrder.isAddBill) {
            AddBillRouter.builder().setTitle(getString(R.string.add_alimony_bill)).setOrderId(currentOrder.orderId).setFromActivity(TAG).build().navigate(this);
        } else {
            toast(getString(R.string.no_add_bill_data));
        }
    }

    @Override
    public void hideBottomLayout() {
        // The visibility check keeps repeated calls from replaying the animation; the check
        // listener is detached so setChecked calls while hidden post no event.
        if (llBottom.getVisibility() == View.VISIBLE) {
            mAnimHideButtonView.startAnimation(llBottom);
            llBottom.setVisibility(View.GONE);
            cbUnpaybills.setOnCheckedChangeListener(null);
        }
    }

    /**
     * 公用的账单支付代码
     */
    @Override
    @Deprecated
    public void monthPayButtonAction(BillVo select, MonthPayConfig buttonConfig) {
        // Both arguments are required; either being null makes the call a no-op.
        if (select == null || buttonConfig == null) {
            return;
        }
        switch (buttonConfig.type) {
            case 1: { //全额支付
                if (payManager == null) {
                    payManager = new PayHelper(this);
                }
                // Type 1 builds parameters with an empty third argument and type 2 with the bill's
                // minPayAmount; both then pay this single bill through the same event shape as
                // submitPayment, with the current coupon ids.
                List<BillPaymentParameter> params = payManager.buildPaymentParams(select.acctBillId, select.billType, "");
                PayStatusEvent event = payManager.buildPayStatusEvent("BillListActivity", "BillListActivity", false, true, "0", currentOrderId, "", selectedCouponIds, params);
                payManager.startPay(event);
            }
            break;
            case 2: {
                if (payManager == null) {
                    payManager = new PayHelper(this);
                }
                List<BillPaymentParameter> params = payManager.buildPaymentParams(select.acctBillId, select.billType, select.minPayAmount);
                PayStatusEvent event = payManager.buildPayStatusEvent("BillListActivity", "BillListActivity", false, true, "0", currentOrderId, "", selectedCouponIds, params);
                payManager.startPay(event);
            }
            break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 10:
            case 15:
            case 20:
            case 25:
            case 30: {
                // 不做处理
            }
            break;
            // Any type not listed above shows the function-not-open toast.
            default: {
                toast(getString(R.string.function_not_open));
            }
            break;
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // checkListenerEnabled lets the fragment stop this from posting; when enabled, the box
        // state goes to the unpaid fragment as the event's second flag.
        if (checkListenerEnabled) {
            EventBus.getDefault().post(new UnPayBillListFragmentRefreshEvent(currentOrder, isChecked, false));
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnJoinPay) {
            // White text is set only when at least one bill qualifies, so taps on a gray button
            // are ignored.
            if (btnJoinPay.getCurrentTextColor() == ContextCompat.getColor(this, R.color.white)) {
                submitPayment();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before anything touches them, injection runs before
        // readIntentArgs so its fallbacks see injected values, and animations and listeners exist
        // before loadOrderBillList, whose callbacks may hide the bottom bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        RouteTable.inject(this);

        // Helpers are created up front, but the methods that use them still recreate them when
        // null.
        payManager = new PayHelper(this);
        couponRequester = new BillCouponLoader(this);
        couponDialog = new CouponSelectDialog(this);

        initToolBar(getString(R.string.pay_rent), toolBar);

        readIntentArgs();
        initAnimations();
        initListener();
        loadOrderBillList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the query keeps its callbacks from touching views after destruction; the
        // coupon loader is cancelled and the activity leaves EventBus, matching the register in
        // onCreate.
        if (dispOrderBillList != null && !dispOrderBillList.isDisposed()) {
            dispOrderBillList.dispose();
        }
        if (payManager != null) {
            payManager = null;
        }
        if (couponRequester != null) {
            couponRequester.cancel();
            couponRequester = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillListRefreshEvent event) {
        // isNeedFinish closes the screen and ignores the other fields; otherwise a non-empty
        // orderId replaces currentOrderId before any refresh.
        if (event == null) {
            return;
        }
        if (event.isNeedFinish) {
            finish();
        } else {
            if (!TextUtils.isEmpty(event.orderId)) {
                currentOrderId = event.orderId;
            }
            if (event.isAllRefresh) { //重新请求数据
                LogUtils2.logDebug(TAG, "onEventMainThread == isAllRefresh");
                LogUtils2.logDebug(TAG, "currentOrderId == " + currentOrderId);

                // A full refresh reopens on the event's tab and queries orders again for
                // currentOrderId.
                tabPostion = event.position;
                loadOrderBillList();
            } else if (event.isFragmentRefresh) { //只通知对应的fragment刷新
                // Positions 0 and 1 switch to that tab and refresh it; any other position
                // refreshes whichever tab is showing. An event with neither refresh flag only
                // updates currentOrderId.
                if (event.position == 0) {
                    vpContainer.setCurrentItem(0);
                    EventBus.getDefault().post(new UnPayBillListFragmentRefreshEvent(currentOrder, false, true));
                } else if (event.position == 1) {
                    vpContainer.setCurrentItem(1);
                    EventBus.getDefault().post(new PaidBillListFragmentRefreshEvent(currentOrder));
                } else if (vpContainer.getCurrentItem() == 1) {
                    EventBus.getDefault().post(new PaidBillListFragmentRefreshEvent(currentOrder));
                } else {
                    EventBus.getDefault().post(new UnPayBillListFragmentRefreshEvent(currentOrder, false, true));
                }
                LogUtils2.logDebug(TAG, "onEventMainThread == isFragmentRefresh");
            }
        }

    }

    @Override
    public void result(List<Coupon> list) { //卡券回调
        // Picker callback; the returned list replaces couponList and redraws the totals.
        applyCouponList(list);
    }

    /**
     * When false, onCheckedChanged posts nothing. The fragment sets it through
     * setBottomLayoutCheckBoxPostEvent, and updateBottomLayoutContent turns it back on.
     */
    private boolean checkListenerEnabled = true;

    @Override
    public void setBottomLayoutCheckBoxPostEvent(boolean enable) {
        checkListenerEnabled = enable;
    }


    @Override
    public void showBottomLayout() {

        // Opens only from GONE and only while the unpaid tab is shown, reattaching the check
        // listener that hideBottomLayout removed.
        if (llBottom.getVisibility() == View.GONE && vpContainer.getCurrentItem() == 0) { // 当前在未付款的标签
            mAnimShowButtonView.startAnimation(llBottom);
            llBottom.setVisibility(View.VISIBLE);
            cbUnpaybills.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public void updateBottomLayoutContent(boolean isAllSelected, String isCanStage) {
        // If checkListenerEnabled is false at this point, this checked-state change in code posts
        // no event; the flag is then turned back on so later taps post again.
        cbUnpaybills.setChecked(isAllSelected);
        checkListenerEnabled = true;

        // The stage flag is stored before the coupon request, so applyBillCoupon sees it when the
        // answer arrives.
        stageFlag = isCanStage;

        requestBillCoupon();
    }

    // 缓存一份所有账单信息，用作遍历获取选择的账单使用
    ArrayList<BillVo> allBillList = new ArrayList<>();

    /**
     * Keeps the caller's list object rather than a copy, so selection changes the caller makes to
     * it are seen by the next total and by submitPayment.
     */
    @Override
    public void updateTotalBillList(ArrayList<BillVo> billList) {
        allBillList = billList;
    }


}
