/*
 * Connects a RangeBarViewHolder to its layout. The constructor looks up the price text and the
 * range bar by id and stores both in the holder; unbind nulls both fields.
 */
package com.oblabex.renter.common.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.common.R;
import com.oblabex.renter.common.widget.rangebar.RangeBar;

public class CommonCancelableRadioFilterAdapter$RangeBarViewHolder_ViewBinding implements Unbinder {
  private CommonCancelableRadioFilterAdapter.RangeBarViewHolder target;

  @UiThread
  public CommonCancelableRadioFilterAdapter$RangeBarViewHolder_ViewBinding(CommonCancelableRadioFilterAdapter.RangeBarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so a mismatched
    // layout fails as soon as the holder is created.
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.common_txt_price, "field 'txtPrice'", TextView.class);
    target.mRangeBar = Utils.findRequiredViewAsType(source, R.id.common_rangebar, "field 'mRangeBar'", RangeBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCancelableRadioFilterAdapter.RangeBarViewHolder target = this.target;
    // Unbinding twice throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPrice = null;
    target.mRangeBar = null;
  }
}
