/*
 * Binds the five row views of a message-group item into the fields of
 * MsgCenterAdapter.MyViewHolder. The constructor looks each view up by id in the item view with a
 * required, typed lookup, which fails if a view is missing or has the wrong class. unbind clears
 * the fields so the views can be released.
 */
package com.oblabex.renter.message.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.hybrid.mgwebkit.BadgeView;
import com.oblabex.renter.message.R;

public class MsgCenterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings that are already cleared.
   */
  private MsgCenterAdapter.MyViewHolder target;

  @UiThread
  public MsgCenterAdapter$MyViewHolder_ViewBinding(MsgCenterAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.msgctr_title = Utils.findRequiredViewAsType(source, R.id.msgctr_title, "field 'msgctr_title'", TextView.class);
    target.msgctr_describe = Utils.findRequiredViewAsType(source, R.id.msgctr_describe, "field 'msgctr_describe'", TextView.class);
    target.msgctr_time = Utils.findRequiredViewAsType(source, R.id.msgctr_time, "field 'msgctr_time'", TextView.class);
    target.msgctr_icon = Utils.findRequiredViewAsType(source, R.id.msgctr_icon, "field 'msgctr_icon'", ImageView.class);
    target.badge_view = Utils.findRequiredViewAsType(source, R.id.badge_view, "field 'badge_view'", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.msgctr_title = null;
    target.msgctr_describe = null;
    target.msgctr_time = null;
    target.msgctr_icon = null;
    target.badge_view = null;
  }
}
