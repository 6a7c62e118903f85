/*
 * Fills the name, arrow and bottom-line fields of an insurance detail group row from its view.
 * unbind clears them and throws if it is called a second time.
 */
package com.oblabex.renter.business.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class InsuranceDetailInfoAdapter$GroupHolder_ViewBinding implements Unbinder {
    private InsuranceDetailInfoAdapter.GroupHolder target;

    public InsuranceDetailInfoAdapter$GroupHolder_ViewBinding(InsuranceDetailInfoAdapter.GroupHolder target, View source) {
        this.target = target;

        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        // The bottom line is kept as a plain View, because the adapter only changes its
        // visibility.
        target.viewBottomLine = Utils.findRequiredView(source, R.id.view_bottom_line, "field 'viewBottomLine'");
    }

    @Override
    public void unbind() {
        InsuranceDetailInfoAdapter.GroupHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvGroupName = null;
        target.ivArrow = null;
        target.viewBottomLine = null;
    }
}
