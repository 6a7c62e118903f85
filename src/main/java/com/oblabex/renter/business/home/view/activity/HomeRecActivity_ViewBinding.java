/*
 * Looks up HomeRecActivity's toolbar and rvRec from the given root view. unbind clears both fields
 * along with the stored target.
 */
package com.oblabex.renter.business.home.view.activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeRecActivity_ViewBinding implements Unbinder {
  private HomeRecActivity target;

  public HomeRecActivity_ViewBinding(HomeRecActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvRec = Utils.findRequiredViewAsType(source, R.id.rv_rec, "field 'rvRec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeRecActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvRec = null;
  }
}
