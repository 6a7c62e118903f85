/*
 * Fills the view fields of a ScheduleHistoryAdapter.MyViewHolder from its inflated item layout,
 * and later clears them. The constructor looks up each view by resource id under the source view
 * and stores it in the holder. unbind reverses this once: it nulls the stored target first, so a
 * second call fails. The ids and fields match the @BindView declarations in the holder.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ScheduleHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; null after unbind, which marks the bindings as cleared.
   */
  private ScheduleHistoryAdapter.MyViewHolder target;

  /**
   * Runs when the holder binds itself in its constructor, so all twelve views must exist in
   * item_schedule_history.
   */
  @UiThread
  public ScheduleHistoryAdapter$MyViewHolder_ViewBinding(ScheduleHistoryAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or is not of the given class; the quoted text names
    // the field in that error.
    target.imgSchedule = Utils.findRequiredViewAsType(source, R.id.img_schedule, "field 'imgSchedule'", ImageView.class);
    target.tvLookRoomTime = Utils.findRequiredViewAsType(source, R.id.tv_look_room_time, "field 'tvLookRoomTime'", TextView.class);
    target.btnMyCheckIn = Utils.findRequiredViewAsType(source, R.id.btn_my_check_in, "field 'btnMyCheckIn'", Button.class);
    // The field name and the layout id differ here: btnEvaluation is bound to my_evaluation.
    target.btnEvaluation = Utils.findRequiredViewAsType(source, R.id.my_evaluation, "field 'btnEvaluation'", Button.class);
    target.llContactLandlord = Utils.findRequiredViewAsType(source, R.id.ll_contact_landlord, "field 'llContactLandlord'", LinearLayout.class);
    target.tvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'tvRoomTitle'", TextView.class);
    target.tvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_sub_title, "field 'tvRoomSubTitle'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
    target.imgRoom = Utils.findRequiredViewAsType(source, R.id.img_room, "field 'imgRoom'", ImageView.class);
    target.llMyEvaluationContent = Utils.findRequiredViewAsType(source, R.id.ll_my_evaluation_content, "field 'llMyEvaluationContent'", LinearLayout.class);
    target.tvStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_status_desc, "field 'tvStatusDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleHistoryAdapter.MyViewHolder target = this.target;
    // Guards against a second unbind, since the target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the holder.
    this.target = null;

    // Nulling every field lets the holder release its views once the bindings are cleared.
    target.imgSchedule = null;
    target.tvLookRoomTime = null;
    target.btnMyCheckIn = null;
    target.btnEvaluation = null;
    target.llContactLandlord = null;
    target.tvRoomTitle = null;
    target.tvRoomSubTitle = null;
    target.tvRent = null;
    target.llRoomInfo = null;
    target.imgRoom = null;
    target.llMyEvaluationContent = null;
    target.tvStatusDesc = null;
  }
}
