/*
 * Finds the six views of one schedule row, the three divider segments, the icon and the two text
 * lines, and stores them in the holder's fields. bind looks each id up with findRequiredView and
 * casts the typed ones. unbind sets every field back to null.
 */
package com.oblabex.renter.adapter.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class TradeRecordDetailScheduleInfoAdapter$ItemViewHolder$$ViewBinder<T extends TradeRecordDetailScheduleInfoAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The divider segments stay plain Views because the adapter only toggles their visibility.
    view = finder.findRequiredView(source, R.id.view_divider_left, "field 'viewDividerLeft'");
    target.viewDividerLeft = view;
    view = finder.findRequiredView(source, R.id.img_schedule, "field 'imgSchedule'");
    // castView converts the found view to the field's declared type and fails with the quoted text
    // if that cast is impossible.
    target.imgSchedule = finder.castView(view, R.id.img_schedule, "field 'imgSchedule'");
    view = finder.findRequiredView(source, R.id.view_divider_right, "field 'viewDividerRight'");
    target.viewDividerRight = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.view_divider_out_right, "field 'viewDividerOutRight'");
    // The outer right divider is read last, but bind order does not matter because every lookup is
    // independent.
    target.viewDividerOutRight = view;
  }

  /**
   * Only the fields are cleared. The views themselves and any listeners on them are left as they
   * are.
   */
  @Override public void unbind(T target) {
    target.viewDividerLeft = null;
    target.imgSchedule = null;
    target.viewDividerRight = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.viewDividerOutRight = null;
  }
}
