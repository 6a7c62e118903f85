/*
 * Fills the activity's appName field from the app_name string resource, read through the context
 * the finder gets from the source; unbinding does nothing, since only a string is bound.
 */
package com.oblabex.renter.component.activity.setting;

import android.content.Context;
import android.content.res.Resources;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class AboutMoGoActivity$$ViewBinder<T extends AboutMoGoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.appName = res.getString(R.string.app_name);
  }

  @Override public void unbind(T target) {
  }
}
