/*
 * Connects a brand-promise row holder to its layout. The constructor looks up the logo image view
 * and the name text view by id and assigns them to the holder, and unbind clears both fields.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomBrandPromiseAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that the same holder's fields can be cleared.
   */
  private RoomBrandPromiseAdapter.ItemViewHolder holder;

  public RoomBrandPromiseAdapter$ItemViewHolder_ViewBinding(RoomBrandPromiseAdapter.ItemViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mImageKeyLogo = Utils.findRequiredViewAsType(source, R.id.image_key_logo, "field 'mImageKeyLogo'", ImageView.class);
    holder.mTvKeyValue = Utils.findRequiredViewAsType(source, R.id.tv_key_value, "field 'mTvKeyValue'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomBrandPromiseAdapter.ItemViewHolder holder = this.holder;
    // A second unbind throws, because holder was already set to null by the first.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mImageKeyLogo = null;
    holder.mTvKeyValue = null;
  }
}
