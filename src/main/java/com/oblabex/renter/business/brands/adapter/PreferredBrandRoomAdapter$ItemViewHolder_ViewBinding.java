/*
 * Looks up the twelve views of a room card by id and stores them on the room adapter's holder,
 * then nulls every one on unbind. Each lookup throws at once if its view is missing or of the
 * wrong type. Unbind works only once, because it drops the target before clearing the fields and a
 * second call throws IllegalStateException.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.RoundImageView;

public class PreferredBrandRoomAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PreferredBrandRoomAdapter.ItemViewHolder target;

  /**
   * source is the card's root view, and every lookup searches within it.
   */
  public PreferredBrandRoomAdapter$ItemViewHolder_ViewBinding(PreferredBrandRoomAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // imgIcon is checked against the custom RoundImageView type, so the layout must declare that
    // class for img_icon.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", RoundImageView.class);
    target.imgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
    target.layoutAttr = Utils.findRequiredViewAsType(source, R.id.layout_attr, "field 'layoutAttr'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    target.txtSubwayInfo = Utils.findRequiredViewAsType(source, R.id.txt_subway_info, "field 'txtSubwayInfo'", TextView.class);
    // The field price is filled from the view with id txt_price; the quoted name in the error
    // message follows the field, not the id.
    target.price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'price'", TextView.class);
    target.layoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'layoutAttrType'", LinearLayout.class);
    target.txtPublishTime = Utils.findRequiredViewAsType(source, R.id.txt_publishTime, "field 'txtPublishTime'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    target.ll_monthpay_event = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreferredBrandRoomAdapter.ItemViewHolder target = this.target;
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
    target.txtType = null;
    target.ll_monthpay_event = null;
    target.ivCouponReduction = null;
  }
}
