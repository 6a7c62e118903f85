/*
 * Connects the list, container and tag views of RoomDetailSimilarRoomViewController to its fields
 * by id from a source view, and unbind nulls them and the held target. Each lookup throws if the
 * id is missing or the view is of another type. unbind may run only once.
 */
package com.oblabex.renter.business.roomsearch.view.viewcontroller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailSimilarRoomViewController_ViewBinding implements Unbinder {
  private RoomDetailSimilarRoomViewController target;

  public RoomDetailSimilarRoomViewController_ViewBinding(RoomDetailSimilarRoomViewController target,
      View source) {
    this.target = target;

    target.rvRoomLike = Utils.findRequiredViewAsType(source, R.id.rv_room_like, "field 'rvRoomLike'", RecyclerView.class);
    target.llLikeRoom = Utils.findRequiredViewAsType(source, R.id.ll_like_room, "field 'llLikeRoom'", LinearLayout.class);
    target.tv_broker_tag = Utils.findRequiredViewAsType(source, R.id.tv_broker_tag, "field 'tv_broker_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDetailSimilarRoomViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.rvRoomLike = null;
    target.llLikeRoom = null;
    target.tv_broker_tag = null;
  }
}
