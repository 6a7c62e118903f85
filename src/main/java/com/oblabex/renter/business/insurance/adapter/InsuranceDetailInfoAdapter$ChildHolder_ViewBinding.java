/*
 * Fills the four view fields of an insurance detail child row from its item view. unbind nulls
 * those fields again and may be called only once.
 */
package com.oblabex.renter.business.insurance.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class InsuranceDetailInfoAdapter$ChildHolder_ViewBinding implements Unbinder {
    private InsuranceDetailInfoAdapter.ChildHolder target;

    public InsuranceDetailInfoAdapter$ChildHolder_ViewBinding(InsuranceDetailInfoAdapter.ChildHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id. The two plain views are taken as View
        // without a cast.
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvItemValue = Utils.findRequiredViewAsType(source, R.id.tv_item_value, "field 'tvItemValue'", TextView.class);
        target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
        target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    }

    @Override
    public void unbind() {
        InsuranceDetailInfoAdapter.ChildHolder target = this.target;
        // Throws on a repeated unbind, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvItemName = null;
        target.tvItemValue = null;
        target.viewPlaceHolder = null;
        target.viewBottomLine = null;
    }
}
