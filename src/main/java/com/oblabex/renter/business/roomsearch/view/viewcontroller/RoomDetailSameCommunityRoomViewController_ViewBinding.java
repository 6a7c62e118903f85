/*
 * Connects the three views of RoomDetailSameCommunityRoomViewController to its fields by id from a
 * source view, and unbind nulls them along with the held target. Each lookup throws if its id is
 * absent or the view has another type. The string passed with each lookup names the field in that
 * error.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailSameCommunityRoomViewController_ViewBinding implements Unbinder {
  private RoomDetailSameCommunityRoomViewController target;

  public RoomDetailSameCommunityRoomViewController_ViewBinding(
      RoomDetailSameCommunityRoomViewController target, View source) {
    this.target = target;

    target.rvRoomHomologous = Utils.findRequiredViewAsType(source, R.id.rv_room_homologous, "field 'rvRoomHomologous'", RecyclerView.class);
    target.llHomologousRoom = Utils.findRequiredViewAsType(source, R.id.ll_homologous_room, "field 'llHomologousRoom'", LinearLayout.class);
    target.tv_broker_tag = Utils.findRequiredViewAsType(source, R.id.tv_broker_tag, "field 'tv_broker_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDetailSameCommunityRoomViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails at the check above.
    this.target = null;

    target.rvRoomHomologous = null;
    target.llHomologousRoom = null;
    target.tv_broker_tag = null;
  }
}
