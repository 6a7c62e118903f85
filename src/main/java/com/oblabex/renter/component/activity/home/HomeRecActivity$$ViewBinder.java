/*
 * Binds HomeRecActivity's toolbar and rvRec fields to views found by ID in the given source,
 * casting each to its field type. unbind sets both back to null so the activity keeps no view
 * references after teardown.
 */
package com.oblabex.renter.component.activity.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class HomeRecActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.home.HomeRecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used to name the field in the error raised when the required
    // view is missing.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.rv_rec, "field 'rvRec'");
    target.rvRec = finder.castView(view, R.id.rv_rec, "field 'rvRec'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.rvRec = null;
  }
}
