/*
 * Binds the ID-number input layout into the verify activity and routes clicks on the confirm
 * button to its confirm method. unbind clears only the input layout field.
 */
package com.oblabex.renter.component.activity.contract;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

// Generated code from Butter Knife. Do not modify!
public class VerifyIdNumberActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.contract.VerifyIdNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_id_num_input, "field 'layoutIdNumInput'");
    target.layoutIdNumInput = finder.castView(view, R.id.layout_id_num_input, "field 'layoutIdNumInput'");
    // The confirm button must exist in the layout. Its listener ignores repeat clicks that arrive
    // in quick succession, so confirm runs once per burst of taps.
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.confirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.layoutIdNumInput = null;
  }
}
