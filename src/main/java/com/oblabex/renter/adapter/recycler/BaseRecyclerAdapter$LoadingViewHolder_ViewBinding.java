/*
 * Binds the loading holder's progress bar and text to views found by id, and releases them on
 * unbind. The img id must resolve to a ContentLoadingProgressBar or the typed lookup fails.
 */
package com.oblabex.renter.adapter.recycler;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BaseRecyclerAdapter$LoadingViewHolder_ViewBinding implements Unbinder {
  private BaseRecyclerAdapter.LoadingViewHolder target;

  public BaseRecyclerAdapter$LoadingViewHolder_ViewBinding(BaseRecyclerAdapter.LoadingViewHolder target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ContentLoadingProgressBar.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseRecyclerAdapter.LoadingViewHolder target = this.target;
    // Guards against a second unbind: the target reference was dropped the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
    target.img = null;
    target.txt = null;
  }
}
