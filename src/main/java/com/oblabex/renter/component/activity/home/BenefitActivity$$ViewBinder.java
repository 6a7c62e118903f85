/*
 * Binds BenefitActivity's toolbar and benefit list by id, failing with the quoted field name when
 * either is missing, and nulls both on unbind.
 */
package com.oblabex.renter.component.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class BenefitActivity$$ViewBinder<T extends BenefitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_benefit, "field 'rvBenefit'");
    target.rvBenefit = finder.castView(view, R.id.rv_benefit, "field 'rvBenefit'");
  }

  @Override public void unbind(T target) {
    // Nulling releases the views held by the activity.
    target.toolbar = null;
    target.rvBenefit = null;
  }
}
