/*
 * Wires MyWishSelectViewHolder's image, price and description texts and checkbox to views found in
 * its item view, and clears them in unbind.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MyWishSelectAdapter$MyWishSelectViewHolder_ViewBinding implements Unbinder {
    private MyWishSelectAdapter.MyWishSelectViewHolder target;

    public MyWishSelectAdapter$MyWishSelectViewHolder_ViewBinding(MyWishSelectAdapter.MyWishSelectViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view is of another type, using the quoted
        // field name in the message.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.select_ckb, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        MyWishSelectAdapter.MyWishSelectViewHolder target = this.target;
        // unbind may run once per binding; a repeat finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tvPrice = null;
        target.tvDesc = null;
        target.checkBox = null;
    }
}
