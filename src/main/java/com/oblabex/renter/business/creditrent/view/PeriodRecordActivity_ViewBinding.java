/*
 * Assigns the eight @BindView fields of PeriodRecordActivity from views found by id in source, and
 * unbind sets them back to null. findRequiredViewAsType throws if a view is missing or of another
 * type, naming the field in its message. The constructor must receive the inflated layout, and
 * unbind may run only once.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PeriodRecordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a second unbind throw IllegalStateException.
   */
  private PeriodRecordActivity target;

  @UiThread
  public PeriodRecordActivity_ViewBinding(PeriodRecordActivity target, View source) {
    this.target = target;

    // Each lookup matches one @BindView id declared on the activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvPeriodRecord = Utils.findRequiredViewAsType(source, R.id.rv_period_record, "field 'rvPeriodRecord'", RecyclerView.class);
    target.llNoPeriodRecord = Utils.findRequiredViewAsType(source, R.id.ll_no_period_record, "field 'llNoPeriodRecord'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
    target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
    target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding stops referencing the activity.
    this.target = null;

    target.toolbar = null;
    target.rvPeriodRecord = null;
    target.llNoPeriodRecord = null;
    target.llContent = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
  }
}
