/*
 * Connects ZmxyStepTwoFragment to its layout. The constructor looks up the authorize button, both
 * text inputs and the help view in the given root view, and assigns the fragment's fields. It also
 * attaches debounced click listeners that call clickAuthorize and clickHelp, and resolves the
 * green color. unbind undoes this by clearing the fields and listeners, and it may run only once.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ZmxyStepTwoFragment_ViewBinding implements Unbinder {
  private ZmxyStepTwoFragment target;

  /**
   * Kept so unbind can remove the click listeners from the same views.
   */
  private View authorizeView;
  private View helpView;

  public ZmxyStepTwoFragment_ViewBinding(final ZmxyStepTwoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist; the description string names the field and method in
    // the resulting error.
    view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
    target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", AppCompatButton.class);
    authorizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAuthorize();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);

    view = Utils.findRequiredView(source, R.id.zm_benefit, "method 'clickHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHelp();
      }
    });
    Context context = source.getContext();
    // The color is read once from the root view's context at bind time.
    target.color = ContextCompat.getColor(context, R.color.green_zmxy);
  }

  @Override
  public void unbind() {
    ZmxyStepTwoFragment target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The color field is left as is; only the view references and listeners are cleared.
    target.btnAuthorize = null;
    target.etName = null;
    target.etIdcard = null;

    authorizeView.setOnClickListener(null);
    authorizeView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
