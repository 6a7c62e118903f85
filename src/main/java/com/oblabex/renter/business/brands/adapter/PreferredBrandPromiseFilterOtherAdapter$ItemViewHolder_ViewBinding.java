/*
 * Binds the five row views of the other promise filter adapter's holder by id, using the same
 * layout ids as the first filter adapter, and clears them on unbind. Lookups fail at once for a
 * missing or mistyped view.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PreferredBrandPromiseFilterOtherAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PreferredBrandPromiseFilterOtherAdapter.ItemViewHolder target;

  public PreferredBrandPromiseFilterOtherAdapter$ItemViewHolder_ViewBinding(PreferredBrandPromiseFilterOtherAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.imgeLogoDefault = Utils.findRequiredViewAsType(source, R.id.imge_logo_default, "field 'imgeLogoDefault'", ImageView.class);
    target.imgeLogoSelected = Utils.findRequiredViewAsType(source, R.id.imge_logo_selected, "field 'imgeLogoSelected'", ImageView.class);
    // viewMask is fetched as a plain View, so only its presence is checked, not its type.
    target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
    target.cbImgeLogo = Utils.findRequiredViewAsType(source, R.id.cb_imge_logo, "field 'cbImgeLogo'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PreferredBrandPromiseFilterOtherAdapter.ItemViewHolder target = this.target;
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
