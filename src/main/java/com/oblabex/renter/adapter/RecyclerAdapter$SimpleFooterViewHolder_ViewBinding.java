/*
 * Binding helper for the footer holder. The constructor stores the holder and assigns its img
 * field from the source view, passing R.id.img and ContentLoadingProgressBar as the expected type.
 */
package com.oblabex.renter.adapter;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RecyclerAdapter$SimpleFooterViewHolder_ViewBinding implements Unbinder {
  private RecyclerAdapter.SimpleFooterViewHolder target;

  public RecyclerAdapter$SimpleFooterViewHolder_ViewBinding(RecyclerAdapter.SimpleFooterViewHolder target,
      View source) {
    this.target = target;

    target.img = Utils.a(source, R.id.img, "field 'img'", ContentLoadingProgressBar.class);
  }

  @Override
  public void unbind() {
    RecyclerAdapter.SimpleFooterViewHolder target = this.target;
    // Bindings can be cleared only once; a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
