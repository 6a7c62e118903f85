/*
 * Copies the six views that PaidBillListFragment marks with @Bind into its fields in bind, and
 * sets the same six fields back to null in unbind. Each view is looked up in source by its
 * resource id and cast to the field's declared type.
 */
package com.oblabex.renter.component.fragment.bill;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PaidBillListFragment$$ViewBinder<T extends PaidBillListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description in its message if the id is absent,
    // and castView does the same if the view has another type, so a layout lacking any of these
    // ids cannot bind.
    view = (View) finder.findRequiredView(source, R.id.rv_paid_bill, "field 'rvPaidBill'");
    target.rvPaidBill = (RecyclerView) finder.castView(view, R.id.rv_paid_bill, "field 'rvPaidBill'");
    view = (View) finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = (ContentLoadingProgressBar) finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = (View) finder.findRequiredView(source, R.id.image_loading_fail_paid, "field 'imageLoadingFailPaid'");
    target.imageLoadingFailPaid = (ImageView) finder.castView(view, R.id.image_loading_fail_paid, "field 'imageLoadingFailPaid'");
    view = (View) finder.findRequiredView(source, R.id.tv_loading_tips_paid, "field 'tvLoadingTipsPaid'");
    target.tvLoadingTipsPaid = (TextView) finder.castView(view, R.id.tv_loading_tips_paid, "field 'tvLoadingTipsPaid'");
    view = (View) finder.findRequiredView(source, R.id.ll_loading_paid, "field 'llLoadingPaid'");
    target.llLoadingPaid = (LinearLayout) finder.castView(view, R.id.ll_loading_paid, "field 'llLoadingPaid'");
    view = (View) finder.findRequiredView(source, R.id.rr_paid_bill, "field 'rrPaidBill'");
    target.rrPaidBill = (RelativeLayout) finder.castView(view, R.id.rr_paid_bill, "field 'rrPaidBill'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the fragment outlive its view hierarchy without holding it;
    // after this call every view field of the fragment is null.
    target.rvPaidBill = null;
    target.pbLoading = null;
    target.imageLoadingFailPaid = null;
    target.tvLoadingTipsPaid = null;
    target.llLoadingPaid = null;
    target.rrPaidBill = null;
  }
}
