/*
 * Assigns MGNoticeView's flipper and icon fields from the inflated layout, failing if either id is
 * absent or of the wrong type. unbind nulls them, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MGNoticeView_ViewBinding implements Unbinder {
  private MGNoticeView target;

  @UiThread
  public MGNoticeView_ViewBinding(MGNoticeView target, View source) {
    this.target = target;

    target.notice_vf = Utils.findRequiredViewAsType(source, R.id.homepage_notice_vf, "field 'notice_vf'", ViewFlipper.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MGNoticeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice_vf = null;
    target.ivNotice = null;
  }
}
