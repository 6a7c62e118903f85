/*
 * Binds the views of RoomListActivityold into its fields, attaches nine debounced click listeners
 * that forward taps to the activity's click methods, and reads the accent color once. The
 * constructor takes the activity and the root view that holds every id it looks up. Any missing id
 * or wrong view class stops binding with an exception. Each clickable view is also stored in a
 * private field here, so unbind can detach its listener after the activity's own fields are
 * cleared. unbind can run only once per binding.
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

public class RoomListActivityold_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, so a repeated unbind is detected.
   */
  private RoomListActivityold target;

  /**
   * Private copies of the nine clickable views, one per listener. unbind uses these, not the
   * activity's fields, to remove the listeners.
   */
  private View fabView;
  private View priceLayoutView;
  private View roomTypeLayoutView;
  private View payTypeLayoutView;
  private View orderLayoutView;
  private View districtView;
  private View priceConditionView;
  private View sortView;
  private View moreOtherView;

  public RoomListActivityold_ViewBinding(final RoomListActivityold activity, View view) {
    this.target = activity;

    // Required lookup: throws IllegalStateException naming the quoted field if R.id.app_bar is
    // absent or is not an AppBarLayout. The same rule holds for every findRequired call below.
    activity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    activity.toolBar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // The fab is looked up once as a plain View, so the same object can be cast into activity.fab
    // and also given the clickFab listener.
    View view6 = Utils.findRequiredView(view, R.id.fab, "field 'fab' and method 'clickFab'");
    activity.fab = Utils.castView(view6, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view6;
    // After one tap, the debouncing listener ignores further taps until it re-enables itself on
    // the main thread, so a burst of taps does not queue several clickFab calls.
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickFab();
      }
    });
    activity.revealLayout = Utils.findRequiredViewAsType(view, R.id.revealLayout, "field 'revealLayout'", FrameLayout
        .class);
    activity.rlPerferredBrandLayout = Utils.findRequiredViewAsType(view, R.id.rl_brand_searched_layout, "field 'rlPerferredBrandLayout'",
        RelativeLayout.class);
    activity.ivBrandLogo = Utils.findRequiredViewAsType(view, R.id.iv_brand_logo, "field 'ivBrandLogo'", ImageView.class);
    activity.tvBrandName = Utils.findRequiredViewAsType(view, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    activity.properRatingBar = Utils.findRequiredViewAsType(view, R.id.rb_stars, "field 'properRatingBar'", ProperRatingBar.class);
    activity.btnGoBrand = Utils.findRequiredViewAsType(view, R.id.btn_go_brand, "field 'btnGoBrand'", Button.class);
    activity.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The description string, split over two lines, is the text used in the exception if this id
    // is missing. It names both the field and the clickPriceLayout handler.
    View view12 = Utils.findRequiredView(view, R.id.layout_condition_price, "field 'layoutConditionPrice' and " +
        "method 'clickPriceLayout'");
    activity.layoutConditionPrice = Utils.castView(view12, R.id.layout_condition_price, "field 'layoutConditionPrice'", LinearLayout
        .class);
    priceLayoutView = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickPriceLayout();
      }
    });
    // The room type, pay type and order conditions below each repeat the price pattern: a label
    // TextView, then a LinearLayout that is cast into a field and wired to its own click method.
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
    // layoutMapList and coditionFilterLayout are bound without listeners.
    activity.layoutMapList = Utils.findRequiredViewAsType(view, R.id.layout_map_list, "field 'layoutMapList'", LinearLayout
            .class);

    activity.coditionFilterLayout = Utils.findRequiredViewAsType(view,R.id.codition_filter_layout,"field 'coditionFilterLayout'",LinearLayout.class);
      // The four filter conditions (district, price, sort and more other) are stored as plain View
      // with no cast, so any view class in the layout satisfies these fields.
      View view1 = Utils.findRequiredView(view,R.id.condition_district,"field 'condition_district' and method 'clickDistrict'");
      activity.condition_district = view1;
      districtView = view1;
      view1.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
              activity.clickDistrict();
          }
      });
    activity.tv_filter_ds = Utils.findRequiredViewAsType(view,R.id.tv_filter_ds,"field 'tv_filter_ds'",TextView.class);
    View view2 = Utils.findRequiredView(view,R.id.condition_price,"field 'condition_price' and method 'clickConditionPrice'");
    activity.condition_price = view2;
    priceConditionView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickConditionPrice();
      }
    });
    activity.tv_filter_price = Utils.findRequiredViewAsType(view,R.id.tv_filter_price,"field 'tv_filter_price'",TextView.class);
    View view3 = Utils.findRequiredView(view,R.id.condition_sort,"field 'condition_sort' and method 'clickConditionSort'");
    activity.condition_sort = view3;
    sortView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickConditionSort();
      }
    });
    activity.tv_filter_sort = Utils.findRequiredViewAsType(view,R.id.tv_filter_sort,"field 'tv_filter_sort'",TextView.class);
    View view4 = Utils.findRequiredView(view,R.id.condition_more_other,"field 'condition_more_other' and method 'clickMoreOther'");
    activity.condition_more_other = view4;
    moreOtherView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.clickMoreOther();
      }
    });
    // tv_filter_more_other is read from R.id.tv_more_other, not from an id of the same name, so
    // renaming either one must keep the pair in step.
    activity.tv_filter_more_other = Utils.findRequiredViewAsType(view,R.id.tv_more_other,"field 'tv_filter_more_other'",TextView.class);
    // The accent color is resolved once from the root view's context. It is an int, so unbind has
    // nothing to clear for it.
    activity.colorAccent = ContextCompat.getColor(view.getContext(), R.color.colorAccent);
  }

  @Override
  public void unbind() {
    RoomListActivityold activity = this.target;
    // Clearing target first makes unbind single-use, since a second call finds null and throws.
    if(activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field of the activity is nulled, so the activity holds no view references after
    // unbind.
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
      activity.condition_district = null;
      activity.tv_filter_ds = null;
    activity.condition_price = null;
    activity.tv_filter_price = null;
    activity.condition_sort = null;
    activity.tv_filter_sort = null;
    activity.condition_more_other = null;
    activity.tv_filter_more_other = null;

    // Each listener captures activity, so removing it breaks the link from view to activity. This
    // step needs the private view copies because the activity's fields are already null by now.
    fabView.setOnClickListener(null);
    fabView = null;
    priceLayoutView.setOnClickListener(null);
    priceLayoutView = null;
    roomTypeLayoutView.setOnClickListener(null);
    roomTypeLayoutView = null;
    payTypeLayoutView.setOnClickListener(null);
    payTypeLayoutView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    priceConditionView.setOnClickListener(null);
    priceConditionView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    moreOtherView.setOnClickListener(null);
    moreOtherView = null;
  }
}
