/*
 * Binds BenefitDetailActivity's toolbar and detail list to its fields by id, stopping with an
 * error that names the field when a view is missing, and clears both on unbind.
 */
package com.oblabex.renter.component.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class BenefitDetailActivity$$ViewBinder<T extends BenefitDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_detail, "field 'rvDetail'");
    target.rvDetail = finder.castView(view, R.id.rv_detail, "field 'rvDetail'");
  }

  @Override public void unbind(T target) {
    // Nulling drops the activity's view references.
    target.toolbar = null;
    target.rvDetail = null;
  }
}
