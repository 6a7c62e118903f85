/*
 * Binds the layout_complain view found in a source view to the layoutComplain field of a
 * RoomDetailRoomProblemViewController, and unbind clears that field and the held target.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailRoomProblemViewController_ViewBinding implements Unbinder {
  private RoomDetailRoomProblemViewController target;

  public RoomDetailRoomProblemViewController_ViewBinding(RoomDetailRoomProblemViewController target,
      View source) {
    this.target = target;

    target.layoutComplain = Utils.findRequiredViewAsType(source, R.id.layout_complain, "field 'layoutComplain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomDetailRoomProblemViewController target = this.target;
    // Because target is cleared just below, a second unbind call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutComplain = null;
  }
}
