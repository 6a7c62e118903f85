/*
 * Binds the six views of one similar-room row into an ItemViewHolder, and releases them again in
 * unbind().
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class SimilarRoomListDialog$SimilarRLAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SimilarRoomListDialog.SimilarRLAdapter.ItemViewHolder target;

  public SimilarRoomListDialog$SimilarRLAdapter$ItemViewHolder_ViewBinding(
      SimilarRoomListDialog.SimilarRLAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so a
    // mismatch shows up as soon as a holder is created.
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_room_pic, "field 'icon'", ImageView.class);
    target.tvRowOne = Utils.findRequiredViewAsType(source, R.id.tv_row_one, "field 'tvRowOne'", TextView.class);
    target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
    target.tvRenterType = Utils.findRequiredViewAsType(source, R.id.tv_renter_type, "field 'tvRenterType'", TextView.class);
    target.flCheckInDate = Utils.findRequiredViewAsType(source, R.id.fl_check_in_date, "field 'flCheckInDate'", FrameLayout.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.tv_check_in_date, "field 'tvCheckInDate'", TextView.class);
  }

  @Override
  public void unbind() {
    // unbind() can run only once; a second call finds target null and throws.
    SimilarRoomListDialog.SimilarRLAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvRowOne = null;
    target.tvRoomPrice = null;
    target.tvRenterType = null;
    target.flCheckInDate = null;
    target.tvCheckInDate = null;
  }
}
