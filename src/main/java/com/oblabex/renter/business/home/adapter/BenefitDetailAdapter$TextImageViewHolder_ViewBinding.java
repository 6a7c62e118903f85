/*
 * Finds the four views of a text-and-image row by id in source and stores each in the matching
 * holder field. unbind nulls the same four fields and the stored holder, so the holder stops
 * referencing that row's views.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BenefitDetailAdapter$TextImageViewHolder_ViewBinding implements Unbinder {
   private BenefitDetailAdapter.TextImageViewHolder target;

   public BenefitDetailAdapter$TextImageViewHolder_ViewBinding(BenefitDetailAdapter.TextImageViewHolder target, View source) {
      this.target = target;
      // Each lookup throws an exception naming the field if source has no view with that id or the
      // view is of another type.
      target.price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'price'", TextView.class);
      target.bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'bg'", ImageView.class);
      target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", LinearLayout.class);
      target.ll_monthpay_event = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'll_monthpay_event'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      BenefitDetailAdapter.TextImageViewHolder target = this.target;
      // target is cleared on the first unbind, so calling it again throws here.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.price = null;
         target.bg = null;
         target.layoutItems = null;
         target.ll_monthpay_event = null;
      }
   }
}
