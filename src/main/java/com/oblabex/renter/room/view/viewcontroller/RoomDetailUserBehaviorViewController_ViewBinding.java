/*
 * Looks up rv_room_access_record in a source view as a RecyclerView, which throws if the view is
 * missing or has another type, and then reaches throw null, which raises NullPointerException. The
 * target field is not assigned anywhere in this class, so unbind throws IllegalStateException.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailUserBehaviorViewController_ViewBinding implements Unbinder {
  private RoomDetailUserBehaviorViewController target;

  @UiThread
  public RoomDetailUserBehaviorViewController_ViewBinding(RoomDetailUserBehaviorViewController target,
      View source) {
    RecyclerView recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_room_access_record, "field 'rvRoomAccessRecord'", RecyclerView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
