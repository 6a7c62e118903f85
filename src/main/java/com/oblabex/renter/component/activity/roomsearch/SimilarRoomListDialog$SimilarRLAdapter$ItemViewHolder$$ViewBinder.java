/*
 * Generated ButterKnife binder that fills the item view holder of the similar-room list with its
 * six child views and clears them again. bind looks up each view by resource id in the given
 * source and casts it to the field's type. unbind sets the same fields back to null, so a holder's
 * views can only be read between bind and unbind.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class SimilarRoomListDialog$SimilarRLAdapter$ItemViewHolder$$ViewBinder<T extends SimilarRoomListDialog.SimilarRLAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup is required, and the quoted field name is what the error message reports when a
    // row layout lacks that id.
    view = finder.findRequiredView(source, R.id.iv_room_pic, "field 'icon'");
    target.icon = finder.castView(view, R.id.iv_room_pic, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_row_one, "field 'tvRowOne'");
    target.tvRowOne = finder.castView(view, R.id.tv_row_one, "field 'tvRowOne'");
    view = finder.findRequiredView(source, R.id.tv_room_price, "field 'tvRoomPrice'");
    target.tvRoomPrice = finder.castView(view, R.id.tv_room_price, "field 'tvRoomPrice'");
    view = finder.findRequiredView(source, R.id.tv_renter_type, "field 'tvRenterType'");
    target.tvRenterType = finder.castView(view, R.id.tv_renter_type, "field 'tvRenterType'");
    view = finder.findRequiredView(source, R.id.fl_check_in_date, "field 'flCheckInDate'");
    target.flCheckInDate = finder.castView(view, R.id.fl_check_in_date, "field 'flCheckInDate'");
    view = finder.findRequiredView(source, R.id.tv_check_in_date, "field 'tvCheckInDate'");
    target.tvCheckInDate = finder.castView(view, R.id.tv_check_in_date, "field 'tvCheckInDate'");
  }

  @Override
  public void unbind(T target) {
    // Releasing the references here lets the row views be collected even while the holder object
    // itself survives.
    target.icon = null;
    target.tvRowOne = null;
    target.tvRoomPrice = null;
    target.tvRenterType = null;
    target.flCheckInDate = null;
    target.tvCheckInDate = null;
  }
}
