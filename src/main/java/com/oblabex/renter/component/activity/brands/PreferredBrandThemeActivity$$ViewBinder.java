/*
 * Wires the brand theme activity's views into its fields and clears them again. bind looks up each
 * required view by resource id in the source, casts it to the type of its field and assigns it.
 * unbind nulls the same nine fields so the activity stops holding its views. Each quoted
 * description names the field in the error the finder raises when a view is missing or has the
 * wrong type.
 */
package com.oblabex.renter.component.activity.brands;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

// Generated code from Butter Knife. Do not modify!
public class PreferredBrandThemeActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.brands.PreferredBrandThemeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every id used here must exist in the
    // layout the activity inflates before binding.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView turns the found view into the field's declared type, and a mismatch between layout
    // and field type fails at this point.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.imge_bg, "field 'imgeBg'");
    target.imgeBg = finder.castView(view, R.id.imge_bg, "field 'imgeBg'");
    view = finder.findRequiredView(source, R.id.view_pager_theme, "field 'viewPagerTheme'");
    target.viewPagerTheme = finder.castView(view, R.id.view_pager_theme, "field 'viewPagerTheme'");
    view = finder.findRequiredView(source, R.id.circle_indicator, "field 'circleIndicator'");
    target.circleIndicator = finder.castView(view, R.id.circle_indicator, "field 'circleIndicator'");
    view = finder.findRequiredView(source, R.id.pb_loading, "field 'mPbLoading'");
    target.mPbLoading = finder.castView(view, R.id.pb_loading, "field 'mPbLoading'");
    view = finder.findRequiredView(source, R.id.image_loading_fail, "field 'mImageLoadingFail'");
    target.mImageLoadingFail = finder.castView(view, R.id.image_loading_fail, "field 'mImageLoadingFail'");
    view = finder.findRequiredView(source, R.id.tv_loading_tips, "field 'mTvLoadingTips'");
    target.mTvLoadingTips = finder.castView(view, R.id.tv_loading_tips, "field 'mTvLoadingTips'");
    view = finder.findRequiredView(source, R.id.ll_loading, "field 'mLlLoading'");
    target.mLlLoading = finder.castView(view, R.id.ll_loading, "field 'mLlLoading'");
    view = finder.findRequiredView(source, R.id.rr_content, "field 'mRrContent'");
    target.mRrContent = finder.castView(view, R.id.rr_content, "field 'mRrContent'");
  }

  @Override
  public void unbind(T target) {
    // unbind must null exactly the fields that bind sets, so adding a bound view means adding a
    // line to both methods.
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
