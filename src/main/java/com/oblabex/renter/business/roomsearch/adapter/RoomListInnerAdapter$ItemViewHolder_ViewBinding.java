/*
 * Binds the views of one RoomListInnerAdapter row to the five fields of its ItemViewHolder, and
 * releases them again. The constructor runs when ItemViewHolder calls ButterKnife.bind, and unbind
 * reverses that once.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomListInnerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private RoomListInnerAdapter.ItemViewHolder target;

  public RoomListInnerAdapter$ItemViewHolder_ViewBinding(RoomListInnerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is of another class, and
    // the quoted field name appears in that message.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.ll_monthpay_event = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomListInnerAdapter.ItemViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.price = null;
    target.describe = null;
    target.ll_monthpay_event = null;
  }
}
