/*
 * Fills the background, title, dotted line, subtitle and icon fields of an insurance list row from
 * its item view. unbind nulls them once and throws if it is called again.
 */
package com.oblabex.renter.business.insurance.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class InsuranceListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private InsuranceListAdapter.ItemViewHolder target;

    public InsuranceListAdapter$ItemViewHolder_ViewBinding(InsuranceListAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The dotted line is bound as a plain View with no cast. It is looked up even though it is
        // not changed during binding.
        target.viewDottedLine = Utils.findRequiredView(source, R.id.view_dotted_line, "field 'viewDottedLine'");
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.imageStatus = Utils.findRequiredViewAsType(source, R.id.image_status, "field 'imageStatus'", ImageView.class);
    }

    @Override
    public void unbind() {
        InsuranceListAdapter.ItemViewHolder target = this.target;
        // The null target left by the first unbind makes a repeated call fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBg = null;
        target.tvTitle = null;
        target.viewDottedLine = null;
        target.tvSubTitle = null;
        target.imageStatus = null;
    }
}
