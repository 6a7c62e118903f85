/*
 * Binds the seven views of a RoomListAdAdapter item holder from its item view, and releases them
 * again. The constructor writes each holder field after a typed lookup. unbind() nulls all seven
 * fields together with its own target reference. A second call to unbind throws
 * IllegalStateException, because the target is already null.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.common.widget.CircleImageView;
import com.oblabex.renter.room.R;

public class RoomListAdAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoomListAdAdapter.ItemViewHolder target;

  @UiThread
  public RoomListAdAdapter$ItemViewHolder_ViewBinding(RoomListAdAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is absent from source or the view has another type, so the
    // bound layout must contain all seven ids with matching types.
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", ImageView.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.civContainer = Utils.findRequiredViewAsType(source, R.id.civ_container, "field 'civContainer'", FrameLayout.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.roomCountTv = Utils.findRequiredViewAsType(source, R.id.room_count_tv, "field 'roomCountTv'", TextView.class);
    target.roomTv = Utils.findRequiredViewAsType(source, R.id.room_tv, "field 'roomTv'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomListAdAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.riv = null;
    target.civ = null;
    target.civContainer = null;
    target.tv = null;
    target.roomCountTv = null;
    target.roomTv = null;
    target.ivAd = null;
  }
}
