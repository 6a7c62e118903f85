/*
 * Binds the three views of one fee-type picker row into its view holder and releases them on
 * unbind, which may be called only once.
 */
package com.oblabex.renter.business.billpay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BillExesTypePickerAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private BillExesTypePickerAdapter.ItemViewHolder target;

  @UiThread
  public BillExesTypePickerAdapter$ItemViewHolder_ViewBinding(BillExesTypePickerAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvPickerName = Utils.findRequiredViewAsType(source, R.id.tv_picker_name, "field 'tvPickerName'", TextView.class);
    target.ivPicked = Utils.findRequiredViewAsType(source, R.id.iv_picked, "field 'ivPicked'", ImageView.class);
    // The divider is looked up as a plain View with no type check, since the holder only toggles
    // its visibility.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BillExesTypePickerAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw instead of repeating the
    // work.
    this.target = null;

    target.tvPickerName = null;
    target.ivPicked = null;
    target.viewDivider = null;
  }
}
