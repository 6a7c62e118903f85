/*
 * Looks up the name, sub-name, check icon and divider of a lease picker row by id and stores them
 * in SmartHomeTopLeaseAdapter.ItemViewHolder, then clears them again on unbind. The lookups are
 * required, so a row layout missing any of these ids fails at bind time. A second unbind throws
 * because the target reference is already null.
 */
package com.oblabex.renter.business.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class SmartHomeTopLeaseAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private SmartHomeTopLeaseAdapter.ItemViewHolder target;

  @UiThread
  public SmartHomeTopLeaseAdapter$ItemViewHolder_ViewBinding(SmartHomeTopLeaseAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvPickerName = Utils.findRequiredViewAsType(source, R.id.tv_picker_name, "field 'tvPickerName'", TextView.class);
    target.tvPickerSubName = Utils.findRequiredViewAsType(source, R.id.tv_picker_sub_name, "field 'tvPickerSubName'", TextView.class);
    target.ivPicked = Utils.findRequiredViewAsType(source, R.id.iv_picked, "field 'ivPicked'", ImageView.class);
    // The divider is only shown or hidden, so it is fetched as a plain View with no type cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartHomeTopLeaseAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPickerName = null;
    target.tvPickerSubName = null;
    target.ivPicked = null;
    target.viewDivider = null;
  }
}
