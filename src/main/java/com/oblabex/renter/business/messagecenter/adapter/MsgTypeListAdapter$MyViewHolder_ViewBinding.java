/*
 * Fills the seven view fields of a message-row holder from the given root view, one call per
 * field, and unbind later sets those same fields back to null. Each call gets the root view, a
 * resource id, a description of the field and the widget class the field holds. The constructor
 * must run before the holder's fields are read, and unbind can succeed only once.
 */
package com.oblabex.renter.business.messagecenter.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MsgTypeListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; set to null by the first unbind, which is how a repeated
   * unbind is detected.
   */
  private MsgTypeListAdapter.MyViewHolder target;

  public MsgTypeListAdapter$MyViewHolder_ViewBinding(MsgTypeListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.msg_rentservice_title = Utils.a(source, R.id.msg_rentservice_title, "field 'msg_rentservice_title'", TextView.class);
    target.msg_rentservice_content = Utils.a(source, R.id.msg_rentservice_content, "field 'msg_rentservice_content'", TextView.class);
    target.btn_detail = Utils.a(source, R.id.btn_detail, "field 'btn_detail'", Button.class);
    target.msg_rentservice_img = Utils.a(source, R.id.msg_rentservice_img, "field 'msg_rentservice_img'", ImageView.class);
    // The field named layout is filled from the item_recycler_ll id, so its name does not match
    // its id.
    target.layout = Utils.a(source, R.id.item_recycler_ll, "field 'layout'", LinearLayout.class);
    target.ll_detail = Utils.a(source, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    target.msgctr_time = Utils.a(source, R.id.msgctr_time, "field 'msgctr_time'", TextView.class);
  }

  @Override
  public void unbind() {
    MsgTypeListAdapter.MyViewHolder target = this.target;
    // Checking before clearing makes a second unbind throw IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
