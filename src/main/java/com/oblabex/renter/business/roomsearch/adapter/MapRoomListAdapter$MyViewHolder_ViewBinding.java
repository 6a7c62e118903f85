/*
 * Fills a room card holder's image, subtitle, rent-type, price and attribute-row fields from the
 * item view by id, failing at once if any view is missing or of the wrong type.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MapRoomListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MapRoomListAdapter.MyViewHolder target;

  public MapRoomListAdapter$MyViewHolder_ViewBinding(MapRoomListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bg'", ImageView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subtitle'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.ll_atrribute_layout = Utils.findRequiredViewAsType(source, R.id.ll_atrribute_layout, "field 'll_atrribute_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapRoomListAdapter.MyViewHolder target = this.target;
    // unbind works only once: it drops the target first, so a second call throws
    // IllegalStateException, and then nulls all five view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.subtitle = null;
    target.type = null;
    target.price = null;
    target.ll_atrribute_layout = null;
  }
}
