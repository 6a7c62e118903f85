/*
 * Looks up the row's logo image and its name and value text views by id, and stores them on the
 * holder. Unbind works once: it clears the stored target before nulling the three fields, so any
 * later call throws.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomServiceProtectAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoomServiceProtectAdapter.ItemViewHolder target;

  public RoomServiceProtectAdapter$ItemViewHolder_ViewBinding(
      RoomServiceProtectAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.mImageKeyLogo = Utils.findRequiredViewAsType(source, R.id.image_key_logo, "field 'mImageKeyLogo'", ImageView.class
    );
    target.mTvKeyName = Utils.findRequiredViewAsType(source, R.id.tv_key_name, "field 'mTvKeyName'", TextView.class
    );
    target.mTvKeyValue = Utils.findRequiredViewAsType(source, R.id.tv_key_value, "field 'mTvKeyValue'", TextView.class
    );
  }

  @Override
  public void unbind() {
    RoomServiceProtectAdapter.ItemViewHolder target = this.target;
    // Nulling the target here is what marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageKeyLogo = null;
    target.mTvKeyName = null;
    target.mTvKeyValue = null;
  }
}
