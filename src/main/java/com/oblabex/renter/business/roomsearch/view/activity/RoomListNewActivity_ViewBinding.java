/*
 * Binds the views of RoomListNewActivity into its fields, attaches debounced click listeners to
 * the four condition layouts (price, room type, pay type, order), and reads the accent color once.
 * The constructor needs the root view that holds every id it looks up; a missing id or a wrong
 * view class throws. The fab is only bound here and gets no listener. unbind runs once: it nulls
 * the fields, then detaches the four listeners through the private copies kept in this class.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.ProperRatingBar;

public class RoomListNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is null after unbind, which makes a second unbind throw.
   */
  private RoomListNewActivity target;

  /**
   * Private references to the four clickable views, so unbind can remove their listeners after the
   * activity fields are gone.
   */
  private View priceLayoutView;
  private View roomTypeLayoutView;
  private View payTypeLayoutView;
  private View orderLayoutView;

  public RoomListNewActivity_ViewBinding(final RoomListNewActivity activity, View view) {
    this.target = activity;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is of another class.
    activity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    activity.toolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // The fab is bound without a click handler, so this binding routes no taps from it.
    activity.fab = Utils.findRequiredViewAsType(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    activity.revealLayout = Utils.findRequiredViewAsType(view, R.id.revealLayout, "field 'revealLayout'", FrameLayout
        .class);
    activity.rlPerferredBrandLayout = Utils.findRequiredViewAsType(view, R.id.rl_brand_searched_layout, "field 'rlPerferredBrandLayout'",
        RelativeLayout.class);
    activity.ivBrandLogo = Utils.findRequiredViewAsType(view, R.id.iv_brand_logo, "field 'ivBrandLogo'", ImageView.class);
    activity.tvBrandName = Utils.findRequiredViewAsType(view, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    activity.properRatingBar = Utils.findRequiredViewAsType(view, R.id.rb_stars, "field 'properRatingBar'", ProperRatingBar.class);
    activity.btnGoBrand = Utils.findRequiredViewAsType(view, R.id.btn_go_brand, "field 'btnGoBrand'", Button.class);
    activity.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Fetched as a plain View first, so the same object becomes both the typed
    // layoutConditionPrice field and the holder of the clickPriceLayout listener.
    View view12 = Utils.findRequiredView(view, R.id.layout_condition_price, "field 'layoutConditionPrice' and " +
        "method 'clickPriceLayout'");
    activity.layoutConditionPrice = Utils.castView(view12, R.id.layout_condition_price, "field 'layoutConditionPrice'", LinearLayout
        .class);
    priceLayoutView = view12;
    // After one handled tap, the debouncing listener ignores further taps until it re-enables
    // itself on the main thread.
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickPriceLayout();
      }
    });
    // Room type, pay type and order follow the same pattern as price: a label TextView, then a
    // layout cast into its field and wired to its own handler.
    activity.tvRoomType = Utils.findRequiredViewAsType(view, R.id.tv_roomType, "field 'tvRoomType'", TextView.class);
    View view13 = Utils.findRequiredView(view, R.id.layout_condition_roomType, "field 'layoutConditionRoomType' and " +
        "method 'clickRoomType'");
    activity.layoutConditionRoomType = Utils.castView(view13, R.id.layout_condition_roomType, "field 'layoutConditionRoomType'", LinearLayout
        .class);
    roomTypeLayoutView = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickRoomType();
      }
    });
    activity.tvPayType = Utils.findRequiredViewAsType(view, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    View view14 = Utils.findRequiredView(view, R.id.layout_condition_payType, "field 'layoutConditionPayType' and " +
        "method 'clickPayType'");
    activity.layoutConditionPayType = Utils.castView(view14, R.id.layout_condition_payType, "field 'layoutConditionPayType'", LinearLayout
        .class);
    payTypeLayoutView = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickPayType();
      }
    });
    activity.tvOrder = Utils.findRequiredViewAsType(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    View view15 = Utils.findRequiredView(view, R.id.layout_condition_order, "field 'layoutConditionOrder' and " +
        "method 'clickOrderLayout'");
    activity.layoutConditionOrder = Utils.castView(view15, R.id.layout_condition_order, "field 'layoutConditionOrder'", LinearLayout
        .class);
    orderLayoutView = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickOrderLayout();
      }
    });
    // The map list and filter layouts are bound without listeners.
    activity.layoutMapList = Utils.findRequiredViewAsType(view, R.id.layout_map_list, "field 'layoutMapList'", LinearLayout
            .class);

    activity.coditionFilterLayout = Utils.findRequiredViewAsType(view,R.id.codition_filter_layout,"field 'coditionFilterLayout'",LinearLayout.class);

    // The accent color is resolved once from the root view's context. It is an int, so unbind
    // leaves it alone.
    activity.colorAccent = ContextCompat.getColor(view.getContext(), R.color.colorAccent);
  }

  @Override
  public void unbind() {
    RoomListNewActivity activity = this.target;
    // Clearing target before the fields makes unbind single-use.
    if(activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    activity.appBarLayout = null;
    activity.toolBar = null;
    activity.fab = null;
    activity.revealLayout = null;
    activity.rlPerferredBrandLayout = null;
    activity.ivBrandLogo = null;
    activity.tvBrandName = null;
    activity.properRatingBar = null;
    activity.btnGoBrand = null;
    activity.tvPrice = null;
    activity.layoutConditionPrice = null;
    activity.tvRoomType = null;
    activity.layoutConditionRoomType = null;
    activity.tvPayType = null;
    activity.layoutConditionPayType = null;
    activity.tvOrder = null;
    activity.layoutConditionOrder = null;
    activity.layoutMapList=null;
    activity.coditionFilterLayout=null;

    // The listeners capture activity, so they are removed to stop the views from keeping the
    // activity reachable.
    priceLayoutView.setOnClickListener(null);
    priceLayoutView = null;
    roomTypeLayoutView.setOnClickListener(null);
    roomTypeLayoutView = null;
    payTypeLayoutView.setOnClickListener(null);
    payTypeLayoutView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
  }
}
