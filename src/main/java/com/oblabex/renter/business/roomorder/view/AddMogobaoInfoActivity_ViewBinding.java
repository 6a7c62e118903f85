/*
 * Binds AddMogobaoInfoActivity's toolBar field from the root view by resource id. The lookup
 * throws if tool_bar is missing or is not a Toolbar.
 */
package com.oblabex.renter.business.roomorder.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class AddMogobaoInfoActivity_ViewBinding implements Unbinder {
  private AddMogobaoInfoActivity target;

  public AddMogobaoInfoActivity_ViewBinding(AddMogobaoInfoActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddMogobaoInfoActivity target = this.target;
    // Only one unbind is allowed per binding, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
