/*
 * Binds the four PayStatusActivity view fields to their layout views and clears them again. bind
 * looks up each view by id in source with findRequiredView, casts it to the field's type with
 * castView and assigns it. unbind sets the same four fields back to null.
 */
package com.oblabex.renter.component.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PayStatusActivity$$ViewBinder<T extends PayStatusActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into the error message if the required view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.tv_center_price, "field 'tvCenterPrice'");
    target.tvCenterPrice = finder.castView(view, R.id.tv_center_price, "field 'tvCenterPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_bottom_price, "field 'tvBottomPrice'");
    target.tvBottomPrice = finder.castView(view, R.id.tv_bottom_price, "field 'tvBottomPrice'");
    view = finder.findRequiredView(source, R.id.ll_pay_wait_msg, "field 'llPayWaitMsg'");
    target.llPayWaitMsg = finder.castView(view, R.id.ll_pay_wait_msg, "field 'llPayWaitMsg'");
  }

  @Override public void unbind(T target) {
    // Setting the fields to null drops the activity's references to these views once it is
    // unbound.
    target.tvCenterPrice = null;
    target.tvPayType = null;
    target.tvBottomPrice = null;
    target.llPayWaitMsg = null;
  }
}
