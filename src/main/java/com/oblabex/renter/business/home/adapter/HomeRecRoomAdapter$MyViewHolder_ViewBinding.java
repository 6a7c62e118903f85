/*
 * Links the twelve view fields of the room-search row holder to their ids inside a row's root
 * view, and nulls them again in unbind. Each lookup goes through the ButterKnife helper, which
 * throws if a required view is missing or has the wrong type, and names the field in its message.
 * Several field names differ from their ids, so a maintainer renaming a layout id must match the
 * id here, not the field name. unbind works once; a second call throws.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.FullTextView;

public class HomeRecRoomAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeRecRoomAdapter.MyViewHolder target;

  public HomeRecRoomAdapter$MyViewHolder_ViewBinding(HomeRecRoomAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.imgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
    target.layoutAttr = Utils.findRequiredViewAsType(source, R.id.layout_attr, "field 'layoutAttr'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", FullTextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.txtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'txtSubwayInfo'", TextView.class);
    // The field price is bound to txt_price.
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'price'", TextView.class);
    target.layoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'layoutAttrType'", LinearLayout.class);
    target.txtPublishTime = Utils.findRequiredViewAsType(source, R.id.txt_publishTime, "field 'txtPublishTime'", TextView.class);
    // ll_monthpay_event holds the offer badges that the adapter adds for each offer.
    target.ll_monthpay_event = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
    // ll_apart_desc is bound to the layout_desc id, the same block the adapter hides on every
    // bind.
    target.ll_apart_desc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'll_apart_desc'", LinearLayout.class);
    // mTvapartType is bound to txt_type.
    target.mTvapartType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTvapartType'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecRoomAdapter.MyViewHolder target = this.target;
    // A null target means this binder was already unbound, so the call throws rather than nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.imgLoc = null;
    target.layoutAttr = null;
    target.txtTitle = null;
    target.txtInfo = null;
    target.txtSubwayInfo = null;
    target.price = null;
    target.layoutAttrType = null;
    target.txtPublishTime = null;
    target.ll_monthpay_event = null;
    target.ll_apart_desc = null;
    target.mTvapartType = null;
  }
}
