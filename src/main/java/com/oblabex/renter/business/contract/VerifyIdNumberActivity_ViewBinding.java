/*
 * Binds the input layout field and routes clicks on the confirm button to confirm(), and unbind
 * undoes both.
 */
package com.oblabex.renter.business.contract;

import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class VerifyIdNumberActivity_ViewBinding implements Unbinder {
  private VerifyIdNumberActivity target;

  private View confirmButton;

  public VerifyIdNumberActivity_ViewBinding(final VerifyIdNumberActivity target, View source) {
    this.target = target;

    target.layoutIdNumInput = Utils.findRequiredViewAsType(source, R.id.layout_id_num_input, "field 'layoutIdNumInput'", TextInputLayout.class);
    confirmButton = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    // The debouncing listener drops repeated clicks that come in quick succession, so a double tap
    // does not run confirm() twice.
    confirmButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind() {
    VerifyIdNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutIdNumInput = null;

    // The listener is detached before the reference is dropped, so the button no longer calls into
    // the activity.
    confirmButton.setOnClickListener(null);
    confirmButton = null;
  }
}
