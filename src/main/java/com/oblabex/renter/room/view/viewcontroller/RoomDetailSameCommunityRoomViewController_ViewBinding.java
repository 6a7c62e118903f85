/*
 * Assigns the four view fields of RoomDetailSameCommunityRoomViewController from views that are
 * looked up by id in a source view, and sets them back to null on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has another type,
 * and names the field in the message.
 */
package com.oblabex.renter.room.view.viewcontroller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class RoomDetailSameCommunityRoomViewController_ViewBinding implements Unbinder {
  private RoomDetailSameCommunityRoomViewController target;

  @UiThread
  public RoomDetailSameCommunityRoomViewController_ViewBinding(
      RoomDetailSameCommunityRoomViewController target, View source) {
    this.target = target;

    target.rvRoomHomologous = Utils.findRequiredViewAsType(source, R.id.rv_room_homologous, "field 'rvRoomHomologous'", RecyclerView.class);
    target.llHomologousRoom = Utils.findRequiredViewAsType(source, R.id.ll_homologous_room, "field 'llHomologousRoom'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailSameCommunityRoomViewController target = this.target;
    // Because target is cleared before the fields are nulled, unbind works only once; a second
    // call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomHomologous = null;
    target.llHomologousRoom = null;
    target.ivTag = null;
    target.tvName = null;
  }
}
