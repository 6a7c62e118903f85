/*
 * Assigns AddDescActivity's text input, three description-type radio buttons and toolbar from a
 * view tree, and nulls them again on unbind.
 */
package com.oblabex.renter.component.activity.home;

import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.oblabex.renter.R;

/**
 * The view binding of AddDescActivity's @BindView fields (what ButterKnife's processor makes).
 */
public class AddDescActivity_ViewBinding implements Unbinder {
  private AddDescActivity target;

  public AddDescActivity_ViewBinding(AddDescActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public AddDescActivity_ViewBinding(AddDescActivity target, View source) {
    this.target = target;
    // Every lookup is required: a missing id or the wrong view class throws, and the error gives
    // the quoted field name.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", TextInputEditText.class);
    target.cbDescType1 = Utils.findRequiredViewAsType(source, R.id.cb_desc_type_1, "field 'cbDescType1'", RadioButton.class);
    target.cbDescType2 = Utils.findRequiredViewAsType(source, R.id.cb_desc_type_2, "field 'cbDescType2'", RadioButton.class);
    target.cbDescType3 = Utils.findRequiredViewAsType(source, R.id.cb_desc_type_3, "field 'cbDescType3'", RadioButton.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddDescActivity target = this.target;
    // Unbinding twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing the fields leaves the activity holding no views once unbind has run.
    target.etInput = null;
    target.cbDescType1 = null;
    target.cbDescType2 = null;
    target.cbDescType3 = null;
    target.toolbar = null;
  }
}
