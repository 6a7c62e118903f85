/*
 * Binds SchedulePhotoAdapter.ItemViewHolder's ivPhoto to its ImageView and clears it on unbind.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class SchedulePhotoAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SchedulePhotoAdapter.ItemViewHolder target;

  public SchedulePhotoAdapter$ItemViewHolder_ViewBinding(SchedulePhotoAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if iv_photo is missing or not an ImageView.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    SchedulePhotoAdapter.ItemViewHolder target = this.target;
    // Only the first unbind succeeds; it nulls target, so any repeat fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
  }
}
