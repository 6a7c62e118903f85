/*
 * Stores the view found under img_bg in the image holder's bg field, and on unbind clears both
 * that field and the stored holder so neither keeps the view.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BenefitDetailAdapter$ImageViewHolder_ViewBinding implements Unbinder {
   private BenefitDetailAdapter.ImageViewHolder target;

   public BenefitDetailAdapter$ImageViewHolder_ViewBinding(BenefitDetailAdapter.ImageViewHolder target, View source) {
      this.target = target;
      target.bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'bg'", ImageView.class);
   }

   @Override
   public void unbind() {
      BenefitDetailAdapter.ImageViewHolder target = this.target;
      // The first unbind nulls target, so a second call finds it null and throws.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.bg = null;
      }
   }
}
