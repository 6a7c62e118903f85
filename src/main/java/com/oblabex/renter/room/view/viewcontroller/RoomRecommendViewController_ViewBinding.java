/*
 * Assigns rvRoomRecommend of RoomRecommendViewController from the view with that id in a source
 * view. Utils.findRequiredViewAsType throws if the view is missing or is not a RecyclerView.
 * unbind nulls the field and the held target, so it works once; a second call throws
 * IllegalStateException.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomRecommendViewController_ViewBinding implements Unbinder {
  private RoomRecommendViewController target;

  @UiThread
  public RoomRecommendViewController_ViewBinding(RoomRecommendViewController target,
      View source) {
    this.target = target;

    target.rvRoomRecommend = Utils.findRequiredViewAsType(source, R.id.rv_room_recommend, "field 'rvRoomRecommend'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomRecommendViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomRecommend = null;
  }
}
