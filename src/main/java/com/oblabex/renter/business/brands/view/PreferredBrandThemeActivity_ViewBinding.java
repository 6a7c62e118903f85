/*
 * Binds each view of the brand theme layout to its field on PreferredBrandThemeActivity and clears
 * those fields again on unbind.
 */
package com.oblabex.renter.business.brands.view;

import android.support.v4.widget.ContentLoadingProgressBar;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.CircleIndicator;
import com.oblabex.renter.common.widget.MyViewPager;

public class PreferredBrandThemeActivity_ViewBinding implements Unbinder {
  private PreferredBrandThemeActivity target;

  /**
   * Each lookup searches source for the id and casts the view to the given type.
   * Utils.findRequiredViewAsType throws an IllegalStateException naming the field when the view is
   * missing, so a layout that lacks one of these ids fails here rather than later.
   */
  public PreferredBrandThemeActivity_ViewBinding(PreferredBrandThemeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgeBg = Utils.findRequiredViewAsType(source, R.id.imge_bg, "field 'imgeBg'", ImageView.class);
    target.viewPagerTheme = Utils.findRequiredViewAsType(source, R.id.view_pager_theme, "field 'viewPagerTheme'", MyViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'circleIndicator'", CircleIndicator.class);
    target.mPbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mPbLoading'", ContentLoadingProgressBar.class);
    target.mImageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'mImageLoadingFail'", ImageView.class);
    target.mTvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'mTvLoadingTips'", TextView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mRrContent = Utils.findRequiredViewAsType(source, R.id.rr_content, "field 'mRrContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PreferredBrandThemeActivity target = this.target;
    // Unbinding works only once: target is cleared first, so a second call to unbind throws
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.toolbar = null;
    target.imgeBg = null;
    target.viewPagerTheme = null;
    target.circleIndicator = null;
    target.mPbLoading = null;
    target.mImageLoadingFail = null;
    target.mTvLoadingTips = null;
    target.mLlLoading = null;
    target.mRrContent = null;
  }
}
