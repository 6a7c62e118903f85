/*
 * Looks up the config row's image and its name and content text views by id in the item view, and
 * assigns them to the holder's fields. Unbind takes the holder once and clears the stored
 * reference before nulling all three fields, so a second unbind throws.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomPeripheryConfigAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoomPeripheryConfigAdapter.ItemViewHolder target;

  public RoomPeripheryConfigAdapter$ItemViewHolder_ViewBinding(
      RoomPeripheryConfigAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or has another type.
    target.mImageConfig = Utils.findRequiredViewAsType(source, R.id.image_config, "field 'mImageConfig'", ImageView.class
    );
    target.mTvConfigName = Utils.findRequiredViewAsType(source, R.id.tv_config_name, "field 'mTvConfigName'", TextView.class
    );
    target.mTvConfigContent = Utils.findRequiredViewAsType(source, R.id.tv_config_content, "field 'mTvConfigContent'", TextView.class
    );
  }

  @Override
  public void unbind() {
    RoomPeripheryConfigAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageConfig = null;
    target.mTvConfigName = null;
    target.mTvConfigContent = null;
  }
}
