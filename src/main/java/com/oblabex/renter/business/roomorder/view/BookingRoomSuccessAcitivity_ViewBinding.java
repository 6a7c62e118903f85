/*
 * Connects the booking-success activity's fields to the views in its layout and disconnects them
 * again. The constructor finds each view by id under source and casts it to the field's type, and
 * unbind nulls the same fields. One instance binds one activity, and unbind may be called only
 * once.
 */
package com.oblabex.renter.business.roomorder.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BookingRoomSuccessAcitivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards, which marks the bindings as
   * cleared.
   */
  private BookingRoomSuccessAcitivity target;

  /**
   * UI thread only. Every id must be present in source with a matching view type, or the lookup
   * throws an exception naming the field. Removing a view from the layout therefore requires
   * removing its lookup here and its field in the activity.
   */
  @UiThread
  public BookingRoomSuccessAcitivity_ViewBinding(BookingRoomSuccessAcitivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.tvBookingSuccessDesc = Utils.findRequiredViewAsType(source, R.id.tv_booking_success_desc, "field 'tvBookingSuccessDesc'", TextView.class);
    target.ivPrize = Utils.findRequiredViewAsType(source, R.id.iv_prize, "field 'ivPrize'", ImageView.class);
    target.tvPrizeName = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tvPrizeName'", TextView.class);
    target.llPrize = Utils.findRequiredViewAsType(source, R.id.ll_prize, "field 'llPrize'", LinearLayout.class);
    target.llBookSuccess = Utils.findRequiredViewAsType(source, R.id.ll_book_success, "field 'llBookSuccess'", LinearLayout.class);
    target.tvLookRoomTime = Utils.findRequiredViewAsType(source, R.id.tv_look_room_time, "field 'tvLookRoomTime'", TextView.class);
    target.tvRoomInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_room_info_desc, "field 'tvRoomInfoDesc'", TextView.class);
    target.llBookInfo = Utils.findRequiredViewAsType(source, R.id.ll_book_info, "field 'llBookInfo'", LinearLayout.class);
    target.btnFindRoomContinue = Utils.findRequiredViewAsType(source, R.id.btn_find_room_continue, "field 'btnFindRoomContinue'", Button.class);
    target.btnGoToSchedule = Utils.findRequiredViewAsType(source, R.id.btn_go_to_schedule, "field 'btnGoToSchedule'", Button.class);
    target.tvPrizeDesc = Utils.findRequiredViewAsType(source, R.id.tv_prize_desc, "field 'tvPrizeDesc'", TextView.class);
    target.ivTipBookingBtn = Utils.findRequiredViewAsType(source, R.id.iv_tip_booking_btn, "field 'ivTipBookingBtn'", ImageView.class);
    // Field names need not match ids. prizeLayout comes from layout_prize, progressBar from
    // progress and web from webView.
    target.prizeLayout = Utils.findRequiredViewAsType(source, R.id.layout_prize, "field 'prizeLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.webView, "field 'web'", WebView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the activity to a local lets the instance reference be dropped before the fields are
    // cleared. A repeated call sees null and throws IllegalStateException.
    BookingRoomSuccessAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eighteen view fields set by the constructor. A lookup added there needs its
    // matching null here too.
    target.toolBar = null;
    target.llImage = null;
    target.tvBookingSuccessDesc = null;
    target.ivPrize = null;
    target.tvPrizeName = null;
    target.llPrize = null;
    target.llBookSuccess = null;
    target.tvLookRoomTime = null;
    target.tvRoomInfoDesc = null;
    target.llBookInfo = null;
    target.btnFindRoomContinue = null;
    target.btnGoToSchedule = null;
    target.tvPrizeDesc = null;
    target.ivTipBookingBtn = null;
    target.prizeLayout = null;
    target.progressBar = null;
    target.web = null;
    target.ivClose = null;
  }
}
