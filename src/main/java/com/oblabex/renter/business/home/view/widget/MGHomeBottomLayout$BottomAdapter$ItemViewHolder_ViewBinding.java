/*
 * Connects MGHomeBottomLayout's ItemViewHolder to its icon, name and content views by id, and
 * unbind nulls them again. A missing or wrongly typed view makes the constructor throw with the
 * field name in the message. Calling unbind a second time throws IllegalStateException because
 * target is already null.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MGHomeBottomLayout$BottomAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null after unbind.
   */
  private MGHomeBottomLayout.BottomAdapter.ItemViewHolder target;

  @UiThread
  public MGHomeBottomLayout$BottomAdapter$ItemViewHolder_ViewBinding(
      MGHomeBottomLayout.BottomAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.fun_iv, "field 'iv'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.fun_name, "field 'nameView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.fun_content, "field 'contentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGHomeBottomLayout.BottomAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.nameView = null;
    target.contentView = null;
  }
}
