/*
 * Looks up each view the features controller uses in the inflated source view, assigns it to the
 * matching field, and later clears those fields.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.room.R;

public class RoomDetailFeaturesViewController_ViewBinding implements Unbinder {
  private RoomDetailFeaturesViewController target;

  @UiThread
  public RoomDetailFeaturesViewController_ViewBinding(RoomDetailFeaturesViewController target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing from the layout or the view
    // has a different type, so layout changes surface at bind time.
    target.tvRoomFeaturesMore = Utils.findRequiredViewAsType(source, R.id.tv_room_features_more, "field 'tvRoomFeaturesMore'", TextView.class);
    target.llRoomFeaturesTitle = Utils.findRequiredViewAsType(source, R.id.ll_room_features_title, "field 'llRoomFeaturesTitle'", LinearLayout.class);
    target.llRoomFeaturesContent = Utils.findRequiredViewAsType(source, R.id.ll_room_features_content, "field 'llRoomFeaturesContent'", LinearLineWrapLayout.class);
    target.llRoomFeatures = Utils.findRequiredViewAsType(source, R.id.ll_room_features, "field 'llRoomFeatures'", LinearLayout.class);
    // The placeholder is only needed as a plain View, so no type check is made.
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailFeaturesViewController target = this.target;
    // Clearing the target first means a second unbind throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the controller's references to the view tree.
    target.tvRoomFeaturesMore = null;
    target.llRoomFeaturesTitle = null;
    target.llRoomFeaturesContent = null;
    target.llRoomFeatures = null;
    target.viewPlaceHolder = null;
  }
}
