/*
 * Assigns the controller's single container field by id from the inflated layout and nulls it on
 * unbind, which may be called only once.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailHeaderTopicLandlordActivitiesViewController_ViewBinding implements Unbinder {
  private RoomDetailHeaderTopicLandlordActivitiesViewController target;

  public RoomDetailHeaderTopicLandlordActivitiesViewController_ViewBinding(
      RoomDetailHeaderTopicLandlordActivitiesViewController target, View source) {
    this.target = target;

    // Throws if R.id.ll_room_monthpay_event is missing or not a LinearLayout.
    target.llRoomMonthpayEvent = Utils.findRequiredViewAsType(source, R.id.ll_room_monthpay_event, "field 'llRoomMonthpayEvent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomDetailHeaderTopicLandlordActivitiesViewController target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoomMonthpayEvent = null;
  }
}
