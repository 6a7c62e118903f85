/*
 * Fills seven view fields of ScheduleEvaluationActivity from the source view and wires the cancel
 * and confirm buttons to its clickCancel and clickConfirm methods. The two button views are also
 * kept here, so that unbind can detach their listeners after clearing the fields. A second unbind
 * throws.
 */
package com.oblabex.renter.business.home.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ScheduleEvaluationActivity_ViewBinding implements Unbinder {
  private ScheduleEvaluationActivity target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public ScheduleEvaluationActivity_ViewBinding(final ScheduleEvaluationActivity target, View source) {
    this.target = target;

    target.tvScheduleEvaluationTitle = Utils.findRequiredViewAsType(source, R.id.tv_schedule_evaluation_title, "field 'tvScheduleEvaluationTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the message names both, and a
    // missing button fails at once.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    // Kept only so that unbind can remove the listener after the activity's field has been
    // cleared.
    cancelView = view;
    // The debouncing listener filters out rapid repeat taps, so a quick double tap on confirm does
    // not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickConfirm();
      }
    });
    target.layoutBtn = Utils.findRequiredViewAsType(source, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
    target.llInputContent = Utils.findRequiredViewAsType(source, R.id.ll_input_content, "field 'llInputContent'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleEvaluationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvScheduleEvaluationTitle = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.layoutBtn = null;
    target.llInputContent = null;
    target.llContent = null;
    target.llLoading = null;

    // Detaching the listeners stops the released views from calling back into the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // A null target marks the bindings as released, so a later unbind fails the check at the top.
    this.target = null;
  }
}
