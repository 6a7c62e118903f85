/*
 * Binds the four OrderSignSuccessActivity views by ID, wires the bind-email button to bindEmail,
 * and releases them in unbind. The button is both a field and a click source, so it is cast for
 * the field and also kept in viewBtnBindEmail. That lets unbind remove its listener after the
 * fields are nulled. A second unbind throws IllegalStateException.
 */
package com.oblabex.renter.business.roomorder.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class OrderSignSuccessActivity_ViewBinding implements Unbinder {
  private OrderSignSuccessActivity target;

  private View viewBtnBindEmail;

  public OrderSignSuccessActivity_ViewBinding(final OrderSignSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.llNotBindEmail = Utils.findRequiredViewAsType(source, R.id.ll_not_bind_email, "field 'llNotBindEmail'", LinearLayout.class);
    target.llAlreadyBindEmail = Utils.findRequiredViewAsType(source, R.id.ll_already_bind_email, "field 'llAlreadyBindEmail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_email, "field 'btnBindEmail' and method 'bindEmail'");
    target.btnBindEmail = Utils.castView(view, R.id.btn_bind_email, "field 'btnBindEmail'", Button.class);
    viewBtnBindEmail = view;
    // The debounced listener ignores repeat taps until its reset runs, so one quick double tap
    // opens the email flow only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindEmail();
      }
    });
    target.btnDelayBindEmail = Utils.findRequiredViewAsType(source, R.id.btn_delay_bind_email, "field 'btnDelayBindEmail'", Button.class);
  }

  @Override
  public void unbind() {
    OrderSignSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNotBindEmail = null;
    target.llAlreadyBindEmail = null;
    target.btnBindEmail = null;
    target.btnDelayBindEmail = null;

    // Removing the listener drops the button's hold on the listener, which captures the activity.
    viewBtnBindEmail.setOnClickListener(null);
    viewBtnBindEmail = null;
  }
}
