/*
 * Wires the controller's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailConfigsViewController_ViewBinding implements Unbinder {
  private RoomDetailConfigsViewController target;

  public RoomDetailConfigsViewController_ViewBinding(RoomDetailConfigsViewController target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type; the quoted
    // field name appears in that message.
    target.llRoomConfigMore = Utils.findRequiredViewAsType(source, R.id.ll_room_config_more, "field 'llRoomConfigMore'", TextView.class);
    target.llRoomConfigTitle = Utils.findRequiredViewAsType(source, R.id.ll_room_config_title, "field 'llRoomConfigTitle'", LinearLayout.class);
    target.llRoomConfigContent = Utils.findRequiredViewAsType(source, R.id.ll_room_config_content, "field 'llRoomConfigContent'", LinearLayout.class);
    target.llRoomConfig = Utils.findRequiredViewAsType(source, R.id.ll_room_config, "field 'llRoomConfig'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomDetailConfigsViewController target = this.target;
    // unbind may run only once: the target reference is nulled first, so a second call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomConfigMore = null;
    target.llRoomConfigTitle = null;
    target.llRoomConfigContent = null;
    target.llRoomConfig = null;
  }
}
