/*
 * Assigns the four view fields of RoomDetailSimilarRoomViewController from views looked up by id
 * in a source view, and nulls them on unbind. Utils.findRequiredViewAsType throws when an id is
 * missing or the view has another type, and names the field in the message.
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

public class RoomDetailSimilarRoomViewController_ViewBinding implements Unbinder {
  private RoomDetailSimilarRoomViewController target;

  @UiThread
  public RoomDetailSimilarRoomViewController_ViewBinding(RoomDetailSimilarRoomViewController target,
      View source) {
    this.target = target;

    target.rvRoomLike = Utils.findRequiredViewAsType(source, R.id.rv_room_like, "field 'rvRoomLike'", RecyclerView.class);
    target.llLikeRoom = Utils.findRequiredViewAsType(source, R.id.ll_like_room, "field 'llLikeRoom'", LinearLayout.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailSimilarRoomViewController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets unbind run only once; calling it again throws
    // IllegalStateException.
    this.target = null;

    target.rvRoomLike = null;
    target.llLikeRoom = null;
    target.ivTag = null;
    target.tvName = null;
  }
}
