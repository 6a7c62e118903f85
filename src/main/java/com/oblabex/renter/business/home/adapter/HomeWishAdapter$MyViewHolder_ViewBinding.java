/*
 * Connects a HomeWishAdapter.MyViewHolder to the image and two text views of its item layout
 * through ButterKnife's Unbinder, and releases them again.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeWishAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HomeWishAdapter.MyViewHolder target;

    public HomeWishAdapter$MyViewHolder_ViewBinding(HomeWishAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, naming
        // the field from the quoted description.
        target.img = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeWishAdapter.MyViewHolder target = this.target;
        // A second unbind call fails here, since the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.title = null;
        target.subtitle = null;
    }
}
