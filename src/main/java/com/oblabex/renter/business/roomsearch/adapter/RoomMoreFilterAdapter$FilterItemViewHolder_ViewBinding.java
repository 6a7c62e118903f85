/*
 * Assigns the filter row holder's cancelable radio button from the view with id crb_filter in the
 * given item view, and clears that field on unbind.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.CancelableRadioButton;

public class RoomMoreFilterAdapter$FilterItemViewHolder_ViewBinding implements Unbinder {
  private RoomMoreFilterAdapter.FilterItemViewHolder target;

  public RoomMoreFilterAdapter$FilterItemViewHolder_ViewBinding(
      RoomMoreFilterAdapter.FilterItemViewHolder target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.crb_filter, "field 'button'", CancelableRadioButton.class
    );
  }

  @Override
  public void unbind() {
    RoomMoreFilterAdapter.FilterItemViewHolder target = this.target;
    // The target is cleared before its field is nulled, so a second unbind finds nothing and fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
