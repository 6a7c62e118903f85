/*
 * Fills the activity's toolbar, refresh layout and list fields from the given root view, and
 * unbind sets them back to null. unbind succeeds only once, because the target is cleared before
 * any field is touched.
 */
package com.oblabex.renter.business.messagecenter.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.swipeRefreshLayout = Utils.a(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgCenterActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
