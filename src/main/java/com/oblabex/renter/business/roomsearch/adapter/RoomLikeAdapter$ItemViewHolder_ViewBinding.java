/*
 * Sets the like item holder's icon, title, price, detailinfo and tv_rent_type fields in the
 * constructor, each from a call given the source view, a layout id and the field's name, and sets
 * all five back to null in unbind.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomLikeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RoomLikeAdapter.ItemViewHolder target;

    public RoomLikeAdapter$ItemViewHolder_ViewBinding(RoomLikeAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.icon = Utils.a(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.a(source, R.id.title, "field 'title'", TextView.class);
        target.price = Utils.a(source, R.id.price, "field 'price'", TextView.class);
        target.detailinfo = Utils.a(source, R.id.detailinfo, "field 'detailinfo'", TextView.class);
        target.tv_rent_type = Utils.a(source, R.id.tv_rent_type, "field 'tv_rent_type'", TextView.class);
    }

    @Override
    public void unbind() {
        RoomLikeAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes any later unbind call throw at the check above, so the
        // fields are cleared at most once per binding.
        this.target = null;

        target.icon = null;
        target.title = null;
        target.price = null;
        target.detailinfo = null;
        target.tv_rent_type = null;
    }
}
