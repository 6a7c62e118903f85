/*
 * Connects the views in the unpaid-bill fragment's layout to its fields, and disconnects them
 * again. bind looks up each of ten ids in the source through the finder, casts the view to the
 * field's declared type and assigns it. unbind nulls the same ten fields. The string passed with
 * each lookup names the field, so a failed lookup or cast can report which field it was. bind must
 * run after the layout exists and before any field is used, and after unbind every one of these
 * fields is null.
 */
package com.oblabex.renter.component.fragment.bill;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class UnPayBillListFragment$$ViewBinder<T extends UnPayBillListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so a layout missing
    // any of these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.rv_bill, "field 'rvBill'");
    target.rvBill = finder.castView(view, R.id.rv_bill, "field 'rvBill'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
    target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
    view = finder.findRequiredView(source, R.id.image_loading_fail, "field 'imageLoadingFail'");
    target.imageLoadingFail = finder.castView(view, R.id.image_loading_fail, "field 'imageLoadingFail'");
    view = finder.findRequiredView(source, R.id.tv_loading_tips, "field 'tvLoadingTips'");
    target.tvLoadingTips = finder.castView(view, R.id.tv_loading_tips, "field 'tvLoadingTips'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
    target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
    view = finder.findRequiredView(source, R.id.rr_bill, "field 'rrBill'");
    target.rrBill = finder.castView(view, R.id.rr_bill, "field 'rrBill'");
    view = finder.findRequiredView(source, R.id.tv_more_bill, "field 'tvMoreBill'");
    target.tvMoreBill = finder.castView(view, R.id.tv_more_bill, "field 'tvMoreBill'");
    view = finder.findRequiredView(source, R.id.pb_loading_more_bill, "field 'pbLoadingMoreBill'");
    target.pbLoadingMoreBill = finder.castView(view, R.id.pb_loading_more_bill, "field 'pbLoadingMoreBill'");
    view = finder.findRequiredView(source, R.id.rr_more_bill, "field 'rrMoreBill'");
    target.rrMoreBill = finder.castView(view, R.id.rr_more_bill, "field 'rrMoreBill'");
    // viewPlaceHolder is declared as a plain View, so no cast is needed and the found view is
    // assigned directly.
    view = finder.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
    target.viewPlaceHolder = view;
  }

  /**
   * Nulls every field that bind set, so the fragment keeps no views after its view is destroyed.
   */
  @Override
  public void unbind(T target) {
    target.rvBill = null;
    target.pbLoading = null;
    target.imageLoadingFail = null;
    target.tvLoadingTips = null;
    target.llLoading = null;
    target.rrBill = null;
    target.tvMoreBill = null;
    target.pbLoadingMoreBill = null;
    target.rrMoreBill = null;
    target.viewPlaceHolder = null;
  }
}
