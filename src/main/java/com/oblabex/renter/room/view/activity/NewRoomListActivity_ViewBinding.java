/*
 * Wires NewRoomListActivity's view fields to views found by id under a root view, and sends taps
 * on the share image to the activity's clickShare method. The constructor looks up each field in
 * turn and fails at the first id that is missing or holds a view of the wrong class. unbind later
 * nulls those same fields and detaches the share listener. The constructor must run before unbind,
 * and unbind may run only once, because a second call finds target already null and throws.
 */
package com.oblabex.renter.room.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.room.R;

public class NewRoomListActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled on unbind; that null is how unbind detects a repeated call.
   */
  private NewRoomListActivity target;

  /**
   * Kept apart from target.shareImageView so unbind can still reach the view and detach its
   * listener after the activity field has been cleared.
   */
  private View shareClickView;

  /**
   * Runs on the UI thread with the inflated root that contains every id below. A missing id makes
   * Utils throw IllegalStateException with the quoted field description in the message, and a view
   * of another class fails the cast the same way.
   */
  @UiThread
  public NewRoomListActivity_ViewBinding(NewRoomListActivity target, View source) {
    this.target = target;

    View view;
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.toolBarCollapsing = Utils.findRequiredViewAsType(source, R.id.tool_bar_collapsing, "field 'toolBarCollapsing'", Toolbar.class);
    target.mToolbarTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTextView'", TextView.class);
    target.mToolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'mToolbarIcon'", CircleImageView.class);
    // Looked up once as a plain View so the same reference can be cast into the field, kept for
    // unbind and given the listener. The description names both the field and the method, so a
    // failure message covers both uses.
    view = Utils.findRequiredView(source, R.id.imge_share, "field 'shareImageView' and method 'clickShare'");
    target.shareImageView = Utils.castView(view, R.id.imge_share, "field 'shareImageView'", ImageView.class);
    shareClickView = view;
    // DebouncingOnClickListener ignores taps that come in quick succession, so a fast double tap
    // calls clickShare once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This target is the constructor parameter, not the field, so the listener keeps calling
        // the activity even after unbind nulls this.target. Removing the listener in unbind is
        // what stops it.
        target.clickShare();
      }
    });
    target.llParentBrand = Utils.findRequiredViewAsType(source, R.id.ll_parent_brand, "field 'llParentBrand'", LinearLayout.class);
    target.imgeBgPreferredBrand = Utils.findRequiredViewAsType(source, R.id.imge_bg_preferred_brand, "field 'imgeBgPreferredBrand'", ImageView.class);
    target.preferredBrandTopLogo = Utils.findRequiredViewAsType(source, R.id.preferred_brand_top_logo, "field 'preferredBrandTopLogo'", ImageView.class);
    target.tvPreferredBrandName = Utils.findRequiredViewAsType(source, R.id.tv_preferred_brand_name, "field 'tvPreferredBrandName'", TextView.class);
    target.ivPerferredBrandIcon = Utils.findRequiredViewAsType(source, R.id.iv_perferred_brand_icon, "field 'ivPerferredBrandIcon'", ImageView.class);
    target.ivLandlordZhiZhao = Utils.findRequiredViewAsType(source, R.id.iv_landlord_zhi_zhao, "field 'ivLandlordZhiZhao'", ImageView.class);
    // Bound as ImageView despite the tv prefix, so the layout element with this id must be an
    // ImageView or binding throws.
    target.tvGeneralBrandZhimaFen = Utils.findRequiredViewAsType(source, R.id.tv_general_brand_zhima_fen, "field 'tvGeneralBrandZhimaFen'", ImageView.class);
    target.rbPreferredBrandStars = Utils.findRequiredViewAsType(source, R.id.rb_preferred_brand_stars, "field 'rbPreferredBrandStars'", ProperRatingBar.class);
    target.brandBtn = Utils.findRequiredViewAsType(source, R.id.brand_btn, "field 'brandBtn'", TextView.class);
    target.activitiesLayout = Utils.findRequiredViewAsType(source, R.id.activities_layout, "field 'activitiesLayout'", LinearLayout.class);
    target.activitiesLayoutTv = Utils.findRequiredViewAsType(source, R.id.activities_layout_tv, "field 'activitiesLayoutTv'", TextView.class);
    target.rvCouponEntrance = Utils.findRequiredViewAsType(source, R.id.rv_coupon_entrance, "field 'rvCouponEntrance'", RecyclerView.class);
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.commonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.rrBrokerTop = Utils.findRequiredViewAsType(source, R.id.rr_broker_top, "field 'rrBrokerTop'", RelativeLayout.class);
    target.brokerBgIv = Utils.findRequiredViewAsType(source, R.id.iv_broker_bg, "field 'brokerBgIv'", ImageView.class);
    target.brokerIcon = Utils.findRequiredViewAsType(source, R.id.broker_icon, "field 'brokerIcon'", CircleImageView.class);
    target.tvBrokerName = Utils.findRequiredViewAsType(source, R.id.tv_broker_name, "field 'tvBrokerName'", TextView.class);
    target.ivBrokerLabel = Utils.findRequiredViewAsType(source, R.id.iv_broker_label, "field 'ivBrokerLabel'", ImageView.class);
    target.tvBrokerZhimafen = Utils.findRequiredViewAsType(source, R.id.tv_broker_zhimafen, "field 'tvBrokerZhimafen'", ImageView.class);
    target.tvBrokerRoomTotal = Utils.findRequiredViewAsType(source, R.id.tv_broker_room_total, "field 'tvBrokerRoomTotal'", TextView.class);
    target.tvBrokerBusiness = Utils.findRequiredViewAsType(source, R.id.tv_broker_business, "field 'tvBrokerBusiness'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.revealLayout = Utils.findRequiredViewAsType(source, R.id.revealLayout, "field 'revealLayout'", FrameLayout.class);
    target.ivCarnival = Utils.findRequiredViewAsType(source, R.id.iv_carnival, "field 'ivCarnival'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // Bound as a plain View with no cast, so a view of any class with this id is accepted.
    target.toolBarBootomLine = Utils.findRequiredView(source, R.id.tool_bar_bootom_line, "field 'toolBarBootomLine'");
  }

  /**
   * The order matters: target is copied to a local and the field nulled before anything else. The
   * guard below therefore throws on any second call instead of clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewRoomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.collapsingToolbarLayout = null;
    target.toolBarCollapsing = null;
    target.mToolbarTextView = null;
    target.mToolbarIcon = null;
    target.shareImageView = null;
    target.llParentBrand = null;
    target.imgeBgPreferredBrand = null;
    target.preferredBrandTopLogo = null;
    target.tvPreferredBrandName = null;
    target.ivPerferredBrandIcon = null;
    target.ivLandlordZhiZhao = null;
    target.tvGeneralBrandZhimaFen = null;
    target.rbPreferredBrandStars = null;
    target.brandBtn = null;
    target.activitiesLayout = null;
    target.activitiesLayoutTv = null;
    target.rvCouponEntrance = null;
    target.mCommonTitleBar = null;
    target.rrBrokerTop = null;
    target.brokerBgIv = null;
    target.brokerIcon = null;
    target.tvBrokerName = null;
    target.ivBrokerLabel = null;
    target.tvBrokerZhimafen = null;
    target.tvBrokerRoomTotal = null;
    target.tvBrokerBusiness = null;
    target.appBarLayout = null;
    target.revealLayout = null;
    target.ivCarnival = null;
    target.coordinatorLayout = null;
    target.toolBarBootomLine = null;

    // Detaches the listener before dropping the reference, so the view no longer holds an
    // anonymous listener that points back at the activity.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
