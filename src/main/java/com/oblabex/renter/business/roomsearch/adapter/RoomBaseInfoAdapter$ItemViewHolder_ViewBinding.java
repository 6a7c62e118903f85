/*
 * Connects a key-value row holder to its layout. The constructor looks up the key and value text
 * views by id into the holder, and unbind nulls both fields.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomBaseInfoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here marks the bindings as already released.
   */
  private RoomBaseInfoAdapter.ItemViewHolder holder;

  public RoomBaseInfoAdapter$ItemViewHolder_ViewBinding(RoomBaseInfoAdapter.ItemViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mTvKeyName = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mTvKeyName'", TextView.class);
    holder.mTvKeyValue = Utils.findRequiredViewAsType(source, R.id.tv_key_value, "field 'mTvKeyValue'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomBaseInfoAdapter.ItemViewHolder holder = this.holder;
    // Calling unbind twice throws here instead of nulling fields that are already gone.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvKeyName = null;
    holder.mTvKeyValue = null;
  }
}
