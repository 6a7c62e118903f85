/*
 * Binds a CitySelectActivity to its views and colors. bind looks up the toolbar, the list and the
 * reveal view by id and fails on any that is missing, casts the first two to their field types,
 * and reads two color resources through the source's context. unbind clears only the three view
 * fields and leaves the color ints as they were.
 */
package com.oblabex.renter.component.activity.home;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class CitySelectActivity$$ViewBinder<T extends CitySelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.revealView, "field 'revealView'");
    // No cast is needed because the field is a plain View.
    target.revealView = view;
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.colorCyan = res.getColor(R.color.cyan);
    target.colorWindow = res.getColor(R.color.window_bg);
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.mRecyclerView = null;
    target.revealView = null;
  }
}
