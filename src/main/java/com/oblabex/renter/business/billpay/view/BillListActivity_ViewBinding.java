/*
 * Binds the views of a BillListActivity layout to the activity's fields and wires one click
 * handler: the ll_add_bill view calls the activity's clickAddBill through a debouncing listener.
 * The constructor keeps that clickable view in addBillView so that unbind can detach its listener
 * later. unbind clears target first, then every view field, then the listener; a second call
 * throws.
 */
package com.oblabex.renter.business.billpay.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.oblabex.renter.R;

public class BillListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind. The click listener captures the
   * constructor's target parameter, not this field, so nulling this field alone does not stop
   * clicks from reaching the activity.
   */
  private BillListActivity target;

  /**
   * Holds the raw ll_add_bill view so that unbind can remove the listener set on it; it is the
   * same object that is stored in llAddBill.
   */
  private View addBillView;

  /**
   * Any missing id or mismatched view class throws IllegalStateException naming the quoted field,
   * and the fields before it stay set.
   */
  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    target.tvOrderHeadTips = Utils.findRequiredViewAsType(source, R.id.tv_orderHeadTips, "field \'tvOrderHeadTips\'", TextView.class);
    target.llOrderHeadTips = Utils.findRequiredViewAsType(source, R.id.ll_orderHeadTips, "field \'llOrderHeadTips\'", LinearLayout.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field \'tvRoomTitle\'", TextView.class);
    target.tvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_sub_title, "field \'tvRoomSubTitle\'", TextView.class);
    target.llLeaseDetail = Utils.findRequiredViewAsType(source, R.id.ll_lease_detail, "field \'llLeaseDetail\'", LinearLayout.class);
    target.llOtherLease = Utils.findRequiredViewAsType(source, R.id.ll_other_lease, "field \'llOtherLease\'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field \'headLayout\'", FrameLayout.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field \'tvToolbarTitle\'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field \'toolBar\'", Toolbar.class);
    target.llAddBillGuideLayer = Utils.findRequiredViewAsType(source, R.id.ll_add_bill_guide_layer, "field \'llAddBillGuideLayer\'", LinearLayout.class);
    View view;
    // The add-bill view is fetched untyped first because the same View is needed for the cast
    // field, the stored reference and the listener. Its description names both the field and the
    // method, so a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.ll_add_bill, "field \'llAddBill\' and method \'clickAddBill\'");
    // castView throws IllegalStateException if ll_add_bill is not a LinearLayout.
    target.llAddBill = Utils.castView(view, R.id.ll_add_bill, "field \'llAddBill\'", LinearLayout.class);
    addBillView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap leads to a single
    // clickAddBill call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls through the captured constructor parameter, which stays reachable from the view
        // until unbind removes this listener.
        target.clickAddBill();
      }
    });
    // From here on only fields are assigned. No other view in this binding gets a listener, so
    // btnConfirmLease, btnJoinPay and cbUnpaybills need their handlers set by the activity.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field \'toolbarLayout\'", CollapsingToolbarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field \'tabLayout\'", TabLayout.class);
    target.llTopTab = Utils.findRequiredViewAsType(source, R.id.ll_top_tab, "field \'llTopTab\'", LinearLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field \'appBarLayout\'", AppBarLayout.class);
    target.vpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field \'vpContainer\'", ViewPager.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field \'pbLoading\'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field \'imageLoadingFail\'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field \'tvLoadingTips\'", TextView.class);
    target.btnConfirmLease = Utils.findRequiredViewAsType(source, R.id.btn_confirm_lease, "field \'btnConfirmLease\'", Button.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field \'llLoading\'", LinearLayout.class);
    target.cbUnpaybills = Utils.findRequiredViewAsType(source, R.id.cb_unpaybills, "field \'cbUnpaybills\'", CheckBox.class);
    target.tvBillCheckedCount = Utils.findRequiredViewAsType(source, R.id.tv_bill_checked_count, "field \'tvBillCheckedCount\'", TextView.class);
    target.tvBillAmount = Utils.findRequiredViewAsType(source, R.id.tv_bill_amount, "field \'tvBillAmount\'", TextView.class);
    target.btnJoinPay = Utils.findRequiredViewAsType(source, R.id.btn_join_pay, "field \'btnJoinPay\'", Button.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field \'rlBottom\'", RelativeLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field \'coordinatorLayout\'", CoordinatorLayout.class);
    target.llCreditFreeDeposit = Utils.findRequiredViewAsType(source, R.id.ll_credit_free_deposit, "field \'llCreditFreeDeposit\'", LinearLayout.class);
    target.icomCoupon = Utils.findRequiredViewAsType(source, R.id.icom_coupon, "field \'icomCoupon\'", ImageView.class);
    target.tvCouponName = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field \'tvCouponName\'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_amount, "field \'tvCouponAmount\'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field \'ivArrow\'", ImageView.class);
    target.llBillCoupon = Utils.findRequiredViewAsType(source, R.id.ll_bill_coupon, "field \'llBillCoupon\'", LinearLayout.class);
    // viewMiddleLine is bound with findRequiredView and no class, so only its presence is checked.
    target.viewMiddleLine = Utils.findRequiredView(source, R.id.view_middle_line, "field \'viewMiddleLine\'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field \'llBottom\'", LinearLayout.class);
    target.tvIsCanStage = Utils.findRequiredViewAsType(source, R.id.tv_isCanStage, "field \'tvIsCanStage\'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillListActivity target = this.target;
    // A second unbind throws here, before it reaches addBillView, which the first call left null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is nulled here, in the same order; keep both lists
    // in step when adding a view.
    target.tvOrderHeadTips = null;
    target.llOrderHeadTips = null;
    target.tvRoomTitle = null;
    target.tvRoomSubTitle = null;
    target.llLeaseDetail = null;
    target.llOtherLease = null;
    target.headLayout = null;
    target.tvToolbarTitle = null;
    target.toolBar = null;
    target.llAddBillGuideLayer = null;
    // llAddBill is the same object as addBillView, so nulling this field does not detach the
    // listener; the last two steps of this method do that.
    target.llAddBill = null;
    target.toolbarLayout = null;
    target.tabLayout = null;
    target.llTopTab = null;
    target.appBarLayout = null;
    target.vpContainer = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.btnConfirmLease = null;
    target.llLoading = null;
    target.cbUnpaybills = null;
    target.tvBillCheckedCount = null;
    target.tvBillAmount = null;
    target.btnJoinPay = null;
    target.rlBottom = null;
    target.coordinatorLayout = null;
    target.llCreditFreeDeposit = null;
    target.icomCoupon = null;
    target.tvCouponName = null;
    target.tvCouponAmount = null;
    target.ivArrow = null;
    target.llBillCoupon = null;
    target.viewMiddleLine = null;
    target.llBottom = null;
    target.tvIsCanStage = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the activity. This runs last, after the fields are cleared.
    addBillView.setOnClickListener(null);
    addBillView = null;
  }
}
