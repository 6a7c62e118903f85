/*
 * Fills the name, value, placeholder and divider fields of a PeriodRecordDetailAdapter.ChildHolder
 * from one child row, and unbind clears them again. The held holder reference is the only state.
 */
package com.oblabex.renter.business.creditrent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PeriodRecordDetailAdapter$ChildHolder_ViewBinding implements Unbinder {
  private PeriodRecordDetailAdapter.ChildHolder holder;

  @UiThread
  public PeriodRecordDetailAdapter$ChildHolder_ViewBinding(PeriodRecordDetailAdapter.ChildHolder holder,
      View source) {
    this.holder = holder;

    // All four lookups are required. If the row lacks an id, ButterKnife's Utils throws an
    // IllegalStateException quoting the field.
    holder.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    holder.tvItemValue = Utils.findRequiredViewAsType(source, R.id.tv_item_value, "field 'tvItemValue'", TextView.class);
    holder.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
    holder.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PeriodRecordDetailAdapter.ChildHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is nulled before the fields, so a second unbind fails at the check above.
    this.holder = null;

    holder.tvItemName = null;
    holder.tvItemValue = null;
    holder.viewPlaceHolder = null;
    holder.viewBottomLine = null;
  }
}
