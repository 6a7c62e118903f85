/*
 * Connects five view fields of ScheduleHistoryActivity to views in the given layout and clears
 * them again. The constructor looks up each id, failing if the view is missing or of the wrong
 * type, and assigns it to the matching field; unbind then sets those fields back to null.
 */
package com.oblabex.renter.business.home.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ScheduleHistoryActivity_ViewBinding implements Unbinder {
  private ScheduleHistoryActivity target;

  @UiThread
  public ScheduleHistoryActivity_ViewBinding(ScheduleHistoryActivity target, View source) {
    this.target = target;

    // Each description string names its field, so a failed lookup reports which view was missing.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
    target.rvScheduleHistory = Utils.findRequiredViewAsType(source, R.id.rv_schedule_history, "field 'rvScheduleHistory'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvHeadAd = Utils.findRequiredViewAsType(source, R.id.tv_head_ad, "field 'tvHeadAd'", TextView.class);
    target.llHeadAd = Utils.findRequiredViewAsType(source, R.id.ll_head_ad, "field 'llHeadAd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleHistoryActivity target = this.target;
    // The first unbind clears target, so a second call throws IllegalStateException instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rvScheduleHistory = null;
    target.swipeRefreshLayout = null;
    target.tvHeadAd = null;
    target.llHeadAd = null;
  }
}
