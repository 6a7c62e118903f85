/*
 * Binds MsgCenterActivity's toolbar, swipeRefreshLayout and recyclerView fields to their views by
 * id, and clears them again on unbind.
 */
package com.oblabex.renter.message.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.message.R;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity activity;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws if a view is absent from source or has another type; the
    // fields are package-private, so this same-package class can assign them.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity activity = this.activity;
    // A second unbind throws, because the first one nulls the activity reference.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.toolbar = null;
    activity.swipeRefreshLayout = null;
    activity.recyclerView = null;
  }
}
