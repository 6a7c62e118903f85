/*
 * Connects an MGNoticeItemView to its inflated children. The constructor looks up the four ids in
 * source and assigns them to the view's fields, failing if any is missing or of the wrong type.
 * unbind clears those fields again.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MGNoticeItemView_ViewBinding implements Unbinder {
  private MGNoticeItemView target;

  @UiThread
  public MGNoticeItemView_ViewBinding(MGNoticeItemView target, View source) {
    this.target = target;

    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tvNotice1, "field 'tvNotice1'", TextView.class);
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tvNotice2, "field 'tvNotice2'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.ivIcon1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.ivIcon2, "field 'ivIcon2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGNoticeItemView target = this.target;
    // A second unbind call throws because the first one nulled target. The local copy lets the
    // fields still be cleared after the link is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice1 = null;
    target.tvNotice2 = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
  }
}
