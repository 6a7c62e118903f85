/*
 * Binds the four views of a RoomLikeAdapter item holder from its item view, and later releases
 * them. The constructor fills the holder's fields. unbind() nulls those fields and this binder's
 * own reference, so each binder can be unbound only once.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.room.R;

public class RoomLikeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoomLikeAdapter.ItemViewHolder target;

  @UiThread
  public RoomLikeAdapter$ItemViewHolder_ViewBinding(RoomLikeAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has a different type, so the
    // item layout must contain all four ids with these types.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomLikeAdapter.ItemViewHolder target = this.target;
    // The target is already null after a first unbind, so a second call fails here instead of
    // clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subTitle = null;
    target.price = null;
  }
}
