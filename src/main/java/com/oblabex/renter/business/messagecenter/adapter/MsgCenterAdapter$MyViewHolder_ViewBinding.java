/*
 * Binds a message-center row to a MsgCenterAdapter.MyViewHolder. The constructor finds the three
 * text views, the icon and the badge by id under the row view, checks each one's type and assigns
 * it, and throws if any is missing. unbind nulls those five fields and then refuses a second call.
 */
package com.oblabex.renter.business.messagecenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.view.BadgeView;

public class MsgCenterAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private MsgCenterAdapter.MyViewHolder target;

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
  public void unbind() {
    MsgCenterAdapter.MyViewHolder target = this.target;
    // A null target means unbind has already run, so it throws rather than clear nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgctr_title = null;
    target.msgctr_describe = null;
    target.msgctr_time = null;
    target.msgctr_icon = null;
    target.badge_view = null;
  }
}
