/*
 * Wires a RoomSearchByTrafficActivity to its inflated layout. The constructor looks up each view
 * by resource id in source, casts it and stores it in a field of target. It also attaches
 * debounced click listeners that forward clicks to the activity's handler methods. unbind reverses
 * this by nulling every view field on the target and detaching the nine click listeners, and it
 * may succeed only once per binding. The constructor must run on the UI thread, with source
 * already holding every listed id.
 */
package com.oblabex.renter.room.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.oblabex.renter.common.widget.SegmentedSeekBar;
import com.oblabex.renter.common.widget.TrafficRadioButton;
import com.oblabex.renter.room.R;

public class RoomSearchByTrafficActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private RoomSearchByTrafficActivity target;

  /**
   * Each of these nine fields keeps a view that was given a click listener. They are held apart
   * from the target's own fields because unbind nulls those before it detaches the listeners.
   */
  private View etCompanyView;

  private View etTimeView;

  private View tvBackView;

  private View tvBack2View;

  private View mllMoreFlView;

  private View mllSortView;

  private View mHeadLayoutView;

  private View rlComView;

  private View rlTimeView;

  /**
   * findRequiredView and findRequiredViewAsType throw if the id is missing from source or the view
   * has a different type. The quoted text names the field and method, and it appears in that error
   * message.
   */
  @UiThread
  public RoomSearchByTrafficActivity_ViewBinding(RoomSearchByTrafficActivity target,
      View source) {
    this.target = target;

    View view;
    // A view that needs both a field and a click handler is looked up once. It is cast for the
    // field and kept in its own View field for unbind.
    view = Utils.findRequiredView(source, R.id.et_company, "field 'etCompany' and method 'goSearch'");
    target.etCompany = Utils.castView(view, R.id.et_company, "field 'etCompany'", TextView.class);
    etCompanyView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a re-enable task
    // posted to the main thread has run, so a fast double tap reaches goSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'clickTime'");
    target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", TextView.class);
    etTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTime();
      }
    });
    // Views without a handler are found and cast in one step. No extra reference is kept for them
    // because unbind has no listener to detach.
    target.ssbTime = Utils.findRequiredViewAsType(source, R.id.ssb_time, "field 'ssbTime'", SegmentedSeekBar.class);
    target.rbSelectBusortrain = Utils.findRequiredViewAsType(source, R.id.rb_select_busortrain, "field 'rbSelectBusortrain'", TrafficRadioButton.class);
    target.rbSelectCar = Utils.findRequiredViewAsType(source, R.id.rb_select_car, "field 'rbSelectCar'", TrafficRadioButton.class);
    target.rbSelectWalk = Utils.findRequiredViewAsType(source, R.id.rb_select_walk, "field 'rbSelectWalk'", TrafficRadioButton.class);
    target.rbSelectCycle = Utils.findRequiredViewAsType(source, R.id.rb_select_cycle, "field 'rbSelectCycle'", TrafficRadioButton.class);
    target.rdogrpSelectTraffic = Utils.findRequiredViewAsType(source, R.id.rdogrp_select_traffic, "field 'rdogrpSelectTraffic'", RadioGroup.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // tvBack, tvBack2, rlCom and rlTime all call onViewClicked with the clicked view, so that
    // single handler has to tell the four apart from v.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back2, "field 'tvBack2' and method 'onViewClicked'");
    target.tvBack2 = Utils.castView(view, R.id.tv_back2, "field 'tvBack2'", ImageView.class);
    tvBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mllBottomFl = Utils.findRequiredViewAsType(source, R.id.ll_bottom_fl, "field 'mllBottomFl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_more_fliter, "field 'mllMoreFl' and method 'clickMore'");
    target.mllMoreFl = Utils.castView(view, R.id.ll_more_fliter, "field 'mllMoreFl'", LinearLayout.class);
    mllMoreFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'mllSort' and method 'clicksort'");
    target.mllSort = Utils.castView(view, R.id.ll_sort, "field 'mllSort'", LinearLayout.class);
    mllSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clicksort();
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout' and method 'clickHead'");
    target.mHeadLayout = Utils.castView(view, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    mHeadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHead();
      }
    });
    target.mBadge = Utils.findRequiredViewAsType(source, R.id.badge_view, "field 'mBadge'", TextView.class);
    target.mllHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mllHeader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_com, "field 'rlCom' and method 'onViewClicked'");
    target.rlCom = Utils.castView(view, R.id.rl_com, "field 'rlCom'", RelativeLayout.class);
    rlComView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSearchByTrafficActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any release step, so if something below fails, a retry still
    // throws instead of running the release again.
    this.target = null;

    // All 25 view fields that the constructor set are nulled, so the activity no longer holds its
    // views.
    target.etCompany = null;
    target.etTime = null;
    target.ssbTime = null;
    target.rbSelectBusortrain = null;
    target.rbSelectCar = null;
    target.rbSelectWalk = null;
    target.rbSelectCycle = null;
    target.rdogrpSelectTraffic = null;
    target.toolBar = null;
    target.mTitle = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.tvBack = null;
    target.tvBack2 = null;
    target.mllBottomFl = null;
    target.mllMoreFl = null;
    target.mllSort = null;
    target.tvSort = null;
    target.mHeadLayout = null;
    target.mBadge = null;
    target.mllHeader = null;
    target.rlCom = null;
    target.rlTime = null;

    // Each listener holds the target captured by the constructor. Clearing it drops that reference
    // and stops a later click from calling into the released activity. This step depends on the
    // View fields assigned in the constructor, so those must not be nulled before this point.
    etCompanyView.setOnClickListener(null);
    etCompanyView = null;
    etTimeView.setOnClickListener(null);
    etTimeView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvBack2View.setOnClickListener(null);
    tvBack2View = null;
    mllMoreFlView.setOnClickListener(null);
    mllMoreFlView = null;
    mllSortView.setOnClickListener(null);
    mllSortView = null;
    mHeadLayoutView.setOnClickListener(null);
    mHeadLayoutView = null;
    rlComView.setOnClickListener(null);
    rlComView = null;
    rlTimeView.setOnClickListener(null);
    rlTimeView = null;
  }
}
