/*
 * Binds the empty-state holder's image, main text and subtext fields to views found by id in the
 * inflated row. Each lookup is required and typed, so a missing id or a wrong view class fails at
 * bind time. unbind nulls the same fields and the stored target, and it can run only once per
 * binding.
 */
package com.oblabex.renter.adapter.recycler;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BaseRecyclerAdapter$EmptyViewHolder_ViewBinding implements Unbinder {
  private BaseRecyclerAdapter.EmptyViewHolder target;

  public BaseRecyclerAdapter$EmptyViewHolder_ViewBinding(BaseRecyclerAdapter.EmptyViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.subtxt = Utils.findRequiredViewAsType(source, R.id.subtxt, "field 'subtxt'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerAdapter.EmptyViewHolder target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
    target.img = null;
    target.txt = null;
    target.subtxt = null;
  }
}
