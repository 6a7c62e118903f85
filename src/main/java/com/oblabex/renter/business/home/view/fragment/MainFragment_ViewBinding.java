/*
 * Binds MainFragment's layout views to its fields by id and resolves its two theme colors from the
 * source view's context. Each lookup throws if the id is missing or the view has another type, and
 * the message names the field. unbind nulls every view field and the stored target, so it can
 * succeed only once; the color ints keep their values.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // The description string is only used in the error message when a lookup fails.
    target.titleBarIv = Utils.findRequiredViewAsType(source, R.id.title_bar_iv, "field 'titleBarIv'", ImageView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSplashView = Utils.findRequiredViewAsType(source, R.id.splash_view, "field 'mSplashView'", ImageView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ConstraintLayout.class);
    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.bg_view, "field 'mBackgroundView'", ImageView.class);
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", FrameLayout.class);

    // Colors are resolved through ContextCompat with the inflated view's context, so they follow
    // that context's theme and configuration.
    Context context = source.getContext();
    target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
    target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // Clearing target before the fields means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarIv = null;
    target.mTitleBar = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSplashView = null;
    target.mContainer = null;
    target.mBackgroundView = null;
    target.titleBarLayout = null;
  }
}
