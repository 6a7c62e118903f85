/*
 * Binds the seven view fields of the home-room item holder to the views in an inflated item
 * layout, looked up by resource id, and clears them again on unbind. The constructor fills every
 * field through ButterKnife's required-view lookup, which throws if a view with that id is
 * missing. unbind may run only once per binding.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.FullTextView;

public class PreferredBrandHomeRoomAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PreferredBrandHomeRoomAdapter.ItemViewHolder target;

  public PreferredBrandHomeRoomAdapter$ItemViewHolder_ViewBinding(
      PreferredBrandHomeRoomAdapter.ItemViewHolder target, View source) {
    this.target = target;

    // The field names do not all follow the ids: imgeIcon comes from imge_icon and title from
    // R.id.title. Each lookup also casts the view to the type given.
    target.imgeIcon = Utils.findRequiredViewAsType(source, R.id.imge_icon, "field 'imgeIcon'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", FullTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.layoutAttrType = Utils.findRequiredViewAsType(source, R.id.layout_attr_type, "field 'layoutAttrType'", LinearLayout.class);
    target.ll_monthpay_event = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
    target.ivCouponReduction = Utils.findRequiredViewAsType(source, R.id.iv_coupon_reduction, "field 'ivCouponReduction'", ImageView.class);
  }

  @Override public void unbind() {
    PreferredBrandHomeRoomAdapter.ItemViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // holder even though it nulls the holder's fields next.
    this.target = null;

    target.imgeIcon = null;
    target.tvPrice = null;
    target.title = null;
    target.tvSubTitle = null;
    target.layoutAttrType = null;
    target.ll_monthpay_event = null;
    target.ivCouponReduction = null;
  }
}
