/*
 * Looks up the content_search view in a MapFilterMainFragment's layout as a TextView. If that view
 * is missing or has another type, the lookup throws, and the message names field 'contentSearch'.
 * unbind first checks whether the target is set and throws IllegalStateException when it is null.
 */
package com.oblabex.renter.business.roomsearch.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MapFilterMainFragment_ViewBinding implements Unbinder {
  private MapFilterMainFragment target;

  @UiThread
  public MapFilterMainFragment_ViewBinding(MapFilterMainFragment target, View source) {
    TextView contentSearch = Utils.findRequiredViewAsType(source, R.id.content_search, "field 'contentSearch'", TextView.class);
    // the fragment has no field to receive this view
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    throw null;
  }
}
