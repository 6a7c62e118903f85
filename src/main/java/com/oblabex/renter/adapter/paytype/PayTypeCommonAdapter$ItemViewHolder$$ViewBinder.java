/*
 * Wires the five views of a payment-method row holder. bind finds each required view by ID in
 * source and stores it in the matching field. unbind nulls every one of them, so the holder no
 * longer references the row's views.
 */
package com.oblabex.renter.adapter.paytype;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PayTypeCommonAdapter$ItemViewHolder$$ViewBinder<T extends PayTypeCommonAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_pay_type, "field 'imgPayType'");
    target.imgPayType = finder.castView(view, R.id.img_pay_type, "field 'imgPayType'");
    view = finder.findRequiredView(source, R.id.tv_pay_type_name, "field 'tvPayTypeName'");
    target.tvPayTypeName = finder.castView(view, R.id.tv_pay_type_name, "field 'tvPayTypeName'");
    view = finder.findRequiredView(source, R.id.check_pay_type, "field 'checkPayType'");
    target.checkPayType = finder.castView(view, R.id.check_pay_type, "field 'checkPayType'");
    // dividerLine is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
    target.dividerLine = view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'llRoot'");
    target.llRoot = finder.castView(view, R.id.ll_root, "field 'llRoot'");
  }

  @Override public void unbind(T target) {
    target.imgPayType = null;
    target.tvPayTypeName = null;
    target.checkPayType = null;
    target.dividerLine = null;
    target.llRoot = null;
  }
}
