package com.oblabex.renter.business.accountsafe.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

/**
 * Assigns ResetPayPassWordActivity's five view fields from the root view and nulls them in unbind.
 * A missing or wrongly typed view makes the constructor fail at once.
 */
public class ResetPayPassWordActivity_ViewBinding implements Unbinder {
  private ResetPayPassWordActivity target;

  public ResetPayPassWordActivity_ViewBinding(ResetPayPassWordActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.codePasswordLayout = Utils.findRequiredViewAsType(source, R.id.code_password_layout, "field 'codePasswordLayout'", LinearLayout.class);
    // codeCardLine is bound as a plain View, so no type is checked for it.
    target.codeCardLine = Utils.findRequiredView(source, R.id.code_card_line, "field 'codeCardLine'");
    target.codeCardLayout = Utils.findRequiredViewAsType(source, R.id.code_card_layout, "field 'codeCardLayout'", LinearLayout.class);
    target.codePersonLayout = Utils.findRequiredViewAsType(source, R.id.code_person_layout, "field 'codePersonLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResetPayPassWordActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.codePasswordLayout = null;
    target.codeCardLine = null;
    target.codeCardLayout = null;
    target.codePersonLayout = null;
  }
}
