/*
 * Generated binder for the main filter fragment: it fills the search text and segmented seek bar
 * fields from the layout and routes clicks on the search area to search(). unbind clears both
 * fields but leaves the click listener on its view.
 */
package com.oblabex.renter.component.activity.roomsearch.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

// Generated code from Butter Knife. Do not modify!
public class MapFilterMainFragment$$ViewBinder<T extends com.oblabex.renter.component.activity.roomsearch.adapter.MapFilterMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_search, "field 'contentSearch'");
    target.contentSearch = finder.castView(view, R.id.content_search, "field 'contentSearch'");
    view = finder.findRequiredView(source, R.id.ssb, "field 'ssb'");
    target.ssb = finder.castView(view, R.id.ssb, "field 'ssb'");
    view = finder.findRequiredView(source, R.id.layout_search, "method 'search'");
    // A debouncing listener, so rapid repeated taps do not call search() several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        final View v
      ) {
        target.search();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentSearch = null;
    target.ssb = null;
  }
}
