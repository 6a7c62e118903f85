/*
 * Wires the five views of LogActivity's layout into the activity's fields by resource id, and
 * clears them again on unbind.
 */
package com.oblabex.renter.component.activity.devsettings;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class LogActivity$$ViewBinder<T extends LogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, and castView does the same when the view is of the wrong type.
    view = finder.findRequiredView(source, R.id.rv_file, "field 'mRvFile'");
    target.mRvFile = finder.castView(view, R.id.rv_file, "field 'mRvFile'");
    view = finder.findRequiredView(source, R.id.tv_log, "field 'mTvLog'");
    target.mTvLog = finder.castView(view, R.id.tv_log, "field 'mTvLog'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_no_log, "field 'tvNoLog'");
    target.tvNoLog = finder.castView(view, R.id.tv_no_log, "field 'tvNoLog'");
  }

  @Override public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views.
    target.mRvFile = null;
    target.mTvLog = null;
    target.scrollView = null;
    target.toolbar = null;
    target.tvNoLog = null;
  }
}
