/*
 * Binds the three view fields of the official-review holder by resource id, and clears them on
 * unbind. unbind throws if it is called a second time. The field names differ from the ids: img
 * comes from iv_bg, title from tv_txt and subtitle from tv_desc.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PreferredBrandOfficialReviewsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. A null value here means unbind has already run.
   */
  private PreferredBrandOfficialReviewsAdapter.MyViewHolder target;

  public PreferredBrandOfficialReviewsAdapter$MyViewHolder_ViewBinding(
      PreferredBrandOfficialReviewsAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'img'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'subtitle'", TextView.class);
  }

  @Override public void unbind() {
    PreferredBrandOfficialReviewsAdapter.MyViewHolder target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The reference is dropped first, and then the three fields are nulled.
    this.target = null;

    target.img = null;
    target.title = null;
    target.subtitle = null;
  }
}
