/*
 * Binds three views of the favorites screen into the activity's fields: bind looks up each
 * required view id in the source, casts it to its field's type and stores it, and unbind sets the
 * same three fields back to null.
 */
package com.oblabex.renter.component.activity.favorites;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class AccountFavoritesActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.favorites.AccountFavoritesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, naming the quoted field, when the layout lacks the
    // id.
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
  }

  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.btnDelete = null;
  }
}
