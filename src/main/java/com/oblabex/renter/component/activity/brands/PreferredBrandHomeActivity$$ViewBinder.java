/*
 * Binds the views of the brand home layout to the matching fields of the activity and wires four
 * of them to its click handler. bind looks up each id in source, casts it to the field's declared
 * type and stores it on the target. The all-rooms bar, the like row, the evaluation row and the
 * zhima text each get a DebouncingOnClickListener that forwards to target.onClick, so the
 * activity's switch on the view id decides what happens. unbind sets every field that bind filled
 * back to null.
 */
package com.oblabex.renter.component.activity.brands;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

/**
 * Generic over T, so the same binder fills the fields of PreferredBrandHomeActivity or any
 * subclass of it that ButterKnife.bind is handed.
 */
public class PreferredBrandHomeActivity$$ViewBinder<T extends com.oblabex.renter.component.activity.brands.PreferredBrandHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each click listener has to be attached right
        // after its own lookup, before the variable is reassigned.
        View view;
        // findRequiredView fails when the id is missing from source. The third argument is the
        // text that names the field in that failure, so a layout without tool_bar stops binding
        // here rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
        // castView converts the found View to the field's declared type, Toolbar here, with the
        // same id and description used for a wrong-type report.
        target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.img_brand_logo, "field 'imgBrandLogo'");
        target.imgBrandLogo = finder.castView(view, R.id.img_brand_logo, "field 'imgBrandLogo'");
        view = finder.findRequiredView(source, R.id.tv_preferred_brand_name, "field 'tvPreferredBrandName'");
        target.tvPreferredBrandName = finder.castView(view, R.id.tv_preferred_brand_name, "field 'tvPreferredBrandName'");
        view = finder.findRequiredView(source, R.id.ll_label, "field 'llLabel'");
        target.llLabel = finder.castView(view, R.id.ll_label, "field 'llLabel'");
        view = finder.findRequiredView(source, R.id.tv_brand_read_more, "field 'tvBrandReadMore'");
        target.tvBrandReadMore = finder.castView(view, R.id.tv_brand_read_more, "field 'tvBrandReadMore'");
        view = finder.findRequiredView(source, R.id.ratinbar_star, "field 'ratinbarStar'");
        target.ratinbarStar = finder.castView(view, R.id.ratinbar_star, "field 'ratinbarStar'");
        // The description names both the field and the onClick method because this view is also a
        // click source. A failure message then points at both uses.
        view = finder.findRequiredView(source, R.id.ll_all_preferred_brand_room, "field 'llAllPreferredBrandRoom' and method 'onClick'");
        target.llAllPreferredBrandRoom = finder.castView(view, R.id.ll_all_preferred_brand_room, "field 'llAllPreferredBrandRoom'");
        // view still refers to ll_all_preferred_brand_room here. Moving this call below the next
        // lookup would attach the listener to the wrong view.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        // All four bound click sources call the same target.onClick. Any new
                        // clickable id must also get a case in the activity's switch, or its taps
                        // do nothing.
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.imge_point_like, "field 'imgePointLike'");
        target.imgePointLike = finder.castView(view, R.id.imge_point_like, "field 'imgePointLike'");
        view = finder.findRequiredView(source, R.id.tv_point_like_number, "field 'tvPointLikeNumber'");
        target.tvPointLikeNumber = finder.castView(view, R.id.tv_point_like_number, "field 'tvPointLikeNumber'");
        view = finder.findRequiredView(source, R.id.ll_point_like, "field 'llPointLike' and method 'onClick'");
        target.llPointLike = finder.castView(view, R.id.ll_point_like, "field 'llPointLike'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        // The evaluation row forwards to onClick like the others. The login check happens in the
        // activity, not here.
        view = finder.findRequiredView(source, R.id.ll_evaluation, "field 'llEvaluation' and method 'onClick'");
        target.llEvaluation = finder.castView(view, R.id.ll_evaluation, "field 'llEvaluation'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.imge_evaluation, "field 'imgeEvaluation'");
        target.imgeEvaluation = finder.castView(view, R.id.imge_evaluation, "field 'imgeEvaluation'");
        view = finder.findRequiredView(source, R.id.recyclerview_home, "field 'recyclerviewHome'");
        target.recyclerviewHome = finder.castView(view, R.id.recyclerview_home, "field 'recyclerviewHome'");
        view = finder.findRequiredView(source, R.id.img_brand_bg, "field 'imgBrandBg'");
        target.imgBrandBg = finder.castView(view, R.id.img_brand_bg, "field 'imgBrandBg'");
        view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        target.tvToolbarTitle = finder.castView(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
        target.collapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'");
        view = finder.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.appBarLayout = finder.castView(view, R.id.app_bar_layout, "field 'appBarLayout'");
        view = finder.findRequiredView(source, R.id.tv_txt, "field 'tvTxt'");
        target.tvTxt = finder.castView(view, R.id.tv_txt, "field 'tvTxt'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.ll_official_review, "field 'llOfficialReview'");
        target.llOfficialReview = finder.castView(view, R.id.ll_official_review, "field 'llOfficialReview'");
        view = finder.findRequiredView(source, R.id.card_view_official_review, "field 'cardViewOfficialReview'");
        target.cardViewOfficialReview = finder.castView(view, R.id.card_view_official_review, "field 'cardViewOfficialReview'");
        view = finder.findRequiredView(source, R.id.ll_newest_room, "field 'llNewestRoom'");
        target.llNewestRoom = finder.castView(view, R.id.ll_newest_room, "field 'llNewestRoom'");
        view = finder.findRequiredView(source, R.id.image_titel_logo, "field 'imageTitelLogo'");
        target.imageTitelLogo = finder.castView(view, R.id.image_titel_logo, "field 'imageTitelLogo'");
        view = finder.findRequiredView(source, R.id.pb_loading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pb_loading, "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.image_loading_fail, "field 'imageLoadingFail'");
        target.imageLoadingFail = finder.castView(view, R.id.image_loading_fail, "field 'imageLoadingFail'");
        view = finder.findRequiredView(source, R.id.tv_loading_tips, "field 'tvLoadingTips'");
        target.tvLoadingTips = finder.castView(view, R.id.tv_loading_tips, "field 'tvLoadingTips'");
        view = finder.findRequiredView(source, R.id.ll_loading, "field 'llLoading'");
        target.llLoading = finder.castView(view, R.id.ll_loading, "field 'llLoading'");
        view = finder.findRequiredView(source, R.id.ll_show_content, "field 'llShowContent'");
        target.llShowContent = finder.castView(view, R.id.ll_show_content, "field 'llShowContent'");
        view = finder.findRequiredView(source, R.id.nsv, "field 'nsv'");
        target.nsv = finder.castView(view, R.id.nsv, "field 'nsv'");
        view = finder.findRequiredView(source, R.id.view_boottom, "field 'view_boottom'");
        // The field is declared as a plain View, so no cast is needed and the looked-up view is
        // stored directly.
        target.view_boottom = view;
        view = finder.findRequiredView(source, R.id.ll_head_content, "field 'llHeadContent'");
        target.llHeadContent = finder.castView(view, R.id.ll_head_content, "field 'llHeadContent'");
        // tv_zhima is the fourth click source. Its field is assigned before the listener is
        // attached, and both use the same view.
        view = finder.findRequiredView(source, R.id.tv_zhima, "field 'tvZhima' and method 'onClick'");
        target.tvZhima = finder.castView(view, R.id.tv_zhima, "field 'tvZhima'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View v
                    ) {
                        target.onClick(v);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
    }

    /**
     * Only clears the field references. The click listeners set in bind stay on the views
     * themselves.
     */
    @Override
    public void unbind(
            T target) {
        // The order of these assignments has no effect. Each field bound in bind is cleared once,
        // so a field added to bind needs a matching line here.
        target.toolbar = null;
        target.imgBrandLogo = null;
        target.tvPreferredBrandName = null;
        target.llLabel = null;
        target.tvBrandReadMore = null;
        target.ratinbarStar = null;
        target.llAllPreferredBrandRoom = null;
        target.imgePointLike = null;
        target.tvPointLikeNumber = null;
        target.llPointLike = null;
        target.llEvaluation = null;
        target.imgeEvaluation = null;
        target.recyclerviewHome = null;
        target.imgBrandBg = null;
        target.tvToolbarTitle = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.tvTxt = null;
        target.tvDesc = null;
        target.llOfficialReview = null;
        target.cardViewOfficialReview = null;
        target.llNewestRoom = null;
        target.imageTitelLogo = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
        target.llShowContent = null;
        target.nsv = null;
        target.view_boottom = null;
        target.llHeadContent = null;
        target.tvZhima = null;
        target.ivBg = null;
    }
}
