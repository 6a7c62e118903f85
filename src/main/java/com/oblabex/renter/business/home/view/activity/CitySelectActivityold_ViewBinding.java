/*
 * Binds CitySelectActivityold's toolbar, list and reveal view from a source view, resolves two
 * colors, and clears the view references again on unbind.
 */
package com.oblabex.renter.business.home.view.activity;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CitySelectActivityold_ViewBinding implements Unbinder {
  private CitySelectActivityold target;

  public CitySelectActivityold_ViewBinding(CitySelectActivityold target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.revealView = Utils.findRequiredView(source, R.id.revealView, "field 'revealView'");

    // The colors are read through the source view's context. They are plain ints, so unbind leaves
    // them in place.
    Context context = source.getContext();
    target.colorCyan = ContextCompat.getColor(context, R.color.cyan);
    target.colorWindow = ContextCompat.getColor(context, R.color.window_bg);
  }

  @Override
  public void unbind() {
    CitySelectActivityold target = this.target;
    // A second unbind throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.mRecyclerView = null;
    target.revealView = null;

    this.target = null;
  }
}
