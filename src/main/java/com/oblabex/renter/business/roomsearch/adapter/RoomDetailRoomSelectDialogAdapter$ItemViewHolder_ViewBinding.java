/*
 * Connects the select-dialog row holder to its layout by looking up the name text view by id;
 * unbind clears that field.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailRoomSelectDialogAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null here means the bindings are already cleared.
   */
  private RoomDetailRoomSelectDialogAdapter.ItemViewHolder holder;

  public RoomDetailRoomSelectDialogAdapter$ItemViewHolder_ViewBinding(
      RoomDetailRoomSelectDialogAdapter.ItemViewHolder holder, View source) {
    this.holder = holder;

    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDetailRoomSelectDialogAdapter.ItemViewHolder holder = this.holder;
    // Throws on a second unbind, because the first already set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.tvName = null;
  }
}
