/*
 * Binds ScheduleEvaluationAdapter.ItemViewHolder's cbName to its AppCompatCheckBox and releases it
 * on unbind. The lookup throws if the view is missing or of another type, and a second unbind
 * throws because target is already null.
 */
package com.oblabex.renter.business.home.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ScheduleEvaluationAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ScheduleEvaluationAdapter.ItemViewHolder target;

  public ScheduleEvaluationAdapter$ItemViewHolder_ViewBinding(ScheduleEvaluationAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.cbName = Utils.findRequiredViewAsType(source, R.id.cb_name, "field 'cbName'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    ScheduleEvaluationAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbName = null;
  }
}
