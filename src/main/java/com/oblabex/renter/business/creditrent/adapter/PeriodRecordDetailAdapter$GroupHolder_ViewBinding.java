/*
 * Fills the five view fields of a PeriodRecordDetailAdapter.GroupHolder from one group row, and
 * unbind sets them back to null. The held holder reference is the only state, and it guards
 * against a repeated unbind.
 */
package com.oblabex.renter.business.creditrent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PeriodRecordDetailAdapter$GroupHolder_ViewBinding implements Unbinder {
  private PeriodRecordDetailAdapter.GroupHolder holder;

  @UiThread
  public PeriodRecordDetailAdapter$GroupHolder_ViewBinding(PeriodRecordDetailAdapter.GroupHolder holder,
      View source) {
    this.holder = holder;

    // Each view is looked up inside source. A missing id, or for typed lookups a view of the wrong
    // class, makes ButterKnife's Utils throw an IllegalStateException naming the quoted field.
    holder.tvRepayTime = Utils.findRequiredViewAsType(source, R.id.tv_repay_time, "field 'tvRepayTime'", TextView.class);
    holder.tvRepayDesc = Utils.findRequiredViewAsType(source, R.id.tv_repay_desc, "field 'tvRepayDesc'", TextView.class);
    holder.tvRepayTip = Utils.findRequiredViewAsType(source, R.id.tv_repay_tip, "field 'tvRepayTip'", TextView.class);
    holder.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    holder.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodRecordDetailAdapter.GroupHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first means a second unbind reaches the check above and throws.
    this.holder = null;

    holder.tvRepayTime = null;
    holder.tvRepayDesc = null;
    holder.tvRepayTip = null;
    holder.ivArrow = null;
    holder.viewBottomLine = null;
  }
}
