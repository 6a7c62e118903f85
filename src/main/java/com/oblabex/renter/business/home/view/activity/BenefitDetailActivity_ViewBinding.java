/*
 * Assigns the detail activity's toolbar and detail list fields from views found by id, and nulls
 * them on unbind. The constructor throws if either id is missing or has the wrong type, and a
 * second unbind throws because the stored target is already cleared.
 */
package com.oblabex.renter.business.home.view.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BenefitDetailActivity_ViewBinding implements Unbinder {
  private BenefitDetailActivity target;

  public BenefitDetailActivity_ViewBinding(BenefitDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BenefitDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.rvDetail = null;
  }
}
