/*
 * Finds the info controller's parent layout, grid list and label row in the source view and
 * assigns them to its fields, then clears them on unbind.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgitem.view.LinearLineWrapLayout;
import com.oblabex.renter.room.R;

public class RoomDetailInfoViewController_ViewBinding implements Unbinder {
  private RoomDetailInfoViewController target;

  @UiThread
  public RoomDetailInfoViewController_ViewBinding(RoomDetailInfoViewController target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is absent or the view has another
    // type.
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    target.rvRoomDetailBaseInfo = Utils.findRequiredViewAsType(source, R.id.rv_room_detail_base_info, "field 'rvRoomDetailBaseInfo'", RecyclerView.class);
    target.llwlLabel = Utils.findRequiredViewAsType(source, R.id.llwl_label, "field 'llwlLabel'", LinearLineWrapLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailInfoViewController target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the controller's hold on the view tree.
    target.llParent = null;
    target.rvRoomDetailBaseInfo = null;
    target.llwlLabel = null;
  }
}
