/*
 * Connects an access-record row holder to its row layout. The constructor looks up the two divider
 * views and three text views by id and writes them into the holder's fields, and unbind later
 * nulls those same five fields. Each field's name is passed as a string so that a lookup failure
 * can name the field involved.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomAccessRecordAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null so that a second call can be
   * detected.
   */
  private RoomAccessRecordAdapter.ItemViewHolder holder;

  public RoomAccessRecordAdapter$ItemViewHolder_ViewBinding(RoomAccessRecordAdapter.ItemViewHolder holder,
      View source) {
    this.holder = holder;

    holder.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    holder.mTvAccessTime = Utils.findRequiredViewAsType(source, R.id.tv_access_time, "field 'mTvAccessTime'", TextView.class);
    holder.mTvAccessCellPhone = Utils.findRequiredViewAsType(source, R.id.tv_access_cell_phone, "field 'mTvAccessCellPhone'", TextView.class);
    holder.mTvAccessRecordDesc = Utils.findRequiredViewAsType(source, R.id.tv_access_record_desc, "field 'mTvAccessRecordDesc'", TextView.class);
    holder.mViewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'mViewBottomLine'");
  }

  @Override
  public void unbind() {
    RoomAccessRecordAdapter.ItemViewHolder holder = this.holder;
    // A second unbind finds holder already null and throws, so the bindings are released only
    // once.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mViewTopLine = null;
    holder.mTvAccessTime = null;
    holder.mTvAccessCellPhone = null;
    holder.mTvAccessRecordDesc = null;
    holder.mViewBottomLine = null;
  }
}
