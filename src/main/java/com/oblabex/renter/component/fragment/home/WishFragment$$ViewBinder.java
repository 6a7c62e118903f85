/*
 * Binds WishFragment's pager and tab views from source and reads the colorPrimaryDark resource
 * into colorAccent. unbind clears the two view fields but leaves the int color as it is.
 */
package com.oblabex.renter.component.fragment.home;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class WishFragment$$ViewBinder<T extends WishFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");

    // The color is read through the resources of source's context, so it is resolved once at bind
    // time.
    Resources res = finder.getContext(source).getResources();
    target.colorAccent = res.getColor(R.color.colorPrimaryDark);
  }

  @Override
  public void unbind(T target) {
    target.pager = null;
    target.tab = null;
  }
}
