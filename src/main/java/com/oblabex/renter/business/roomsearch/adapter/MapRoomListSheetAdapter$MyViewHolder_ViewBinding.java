/*
 * Wires the item views of a map room-list row into the fields of
 * MapRoomListSheetAdapter.MyViewHolder, and clears them again. The holder's constructor calls
 * ButterKnife.bind, which finds this class by its name and runs the constructor below with the row
 * view. unbind later drops each view reference and may be called only once.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

public class MapRoomListSheetAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private MapRoomListSheetAdapter.MyViewHolder target;

  public MapRoomListSheetAdapter$MyViewHolder_ViewBinding(MapRoomListSheetAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class.
    // findRequiredViewAsType throws if the view is missing or has another type, and the quoted
    // field name goes into that error message.
    target.bg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bg'", RoundImageView.class);
    target.typeMonthpay = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.img_type_month, "field 'typeMonthpay'", ImageView.class);
    target.subtitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'subtitle'", TextView.class);
    target.type = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'type'", TextView.class);
    target.price = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
    target.date = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'date'", TextView.class);
    target.ll_atrribute_layout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_atrribute_layout, "field 'll_atrribute_layout'", LinearLayout.class);
    target.layoutAttrType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_attr_roomType, "field 'layoutAttrType'", LinearLayout.class);
    target.ll_monthpay_event = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
    target.ll_apart_desc = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'll_apart_desc'", LinearLayout.class);
    target.mTvapartType = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'mTvapartType'", TextView.class);
    target.ivCouponReduction = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be cleared before the views are, so any later call hits the
    // null check and throws instead of clearing twice.
    MapRoomListSheetAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
    target.typeMonthpay = null;
    target.subtitle = null;
    target.type = null;
    target.price = null;
    target.date = null;
    target.ll_atrribute_layout = null;
    target.layoutAttrType = null;
    target.ll_monthpay_event = null;
    target.ll_apart_desc = null;
    target.mTvapartType = null;
    target.ivCouponReduction = null;
  }
}
