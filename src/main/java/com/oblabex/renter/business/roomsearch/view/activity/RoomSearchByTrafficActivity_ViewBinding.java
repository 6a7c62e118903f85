/*
 * Connects RoomSearchByTrafficActivity to its inflated layout. The constructor looks up each
 * required view by id, stores it in the matching activity field, and attaches debounced click
 * listeners that forward to the activity's handlers. Views that have a listener are also kept in
 * this object's own fields, so that unbind() can detach them later. unbind() may run only once;
 * afterwards the activity's view fields are null and no listener still refers to the activity.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.TrafficRadioButton;
import com.oblabex.renter.widget.view.SegmentedSeekBar;

/**
 * One instance serves one activity and one layout; a non-null target is the sign that unbind() has
 * not yet run.
 */
public class RoomSearchByTrafficActivity_ViewBinding implements Unbinder {
  private RoomSearchByTrafficActivity target;

  /**
   * Kept only so unbind() can clear the click listener, like the eight other View fields below,
   * one for each view that has a handler.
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
   * target is final because every anonymous listener captures it. If source lacks any of these
   * ids, findRequiredView throws with the quoted field and method text in the message, so a
   * mismatched layout fails here at bind time rather than at first use.
   */
  public RoomSearchByTrafficActivity_ViewBinding(final RoomSearchByTrafficActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a failure message points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.et_company, "field 'etCompany' and method 'goSearch'");
    target.etCompany = Utils.castView(view, R.id.et_company, "field 'etCompany'", TextView.class);
    etCompanyView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a double tap calls goSearch() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_time, "field 'etTime' and method 'clickTime'");
    target.etTime = Utils.castView(view, R.id.et_time, "field 'etTime'", TextView.class);
    etTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTime();
      }
    });
    // Views from here on have no click handler, so a single call finds and type-checks each one,
    // and no View field is kept for unbind().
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
    // tv_back, tv_back2, rl_com and rl_time all call the same onViewClicked, and the clicked view
    // passed as p0 is the only thing that tells these sources apart.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back2, "field 'tvBack2' and method 'onViewClicked'");
    target.tvBack2 = Utils.castView(view, R.id.tv_back2, "field 'tvBack2'", ImageView.class);
    tvBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mllBottomFl = Utils.findRequiredViewAsType(source, R.id.ll_bottom_fl, "field 'mllBottomFl'", LinearLayout.class);
    // mllMoreFl, mllSort and mHeadLayout each have their own no-argument handler (clickMore,
    // clicksort, clickHead), unlike the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_more_fliter, "field 'mllMoreFl' and method 'clickMore'");
    target.mllMoreFl = Utils.castView(view, R.id.ll_more_fliter, "field 'mllMoreFl'", LinearLayout.class);
    mllMoreFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMore();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "field 'mllSort' and method 'clicksort'");
    target.mllSort = Utils.castView(view, R.id.ll_sort, "field 'mllSort'", LinearLayout.class);
    mllSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicksort();
      }
    });
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_layout, "field 'mHeadLayout' and method 'clickHead'");
    target.mHeadLayout = Utils.castView(view, R.id.head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    mHeadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    rlTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw IllegalStateException instead of running the
   * cleanup again, while the local copy keeps the activity reachable for the rest of this method.
   */
  @Override
  public void unbind() {
    RoomSearchByTrafficActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, so code that reads these fields after
    // unbind() gets null.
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

    // Removing each listener breaks the link from the view back to the activity captured by the
    // anonymous class. These nine fields are non-null here because a finished constructor has set
    // all of them.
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
