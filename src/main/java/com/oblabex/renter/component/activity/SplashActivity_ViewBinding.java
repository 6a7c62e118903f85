/*
 * Looks up SplashActivity's logo, splash view, guideline and default image inside a source view
 * and assigns them to the activity's fields; unbind nulls all four again. Each required lookup
 * fails immediately if its id is missing or holds a view of another type, so the layout must
 * contain all four ids with matching view types.
 */
package com.oblabex.renter.component.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garmetor.widget.mgsplashview.SplashView;
import com.oblabex.renter.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.splashView = Utils.findRequiredViewAsType(source, R.id.splash_view, "field 'splashView'", SplashView.class);
    target.guideline = Utils.findRequiredViewAsType(source, R.id.guideline, "field 'guideline'", Guideline.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call; any later use of the
    // four fields on the activity sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.splashView = null;
    target.guideline = null;
    target.ivDefault = null;
  }
}
