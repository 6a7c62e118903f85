/*
 * Puts the four views of one order row into the holder's fields by resource id, and clears those
 * fields again on unbind. The constructor must run before the holder is used, and unbind may run
 * only once.
 */
package com.oblabex.renter.business.zmxy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ZmxyOrderAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ZmxyOrderAdapter.ItemViewHolder target;

  public ZmxyOrderAdapter$ItemViewHolder_ViewBinding(ZmxyOrderAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView fails and names the quoted field if the row layout lacks the id, so
    // item_zmxy_order must contain all four ids.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.imgOrder = Utils.findRequiredViewAsType(source, R.id.img_order, "field 'imgOrder'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_subtitle, "field 'txtSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ZmxyOrderAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewDivider = null;
    target.imgOrder = null;
    target.txtTitle = null;
    target.txtSubtitle = null;
  }
}
