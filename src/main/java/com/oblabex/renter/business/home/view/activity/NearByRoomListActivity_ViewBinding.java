/*
 * Binds NearByRoomListActivity's toolbar, list, refresh layout and status layout from the root
 * view, and clears those four fields on unbind. Every lookup is required, so the activity layout
 * must contain all four ids with matching view types. The target reference is dropped at the start
 * of unbind, so any later unbind throws instead of clearing the fields again.
 */
package com.oblabex.renter.business.home.view.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout;
import com.oblabex.renter.R;

public class NearByRoomListActivity_ViewBinding implements Unbinder {
  private NearByRoomListActivity target;

  public NearByRoomListActivity_ViewBinding(NearByRoomListActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Typed as the multi-status layout, because the activity calls its show and showContent
    // methods.
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", MGMultiStatusRelativeLayout.class);
  }

  @Override
  public void unbind() {
    NearByRoomListActivity target = this.target;
    // Throws when bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.statusLayout = null;
  }
}
