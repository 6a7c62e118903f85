/*
 * Binds the six view fields of PaidBillListFragment to the views with matching ids in the given
 * root view, and sets them back to null on unbind.
 */
package com.oblabex.renter.business.billpay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PaidBillListFragment_ViewBinding implements Unbinder {
    private PaidBillListFragment target;

    @UiThread
    public PaidBillListFragment_ViewBinding(PaidBillListFragment target, View source) {
        this.target = target;

        // Each lookup requires a view of that type; the quoted field name goes into the error
        // raised when the view is missing or has another type.
        target.rvPaidBill = Utils.findRequiredViewAsType(source, R.id.rv_paid_bill, "field 'rvPaidBill'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFailPaid = Utils.findRequiredViewAsType(source, R.id.image_loading_fail_paid, "field 'imageLoadingFailPaid'", ImageView.class);
        target.tvLoadingTipsPaid = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips_paid, "field 'tvLoadingTipsPaid'", TextView.class);
        target.llLoadingPaid = Utils.findRequiredViewAsType(source, R.id.ll_loading_paid, "field 'llLoadingPaid'", LinearLayout.class);
        target.rrPaidBill = Utils.findRequiredViewAsType(source, R.id.rr_paid_bill, "field 'rrPaidBill'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaidBillListFragment target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment keeps no references to the old views after unbind.
        target.rvPaidBill = null;
        target.pbLoading = null;
        target.imageLoadingFailPaid = null;
        target.tvLoadingTipsPaid = null;
        target.llLoadingPaid = null;
        target.rrPaidBill = null;
    }
}
