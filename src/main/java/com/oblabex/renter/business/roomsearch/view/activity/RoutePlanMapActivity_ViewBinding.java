/*
 * Connects a RoutePlanMapActivity layout to the activity's fields and routes two clicks to it. The
 * constructor finds and casts ten views. The back image and the "more" text also get click
 * listeners that both call the activity's onViewClicked with the clicked view. Those two views are
 * kept in this binding as well, because unbind nulls the activity's fields and still needs the
 * views to detach their listeners. The listeners extend DebouncingOnClickListener, which
 * suppresses rapid repeated clicks.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.TrafficRadioButton;
import com.oblabex.renter.maps.widget.RecyclerViewPager;

public class RoutePlanMapActivity_ViewBinding implements Unbinder {
  private RoutePlanMapActivity target;

  /**
   * Kept apart from target.tvBack so unbind can remove the listener after that field has been
   * nulled.
   */
  private View tvBackView;

  /**
   * Same role as tvBackView, for the "more" text view.
   */
  private View txtMoreView;

  @UiThread
  public RoutePlanMapActivity_ViewBinding(final RoutePlanMapActivity target, View source) {
    this.target = target;

    // Reused for both clickable views: each is first found as a plain View so it can be stored and
    // given a listener, then cast into its typed field.
    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerViewPager.class);
    target.rbSelectBusortrain = Utils.findRequiredViewAsType(source, R.id.rb_select_busortrain, "field 'rbSelectBusortrain'", TrafficRadioButton.class);
    target.rbSelectCar = Utils.findRequiredViewAsType(source, R.id.rb_select_car, "field 'rbSelectCar'", TrafficRadioButton.class);
    target.rbSelectWalk = Utils.findRequiredViewAsType(source, R.id.rb_select_walk, "field 'rbSelectWalk'", TrafficRadioButton.class);
    target.rbSelectCycle = Utils.findRequiredViewAsType(source, R.id.rb_select_cycle, "field 'rbSelectCycle'", TrafficRadioButton.class);
    target.rdogrpSelectTraffic = Utils.findRequiredViewAsType(source, R.id.rdogrp_select_traffic, "field 'rdogrpSelectTraffic'", RadioGroup.class);
    // The message names both the field and the click method, so a failure shows that the view is
    // needed for both.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // The anonymous listener captures the final target, so the activity stays reachable from this
    // view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_more, "field 'txtMore' and method 'onViewClicked'");
    target.txtMore = Utils.castView(view, R.id.txt_more, "field 'txtMore'", TextView.class);
    txtMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same onViewClicked, which receives the clicked view to tell the
        // two sources apart.
        target.onViewClicked(v);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutePlanMapActivity target = this.target;
    // A repeated unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mRecyclerView = null;
    target.rbSelectBusortrain = null;
    target.rbSelectCar = null;
    target.rbSelectWalk = null;
    target.rbSelectCycle = null;
    target.rdogrpSelectTraffic = null;
    target.tvBack = null;
    target.txtMore = null;
    target.parentLayout = null;

    // Detaching the listeners drops the captured target reference from the views; nulling only the
    // activity's fields would leave it held.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    txtMoreView.setOnClickListener(null);
    txtMoreView = null;
  }
}
