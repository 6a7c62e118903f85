/*
 * Binds the single text view of a crash-file list row into FileViewHolder.tv and clears it on
 * unbind.
 */
package com.oblabex.renter.component.activity.devsettings;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class LogActivity$CrashAdapter$FileViewHolder$$ViewBinder<T extends LogActivity.CrashAdapter.FileViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails, naming field 'tv', if the row layout has no view with this id.
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
