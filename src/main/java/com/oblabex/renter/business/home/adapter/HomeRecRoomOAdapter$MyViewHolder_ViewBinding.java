/*
 * Links the nine view fields of the broker-room row holder to their ids inside a row's root view,
 * and nulls them in unbind. Each lookup goes through the ButterKnife helper, which throws if a
 * required view is missing or of the wrong type, and names the field in the message. unbind may
 * run only once; after that the target is null and a second call throws.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.FullTextView;

public class HomeRecRoomOAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeRecRoomOAdapter.MyViewHolder target;

  public HomeRecRoomOAdapter$MyViewHolder_ViewBinding(HomeRecRoomOAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.layoutAttr = Utils.findRequiredViewAsType(source, R.id.layout_attr, "field 'layoutAttr'", LinearLayout.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
    // layoutDesc is bound to layout_desc, the same id used for the description block in the other
    // row holders of this package.
    target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
    target.llMonthpayEvent = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'llMonthpayEvent'", LinearLayout.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", FullTextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
    // txtSubTitle is the view that shows a room's plain title, while txtTitle shows the custom
    // title.
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeRecRoomOAdapter.MyViewHolder target = this.target;
    // A null target marks a binder that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.layoutAttr = null;
    target.txtType = null;
    target.layoutDesc = null;
    target.llMonthpayEvent = null;
    target.txtTitle = null;
    target.txtPrice = null;
    target.txtSubTitle = null;
    target.txtInfo = null;
  }
}
