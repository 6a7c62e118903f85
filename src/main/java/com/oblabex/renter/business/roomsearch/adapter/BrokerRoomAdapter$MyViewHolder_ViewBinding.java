/*
 * Binds a BrokerRoomAdapter row holder to its nine views. The constructor looks each one up in the
 * row view by id, checks its type and stores it in the matching holder field, and unbind() sets
 * every field back to null. ButterKnife.bind in the holder's constructor finds this class by name,
 * so the class name and the field names must stay in step with the holder.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.FullTextView;

public class BrokerRoomAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private BrokerRoomAdapter.MyViewHolder target;

    public BrokerRoomAdapter$MyViewHolder_ViewBinding(BrokerRoomAdapter.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws at once, naming the field, if the id is missing from the row layout.
        // A layout change therefore shows up here rather than as a later null.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.layoutAttr = Utils.findRequiredViewAsType(source, R.id.layout_attr, "field 'layoutAttr'", LinearLayout.class);
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
        target.llMonthpayEvent = Utils.findRequiredViewAsType(source, R.id.ll_monthpay_event, "field 'llMonthpayEvent'", LinearLayout.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", FullTextView.class);
        target.txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
        target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
        target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txt_info, "field 'txtInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        BrokerRoomAdapter.MyViewHolder target = this.target;
        // Because target is cleared first, a second unbind() fails on this check.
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
