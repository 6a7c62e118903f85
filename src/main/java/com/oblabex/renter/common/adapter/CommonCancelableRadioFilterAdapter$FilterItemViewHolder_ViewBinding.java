/*
 * The constructor finds the crb_filter view in the item layout and stores it in a
 * FilterItemViewHolder's button field. unbind releases that reference again.
 */
package com.oblabex.renter.common.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.common.R;
import com.oblabex.renter.common.widget.CancelableRadioButton;

public class CommonCancelableRadioFilterAdapter$FilterItemViewHolder_ViewBinding implements Unbinder {
  private CommonCancelableRadioFilterAdapter.FilterItemViewHolder target;

  @UiThread
  public CommonCancelableRadioFilterAdapter$FilterItemViewHolder_ViewBinding(CommonCancelableRadioFilterAdapter.FilterItemViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing from the layout or the view is not a CancelableRadioButton.
    target.button = Utils.findRequiredViewAsType(source, R.id.crb_filter, "field 'button'", CancelableRadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCancelableRadioFilterAdapter.FilterItemViewHolder target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
