/*
 * Assigns SetIDNumberActivity's six view fields by id from the given root view and sets them back
 * to null in unbind. A missing view, or one of another type, makes the constructor fail at once.
 * The activity later replaces cardEt with the EditText held by cardTiLayout.
 */
package com.oblabex.renter.business.accountsafe.view;

import com.google.android.material.textfield.TextInputLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class SetIDNumberActivity_ViewBinding implements Unbinder {
  private SetIDNumberActivity target;

  public SetIDNumberActivity_ViewBinding(SetIDNumberActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.topHintTv = Utils.findRequiredViewAsType(source, R.id.top_hint_tv, "field 'topHintTv'", TextView.class);
    target.cardTypeRv = Utils.findRequiredViewAsType(source, R.id.card_type_rv, "field 'cardTypeRv'", RecyclerView.class);
    target.cardEt = Utils.findRequiredViewAsType(source, R.id.card_et, "field 'cardEt'", EditText.class);
    target.cardTiLayout = Utils.findRequiredViewAsType(source, R.id.card_ti_layout, "field 'cardTiLayout'", TextInputLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'nextBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SetIDNumberActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.topHintTv = null;
    target.cardTypeRv = null;
    target.cardEt = null;
    target.cardTiLayout = null;
    target.nextBtn = null;
  }
}
