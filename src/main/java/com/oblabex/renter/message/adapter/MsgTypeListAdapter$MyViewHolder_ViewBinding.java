/*
 * Binds the seven views of a message item into the fields of MsgTypeListAdapter.MyViewHolder. Each
 * view is looked up by id in the item view with a required, typed lookup, which fails if the view
 * is missing or has the wrong class. unbind nulls every field and rejects a second call.
 */
package com.oblabex.renter.message.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.message.R;

public class MsgTypeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks bindings that are already cleared.
   */
  private MsgTypeListAdapter.MyViewHolder target;

  @UiThread
  public MsgTypeListAdapter$MyViewHolder_ViewBinding(MsgTypeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.msg_rentservice_title = Utils.findRequiredViewAsType(source, R.id.msg_rentservice_title, "field 'msg_rentservice_title'", TextView.class);
    target.msg_rentservice_content = Utils.findRequiredViewAsType(source, R.id.msg_rentservice_content, "field 'msg_rentservice_content'", TextView.class);
    target.btn_detail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btn_detail'", Button.class);
    target.msg_rentservice_img = Utils.findRequiredViewAsType(source, R.id.msg_rentservice_img, "field 'msg_rentservice_img'", ImageView.class);
    // The field named layout is bound to the view with id item_recycler_ll, so the field name and
    // the id differ.
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_recycler_ll, "field 'layout'", LinearLayout.class);
    target.ll_detail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.msgctr_time = Utils.findRequiredViewAsType(source, R.id.msgctr_time, "field 'msgctr_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgTypeListAdapter.MyViewHolder target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.msg_rentservice_title = null;
    target.msg_rentservice_content = null;
    target.btn_detail = null;
    target.msg_rentservice_img = null;
    target.layout = null;
    target.ll_detail = null;
    target.msgctr_time = null;
  }
}
