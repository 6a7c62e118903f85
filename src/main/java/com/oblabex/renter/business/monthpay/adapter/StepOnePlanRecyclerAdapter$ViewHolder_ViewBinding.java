/*
 * Connects the four text views of a plan-entry row (title, money, subtitle, info) to its holder in
 * the constructor and nulls them on unbind. The source view must contain all four ids, and unbind
 * can run only once.
 */
package com.oblabex.renter.business.monthpay.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class StepOnePlanRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private StepOnePlanRecyclerAdapter.ViewHolder target;

    public StepOnePlanRecyclerAdapter$ViewHolder_ViewBinding(StepOnePlanRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // A failed lookup throws, and its message names the quoted field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        StepOnePlanRecyclerAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw at the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvMoney = null;
        target.tvSubtitle = null;
        target.tvInfo = null;
    }
}
