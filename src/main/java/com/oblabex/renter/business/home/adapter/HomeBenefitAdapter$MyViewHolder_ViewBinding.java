/*
 * Finds the benefit card's image, title and description views by id and stores them in the
 * holder's img, title and subtitle fields. unbind clears all three fields and the stored holder.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeBenefitAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HomeBenefitAdapter.MyViewHolder target;

    public HomeBenefitAdapter$MyViewHolder_ViewBinding(HomeBenefitAdapter.MyViewHolder target,
                                                       View source) {
        this.target = target;
        // Each lookup throws, naming the field, if source lacks the id or holds a view of another
        // type.
        target.img = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'img'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'title'", TextView.class);
        target.subtitle = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'subtitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeBenefitAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already nulled by the first and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.img = null;
            target.title = null;
            target.subtitle = null;
        }
    }
}
