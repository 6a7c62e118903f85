/*
 * Wires the four view fields of RoomDetailAccessRecordActivity. The constructor looks each one up
 * by id in the given root view and stores it on the activity, and unbind sets them to null again;
 * each instance can be unbound once.
 */
package com.oblabex.renter.business.roomsearch.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailAccessRecordActivity_ViewBinding implements Unbinder {
  private RoomDetailAccessRecordActivity target;

  @UiThread
  public RoomDetailAccessRecordActivity_ViewBinding(RoomDetailAccessRecordActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in its message, so a layout change surfaces at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mRvRoomAccessRecord = Utils.findRequiredViewAsType(source, R.id.rv_room_access_record, "field 'mRvRoomAccessRecord'", RecyclerView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailAccessRecordActivity target = this.target;
    // A second unbind call throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mToolbar = null;
    target.mRvRoomAccessRecord = null;
    target.mNsv = null;
  }
}
