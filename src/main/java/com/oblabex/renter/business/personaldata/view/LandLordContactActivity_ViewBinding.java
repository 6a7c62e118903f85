/*
 * Links LandLordContactActivity's toolbar, content container and scroll view to views found in a
 * source view, and clears them again on unbind. The constructor fails if any of the three views is
 * missing or of the wrong type. unbind can run only once, since it clears the stored target first
 * and throws on a second call.
 */
package com.oblabex.renter.business.personaldata.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class LandLordContactActivity_ViewBinding implements Unbinder {
  private LandLordContactActivity target;

  @UiThread
  public LandLordContactActivity_ViewBinding(LandLordContactActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandLordContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.llContent = null;
    target.nsv = null;
  }
}
