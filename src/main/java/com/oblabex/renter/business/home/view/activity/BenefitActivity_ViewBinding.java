/*
 * Assigns the activity's toolbar and benefit list fields from views found by id, and nulls them on
 * unbind. The constructor throws if either id is missing or has the wrong type, and a second
 * unbind throws because the stored target is already cleared.
 */
package com.oblabex.renter.business.home.view.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BenefitActivity_ViewBinding implements Unbinder {
  private BenefitActivity target;

  public BenefitActivity_ViewBinding(BenefitActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvBenefit = Utils.findRequiredViewAsType(source, R.id.rv_benefit, "field 'rvBenefit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BenefitActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.rvBenefit = null;
  }
}
