/*
 * Connects MGHomeMenuLayout's MenuViewHolder to its icon, name, separator and 'new' badge views by
 * id. unbind nulls those fields and drops the holder. A missing view, or an icon, name or badge of
 * the wrong class, makes the constructor throw with the field name in the message.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MGHomeMenuLayout$MenuViewHolder_ViewBinding implements Unbinder {
  private MGHomeMenuLayout.MenuViewHolder target;

  @UiThread
  public MGHomeMenuLayout$MenuViewHolder_ViewBinding(MGHomeMenuLayout.MenuViewHolder target,
      View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.icon_view, "field 'mIconView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", AppCompatTextView.class);
    // The separator is bound as a plain View, so no type check is made for it.
    target.driver = Utils.findRequiredView(source, R.id.driver, "field 'driver'");
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.ivNew, "field 'ivNew'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGHomeMenuLayout.MenuViewHolder target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mNameView = null;
    target.driver = null;
    target.ivNew = null;
  }
}
