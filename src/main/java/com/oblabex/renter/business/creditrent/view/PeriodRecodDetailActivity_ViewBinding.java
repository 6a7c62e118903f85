/*
 * Connects the views of a PeriodRecodDetailActivity layout to that activity's fields and later
 * disconnects them. The constructor looks up thirteen views by id in source and assigns each one
 * to the matching target field. unbind drops the stored target and then sets those same fields to
 * null. The constructor must receive the already inflated layout, and unbind may run only once per
 * binding.
 */
package com.oblabex.renter.business.creditrent.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.NestedExpandaleListView;

public class PeriodRecodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value afterwards marks the binding as
   * cleared.
   */
  private PeriodRecodDetailActivity target;

  @UiThread
  public PeriodRecodDetailActivity_ViewBinding(PeriodRecodDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTitleDesc = Utils.findRequiredViewAsType(source, R.id.tv_title_desc, "field 'tvTitleDesc'", TextView.class);
    target.tvAmout = Utils.findRequiredViewAsType(source, R.id.tv_amout, "field 'tvAmout'", TextView.class);
    target.imgeHasLoan = Utils.findRequiredViewAsType(source, R.id.imge_has_loan, "field 'imgeHasLoan'", ImageView.class);
    target.tvPeriodTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_period_total_amount, "field 'tvPeriodTotalAmount'", TextView.class);
    target.tvPeriodCount = Utils.findRequiredViewAsType(source, R.id.tv_period_count, "field 'tvPeriodCount'", TextView.class);
    target.llPeriod = Utils.findRequiredViewAsType(source, R.id.ll_period, "field 'llPeriod'", LinearLayout.class);
    target.elvPeriod = Utils.findRequiredViewAsType(source, R.id.elv_period, "field 'elvPeriod'", NestedExpandaleListView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodRecodDetailActivity target = this.target;
    // A second unbind call finds target null and throws, so each binding is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped first, so this binding no longer keeps the activity
    // reachable.
    this.target = null;

    target.toolbar = null;
    target.tvTitleDesc = null;
    target.tvAmout = null;
    target.imgeHasLoan = null;
    target.tvPeriodTotalAmount = null;
    target.tvPeriodCount = null;
    target.llPeriod = null;
    target.elvPeriod = null;
    target.llContent = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
  }
}
