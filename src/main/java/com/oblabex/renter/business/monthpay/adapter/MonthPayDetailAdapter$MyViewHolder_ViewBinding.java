/*
 * Looks up the five text views of a month-pay detail row by resource id and assigns them to the
 * holder's fields, then clears those fields on unbind. The constructor must receive the row's root
 * view before the holder is used, and unbind may be called only once, after which the holder no
 * longer references the views.
 */
package com.oblabex.renter.business.monthpay.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MonthPayDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private MonthPayDetailAdapter.MyViewHolder target;

    public MonthPayDetailAdapter$MyViewHolder_ViewBinding(MonthPayDetailAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name in its message when the id is
        // absent from the source view or is not a TextView, so a layout mismatch shows up as soon
        // as the row is bound.
        target.tv_item_month_pay_detail_title = Utils.findRequiredViewAsType(source, R.id.tv_item_month_pay_detail_title, "field 'tv_item_month_pay_detail_title'", TextView.class);
        target.tv_item_month_pay_detail_amount = Utils.findRequiredViewAsType(source, R.id.tv_item_month_pay_detail_amount, "field 'tv_item_month_pay_detail_amount'", TextView.class);
        target.tv_item_month_pay_detail_payed = Utils.findRequiredViewAsType(source, R.id.tv_item_month_pay_detail_payed, "field 'tv_item_month_pay_detail_payed'", TextView.class);
        target.tv_item_month_pay_detail_date = Utils.findRequiredViewAsType(source, R.id.tv_item_month_pay_detail_date, "field 'tv_item_month_pay_detail_date'", TextView.class);
        target.tv_item_month_pay_detail_poundage = Utils.findRequiredViewAsType(source, R.id.tv_item_month_pay_detail_poundage, "field 'tv_item_month_pay_detail_poundage'", TextView.class);
    }

    @Override
    public void unbind() {
        MonthPayDetailAdapter.MyViewHolder target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind fails at the check
        // above.
        this.target = null;

        target.tv_item_month_pay_detail_title = null;
        target.tv_item_month_pay_detail_amount = null;
        target.tv_item_month_pay_detail_payed = null;
        target.tv_item_month_pay_detail_date = null;
        target.tv_item_month_pay_detail_poundage = null;
    }
}
