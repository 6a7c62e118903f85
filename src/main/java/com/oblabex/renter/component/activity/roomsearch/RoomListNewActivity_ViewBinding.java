/*
 * Binds a RoomListNewActivity's views, wires four condition layouts to click handlers and reads
 * the accent colour. Each of the price, room type, pay type and order layouts is found untyped,
 * cast for its field, kept in a binding field, and given a debouncing listener that calls the
 * matching method on the activity. unbind() must run once: it nulls the target's view fields, then
 * removes each stored view's listener and drops the view. The listeners hold the activity, so
 * leaving them attached would keep it reachable and let clicks reach it after unbinding.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.ProperRatingBar;

/**
 * Assigns the views, the four condition click handlers and the accent colour of a
 * RoomListNewActivity (what RoomListNewActivity$$ViewBinder did for the older ButterKnife).
 */
public class RoomListNewActivity_ViewBinding implements Unbinder {
  private RoomListNewActivity target;
  /**
   * These four hold the clickable views separately from the target's fields, so unbind() can still
   * remove their listeners after the target's fields are nulled.
   */
  private View priceView;
  private View roomTypeView;
  private View payTypeView;
  private View orderView;

  @UiThread
  public RoomListNewActivity_ViewBinding(final RoomListNewActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.revealLayout = Utils.findRequiredViewAsType(source, R.id.revealLayout, "field 'revealLayout'", FrameLayout.class);
    target.rlPerferredBrandLayout = Utils.findRequiredViewAsType(source, R.id.rl_brand_searched_layout, "field 'rlPerferredBrandLayout'", RelativeLayout.class);
    target.ivBrandLogo = Utils.findRequiredViewAsType(source, R.id.iv_brand_logo, "field 'ivBrandLogo'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.properRatingBar = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'properRatingBar'", ProperRatingBar.class);
    target.btnGoBrand = Utils.findRequiredViewAsType(source, R.id.btn_go_brand, "field 'btnGoBrand'", Button.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The view is fetched untyped because it serves two uses: it is cast for the field and it also
    // receives the click listener. The description names both the field and the method, so a
    // missing id reports both.
    View view = Utils.findRequiredView(source, R.id.layout_condition_price, "field 'layoutConditionPrice' and method 'clickPriceLayout'");
    target.layoutConditionPrice = Utils.castView(view, R.id.layout_condition_price, "field 'layoutConditionPrice'", LinearLayout.class);
    priceView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the reset it posts after a click. A quick double tap therefore calls clickPriceLayout
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The listener calls the
        // activity directly, not through this binding, so nulling this.target does not stop it;
        // unbind() removes the listener itself.
        target.clickPriceLayout();
      }
    });
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_roomType, "field 'tvRoomType'", TextView.class);
    // The same untyped lookup and cast pattern as the price layout, reusing the local view
    // variable; roomTypeView keeps this instance for unbind().
    view = Utils.findRequiredView(source, R.id.layout_condition_roomType, "field 'layoutConditionRoomType' and method 'clickRoomType'");
    target.layoutConditionRoomType = Utils.castView(view, R.id.layout_condition_roomType, "field 'layoutConditionRoomType'", LinearLayout.class);
    roomTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoomType();
      }
    });
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_payType, "field 'tvPayType'", TextView.class);
    // The pay type condition follows the same pattern, with payTypeView remembering the view for
    // unbind().
    view = Utils.findRequiredView(source, R.id.layout_condition_payType, "field 'layoutConditionPayType' and method 'clickPayType'");
    target.layoutConditionPayType = Utils.castView(view, R.id.layout_condition_payType, "field 'layoutConditionPayType'", LinearLayout.class);
    payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayType();
      }
    });
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    // The order condition is the fourth and last clickable layout; orderView remembers it for
    // unbind().
    view = Utils.findRequiredView(source, R.id.layout_condition_order, "field 'layoutConditionOrder' and method 'clickOrderLayout'");
    target.layoutConditionOrder = Utils.castView(view, R.id.layout_condition_order, "field 'layoutConditionOrder'", LinearLayout.class);
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOrderLayout();
      }
    });
    target.layoutMapList = Utils.findRequiredViewAsType(source, R.id.layout_map_list, "field 'layoutMapList'", LinearLayout.class);
    target.coditionFilterLayout = Utils.findRequiredViewAsType(source, R.id.codition_filter_layout, "field 'coditionFilterLayout'", LinearLayout.class);

    // Only colorAccent is read as a resource; it stays set after unbind().
    Context context = source.getContext();
    target.colorAccent = ContextCompat.getColor(context, R.color.colorAccent);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before any other work makes a second unbind() always throw here rather
    // than failing on the already-nulled view fields below.
    this.target = null;

    target.appBarLayout = null;
    target.toolBar = null;
    target.fab = null;
    target.revealLayout = null;
    target.rlPerferredBrandLayout = null;
    target.ivBrandLogo = null;
    target.tvBrandName = null;
    target.properRatingBar = null;
    target.btnGoBrand = null;
    target.tvPrice = null;
    target.layoutConditionPrice = null;
    target.tvRoomType = null;
    target.layoutConditionRoomType = null;
    target.tvPayType = null;
    target.layoutConditionPayType = null;
    target.tvOrder = null;
    target.layoutConditionOrder = null;
    target.layoutMapList = null;
    target.coditionFilterLayout = null;

    // Each listener captured the activity. Removing it stops clicks after unbind() from reaching
    // the activity and stops the view from keeping the activity reachable.
    priceView.setOnClickListener(null);
    priceView = null;
    roomTypeView.setOnClickListener(null);
    roomTypeView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    orderView.setOnClickListener(null);
    orderView = null;
  }
}
