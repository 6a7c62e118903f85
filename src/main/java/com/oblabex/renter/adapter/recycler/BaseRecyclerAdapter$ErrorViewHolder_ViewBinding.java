/*
 * Binds the error holder's image and text fields to views found by id in the inflated row, and
 * clears them on unbind. Each lookup is required and typed, so a missing view fails at
 * construction.
 */
package com.oblabex.renter.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BaseRecyclerAdapter$ErrorViewHolder_ViewBinding implements Unbinder {
  private BaseRecyclerAdapter.ErrorViewHolder target;

  public BaseRecyclerAdapter$ErrorViewHolder_ViewBinding(BaseRecyclerAdapter.ErrorViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerAdapter.ErrorViewHolder target = this.target;
    // Throws if this binding was already unbound, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
    target.img = null;
    target.txt = null;
  }
}
