/*
 * Binds the three views of NewRoomListWithFilterFragment by resource id: the filter drop-down, the
 * multi-status layout and the RecyclerView. unbind nulls the three fields, and no click handlers
 * are involved.
 */
package com.oblabex.renter.business.roomlist.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgfilterdownview.FilterDownView;
import com.garmetor.widget.mgmultistatus.MGMultiStatusRelativeLayout;
import com.oblabex.renter.R;

public class NewRoomListWithFilterFragment_ViewBinding implements Unbinder {
  private NewRoomListWithFilterFragment target;

  public NewRoomListWithFilterFragment_ViewBinding(NewRoomListWithFilterFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or has another type, so the fragment's
    // layout must contain all three ids.
    target.mFilterDownView = Utils.findRequiredViewAsType(source, R.id.filterDownView, "field 'mFilterDownView'", FilterDownView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", MGMultiStatusRelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewRoomListWithFilterFragment target = this.target;
    // A second unbind on the same binding throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterDownView = null;
    target.statusLayout = null;
    target.mRecyclerView = null;
  }
}
