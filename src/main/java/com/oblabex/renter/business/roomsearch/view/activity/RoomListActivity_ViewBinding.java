/*
 * Looks up every view RoomListActivity needs in an inflated hierarchy, stores each one in the
 * activity's fields, and wires taps on the carnival image to clickGoCarnival. The constructor must
 * run after the layout holding all these ids is in place, because each lookup is required. unbind
 * reverses this work exactly once: it nulls the fields and then detaches the one listener the
 * constructor installed.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.BottomFilterView;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.common.widget.CircleImageView;

public class RoomListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private RoomListActivity target;

  /**
   * Kept apart from activity.ivCarnival so that unbind can still reach the view to remove its
   * click listener after that field is nulled.
   */
  private View carnivalView;

  public RoomListActivity_ViewBinding(final RoomListActivity activity, View view) {
    this.target = activity;

    // Each findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
    // is absent from view or the found view is not of the given class. A layout change therefore
    // fails here rather than leaving a null field.
    activity.layoutFilter = Utils.findRequiredViewAsType(view, R.id.layout_filter, "field 'layoutFilter'", BottomFilterView
        .class);
    activity.toolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    activity.appBar = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    activity.revealLayout = Utils.findRequiredViewAsType(view, R.id.revealLayout, "field 'revealLayout'", FrameLayout
        .class);
    activity.rlPerferredBrandLayout = Utils.findRequiredViewAsType(view, R.id.rl_brand_searched_layout, "field 'rlPerferredBrandLayout'",
        RelativeLayout.class);
    activity.ivBrandLogo = Utils.findRequiredViewAsType(view, R.id.iv_brand_logo, "field 'ivBrandLogo'", ImageView.class);
    activity.tvBrandName = Utils.findRequiredViewAsType(view, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    activity.properRatingBar = Utils.findRequiredViewAsType(view, R.id.rb_stars, "field 'properRatingBar'", ProperRatingBar.class);
    activity.btnGoBrand = Utils.findRequiredViewAsType(view, R.id.btn_go_brand, "field 'btnGoBrand'", Button.class);
    activity.imgeClose = Utils.findRequiredViewAsType(view, R.id.imge_close, "field 'imgeClose'", ImageView.class);
    activity.rrBrokerTop = Utils.findRequiredViewAsType(view, R.id.rr_broker_top, "field 'rrBrokerTop'", RelativeLayout.class);
    activity.ivBrokerIcon = Utils.findRequiredViewAsType(view, R.id.broker_icon, "field 'ivBrokerIcon'", CircleImageView.class);
    activity.tvBrokerName = Utils.findRequiredViewAsType(view, R.id.tv_broker_name, "field 'tvBrokerName'", TextView.class);
    activity.ivLableIcon = Utils.findRequiredViewAsType(view, R.id.iv_lable_icon, "field 'ivLableIcon'", ImageView.class);
    activity.tvZhiMaFen = Utils.findRequiredViewAsType(view, R.id.tv_zhimafen, "field 'tvZhiMaFen'", TextView.class);
    activity.tvRoomTotal = Utils.findRequiredViewAsType(view, R.id.tv_room_total, "field 'tvRoomTotal'", TextView.class);
    activity.tvBusiness = Utils.findRequiredViewAsType(view, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    // The carnival view is fetched untyped first because it has two roles: castView fills the
    // typed field, and the raw View receives the listener.
    View view15 = Utils.findRequiredView(view, R.id.iv_carnival, "field 'ivCarnival' and method 'clickGoCarnival'");
    activity.ivCarnival = Utils.castView(view15, R.id.iv_carnival, "field 'ivCarnival'", ImageView.class);
    carnivalView = view15;
    // The debouncing listener ignores further taps after one it has handled until it re-enables
    // itself on the main thread, so rapid taps do not stack clickGoCarnival calls.
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickGoCarnival();
      }
    });
  }

  @Override
  public void unbind() {
    RoomListActivity activity = this.target;
    // Clearing target before anything else makes unbind single-use, since a second call finds null
    // and throws.
    if(activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.layoutFilter = null;
    activity.toolBar = null;
    activity.appBar = null;
    activity.revealLayout = null;
    activity.rlPerferredBrandLayout = null;
    activity.ivBrandLogo = null;
    activity.tvBrandName = null;
    activity.properRatingBar = null;
    activity.btnGoBrand = null;
    activity.imgeClose = null;
    activity.rrBrokerTop = null;
    activity.ivBrokerIcon = null;
    activity.tvBrokerName = null;
    activity.ivLableIcon = null;
    activity.tvZhiMaFen = null;
    activity.tvRoomTotal = null;
    activity.tvBusiness = null;
    activity.ivCarnival = null;

    // The anonymous listener captures activity, so it is removed too; otherwise the view would
    // keep the activity reachable after unbind.
    carnivalView.setOnClickListener(null);
    carnivalView = null;
  }
}
