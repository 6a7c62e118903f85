/*
 * Holds a RoomDetailRoomMateViewController and fills its arrow image, title row and renter list
 * fields from source. For each field it calls Utils.a with the view id, a field description and
 * the expected class, and unbind nulls those fields.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailRoomMateViewController_ViewBinding implements Unbinder {
  private RoomDetailRoomMateViewController target;

  public RoomDetailRoomMateViewController_ViewBinding(RoomDetailRoomMateViewController target,
      View source) {
    this.target = target;

    target.imageRoomRenterArrow = Utils.a(source, R.id.image_room_renter_arrow, "field 'imageRoomRenterArrow'", ImageView.class);
    target.llRoomRenterTitle = Utils.a(source, R.id.ll_room_renter_title, "field 'llRoomRenterTitle'", LinearLayout.class);
    target.rvRoomRenter = Utils.a(source, R.id.rv_room_renter, "field 'rvRoomRenter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomDetailRoomMateViewController target = this.target;
    // A second unbind throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageRoomRenterArrow = null;
    target.llRoomRenterTitle = null;
    target.rvRoomRenter = null;
  }
}
