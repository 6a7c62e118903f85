/*
 * Connects the views of a RoomSearchInputActivity layout to the activity's fields, and later
 * disconnects them. The constructor finds each of ten views by resource id under the source view
 * and casts it to the field's type. A missing or wrongly typed view throws, and the message names
 * the field. unbind nulls all ten fields so the activity no longer holds the views, and it may run
 * only once per binding.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CommonTitleBar;

public class RoomSearchInputActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here marks the binding as already cleared.
   */
  private RoomSearchInputActivity target;

  /**
   * Every lookup is required, so the layout under source must contain all ten ids or construction
   * fails.
   */
  @UiThread
  public RoomSearchInputActivity_ViewBinding(RoomSearchInputActivity target, View source) {
    this.target = target;

    // The quoted field name is what the exception reports when this lookup fails, so it should
    // match the field being assigned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.commonTitleBar, "field 'toolbar'", CommonTitleBar.class);
    target.sg = Utils.findRequiredViewAsType(source, R.id.sg, "field 'sg'", RecyclerView.class);
    target.history = Utils.findRequiredViewAsType(source, R.id.history, "field 'history'", RecyclerView.class);
    target.historyLayout = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'historyLayout'",
        LinearLayout.class);
    target.llCurrentLoc =
        Utils.findRequiredViewAsType(source, R.id.ll_current_location, "field 'llCurrentLoc'", LinearLayout.class);
    target.rlCurrentLocItem =
        Utils.findRequiredViewAsType(source, R.id.rl_current_loc_item, "field 'rlCurrentLocItem'", RelativeLayout.class);
    target.tvCurLocAddr =
        Utils.findRequiredViewAsType(source, R.id.tv_location_address, "field 'tvCurLocAddr'", TextView.class);
    target.llHotTagViewContent = Utils.findRequiredViewAsType(source, R.id.ll_hot_tag_view_content, "field 'llHotTagViewContent'", LinearLineWrapLayout.class);
    target.llHotTagView = Utils.findRequiredViewAsType(source, R.id.ll_hot_tag_view, "field 'llHotTagView'", LinearLayout.class);
    target.tvClearHistory = Utils.findRequiredViewAsType(source, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomSearchInputActivity target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later call is caught by the check above.
    this.target = null;

    target.toolbar = null;
    target.sg = null;
    target.history = null;
    target.historyLayout = null;
    target.llCurrentLoc = null;
    target.rlCurrentLocItem = null;
    target.tvCurLocAddr = null;
    target.llHotTagViewContent = null;
    target.llHotTagView = null;
    target.tvClearHistory = null;
  }
}
