/*
 * Connects a RoomDetailRoomSelectDialogAdapter.ItemViewHolder's tvName text view to the tv_name
 * view in the row, and nulls it on unbind.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomDetailRoomSelectDialogAdapter$ItemViewHolder$$ViewBinder<T extends RoomDetailRoomSelectDialogAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Raises an error naming tvName if the row has no tv_name view.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}
