/*
 * Looks up five views of ScheduleCheckInActivity inside the given source view and stores them in
 * its fields, then reads two colors from the source view's context. Calling unbind clears the view
 * fields and drops the target, so a second unbind throws.
 */
package com.oblabex.renter.business.home.view.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oblabex.renter.R;

public class ScheduleCheckInActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ScheduleCheckInActivity target;

  @UiThread
  public ScheduleCheckInActivity_ViewBinding(ScheduleCheckInActivity target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is absent from the source view or the view is not
    // of the given class, and the quoted field name shows up in that failure message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", CoordinatorLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
    target.tvCheckInTip = Utils.findRequiredViewAsType(source, R.id.tv_check_in_tip, "field 'tvCheckInTip'", TextView.class);

    // The colors are resolved through the source view's context, so that context's theme and
    // configuration decide the values.
    Context context = source.getContext();
    target.strokeColor = ContextCompat.getColor(context, R.color.blue_light);
    target.circleColor = ContextCompat.getColor(context, R.color.blue_light_alpha);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleCheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The two color fields are ints, so they are left as they are; only the view references are
    // released.
    target.toolBar = null;
    target.parentLayout = null;
    target.fab = null;
    target.viewPlaceHolder = null;
    target.tvCheckInTip = null;

    this.target = null;
  }
}
