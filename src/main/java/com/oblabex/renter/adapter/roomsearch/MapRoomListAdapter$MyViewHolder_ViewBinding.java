/*
 * Binds and unbinds the views of one MapRoomListAdapter.MyViewHolder row through Butter Knife. The
 * constructor looks up five required views in the row and stores them in the holder's fields, and
 * unbind nulls them again. A binding can be unbound only once.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

/**
 * Assigns the five row views of a MapRoomListAdapter.MyViewHolder.
 */
public class MapRoomListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MapRoomListAdapter.MyViewHolder target;

  @UiThread
  public MapRoomListAdapter$MyViewHolder_ViewBinding(MapRoomListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bg'", ImageView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subtitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.ll_atrribute_layout = Utils.findRequiredViewAsType(source, R.id.ll_atrribute_layout, "field 'll_atrribute_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapRoomListAdapter.MyViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind is stopped here instead
    // of clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.subtitle = null;
    target.type = null;
    target.price = null;
    target.ll_atrribute_layout = null;
  }
}
