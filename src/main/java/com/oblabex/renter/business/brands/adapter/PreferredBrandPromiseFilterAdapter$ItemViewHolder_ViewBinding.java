/*
 * Looks up the five views of a promise filter row by id and stores them on the given holder, then
 * nulls them again on unbind. The constructor fails at once when a view is missing or has the
 * wrong type. Unbind works only once, because it drops its target before clearing the fields.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PreferredBrandPromiseFilterAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PreferredBrandPromiseFilterAdapter.ItemViewHolder target;

  public PreferredBrandPromiseFilterAdapter$ItemViewHolder_ViewBinding(PreferredBrandPromiseFilterAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView, and the
    // quoted field name goes into that error message.
    target.imgeLogoDefault = Utils.findRequiredViewAsType(source, R.id.imge_logo_default, "field 'imgeLogoDefault'", ImageView.class);
    target.imgeLogoSelected = Utils.findRequiredViewAsType(source, R.id.imge_logo_selected, "field 'imgeLogoSelected'", ImageView.class);
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.cbImgeLogo = Utils.findRequiredViewAsType(source, R.id.cb_imge_logo, "field 'cbImgeLogo'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PreferredBrandPromiseFilterAdapter.ItemViewHolder target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgeLogoDefault = null;
    target.imgeLogoSelected = null;
    target.viewMask = null;
    target.cbImgeLogo = null;
    target.tvTitle = null;
  }
}
