/*
 * Binds the five view fields of the second brand-card holder to views in its layout, found by
 * resource id. It uses the same ids as the first holder, so both layouts must define all five.
 * unbind clears the fields and throws on a second call.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.ProperRatingBar;

public class PreferredBrandListAdapter$ItemViewHolderSecond_ViewBinding implements Unbinder {
  /**
   * The holder being bound. A null value here means unbind has already run.
   */
  private PreferredBrandListAdapter.ItemViewHolderSecond target;

  public PreferredBrandListAdapter$ItemViewHolderSecond_ViewBinding(
      PreferredBrandListAdapter.ItemViewHolderSecond target, View source) {
    this.target = target;

    target.imgeBrand = Utils.findRequiredViewAsType(source, R.id.imge_brand, "field 'imgeBrand'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The star view is cast to ProperRatingBar, which the adapter's bind code rates.
    target.rbStars = Utils.findRequiredViewAsType(source, R.id.rb_stars, "field 'rbStars'", ProperRatingBar.class);
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override public void unbind() {
    PreferredBrandListAdapter.ItemViewHolderSecond target = this.target;
    // A repeated unbind throws rather than running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder reference is dropped first, and then each of its view fields is nulled.
    this.target = null;

    target.imgeBrand = null;
    target.tvTitle = null;
    target.rbStars = null;
    target.tvRoomNum = null;
    target.tvPrice = null;
  }
}
