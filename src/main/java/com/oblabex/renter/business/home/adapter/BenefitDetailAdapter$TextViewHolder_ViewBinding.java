/*
 * Stores the row's only TextView, found under tv_type_text, in the text holder's field, and nulls
 * it again on unbind.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BenefitDetailAdapter$TextViewHolder_ViewBinding implements Unbinder {
   private BenefitDetailAdapter.TextViewHolder target;

   public BenefitDetailAdapter$TextViewHolder_ViewBinding(BenefitDetailAdapter.TextViewHolder target, View source) {
      this.target = target;
      target.text = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'text'", TextView.class);
   }

   @Override
   public void unbind() {
      BenefitDetailAdapter.TextViewHolder target = this.target;
      // Reached on a second unbind, after the first has already set target to null.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.text = null;
      }
   }
}
