/*
 * Assigns the controller's RecyclerView field by id from the inflated layout and nulls it on
 * unbind, a call that is allowed only once.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailHeaderTopicLandlordPayTypesViewController_ViewBinding implements Unbinder {
  private RoomDetailHeaderTopicLandlordPayTypesViewController target;

  public RoomDetailHeaderTopicLandlordPayTypesViewController_ViewBinding(
      RoomDetailHeaderTopicLandlordPayTypesViewController target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rvPriceDisplay = Utils.findRequiredViewAsType(source, R.id.rv_price_display, "field 'rvPriceDisplay'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomDetailHeaderTopicLandlordPayTypesViewController target = this.target;
    // A repeated unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPriceDisplay = null;
  }
}
