/*
 * Connects PreferredBrandHomeActivity's view fields to the widgets inside a given root view, and
 * sends clicks on four of them to the activity's single onClick. The constructor looks up each id,
 * checks its type and stores it on the activity. It keeps the four clickable views in its own
 * fields. unbind later clears all 33 activity fields and detaches those four listeners. The
 * activity reference also marks the bound state, so unbind can run once per instance, and the
 * activity must not read these fields after it.
 */
package com.oblabex.renter.business.brands.view;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.cardview.widget.CardView;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.ReadMoreTextView;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.common.widget.CircleImageView;

public class PreferredBrandHomeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind reads it to detect a second call, then sets
     * it to null.
     */
    private PreferredBrandHomeActivity activity;
    /**
     * These four hold the views that got click listeners, so unbind can still remove the listeners
     * after the typed activity fields are gone.
     */
    private View allPreferredBrandRoomView;
    private View pointLikeView;
    private View evaluationView;
    private View zhimaView;

    /**
     * Each lookup searches view by id. A required lookup fails when the id is absent or, for the
     * AsType form, when the widget is not of the given class; the quoted description names the
     * field in that failure. The activity's fields must therefore match the layout under view. A
     * failing lookup stops the constructor partway, with earlier fields already set.
     */
    public PreferredBrandHomeActivity_ViewBinding(final PreferredBrandHomeActivity activity, View view) {
        this.activity = activity;
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        activity.imgBrandLogo = Utils.findRequiredViewAsType(view, R.id.img_brand_logo, "field 'imgBrandLogo'", CircleImageView.class);
        activity.tvPreferredBrandName = Utils.findRequiredViewAsType(view, R.id.tv_preferred_brand_name, "field 'tvPreferredBrandName'", TextView.class);
        activity.llLabel = Utils.findRequiredViewAsType(view, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
        activity.tvBrandReadMore = Utils.findRequiredViewAsType(view, R.id.tv_brand_read_more, "field 'tvBrandReadMore'", ReadMoreTextView.class);
        activity.ratinbarStar = Utils.findRequiredViewAsType(view, R.id.ratinbar_star, "field 'ratinbarStar'", ProperRatingBar.class);
        // Clickable views are fetched untyped first, so the same View can be cast for the activity
        // field and also stored for listener removal. The description mentions onClick because the
        // method binding needs the view too.
        View clickView = Utils.findRequiredView(view, R.id.ll_all_preferred_brand_room, "field 'llAllPreferredBrandRoom' and method 'onClick'");
        activity.llAllPreferredBrandRoom = Utils.castView(clickView, R.id.ll_all_preferred_brand_room, "field 'llAllPreferredBrandRoom'", LinearLayout.class);
        allPreferredBrandRoomView = clickView;
        // Every click binding leads into activity.onClick(View), so the activity tells the four
        // sources apart by the id of v. DebouncingOnClickListener passes a click on to doClick
        // only when it is not a rapid repeat.
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);

            }
        });
        activity.imgePointLike = Utils.findRequiredViewAsType(view, R.id.imge_point_like, "field 'imgePointLike'", ImageView.class);
        activity.tvPointLikeNumber = Utils.findRequiredViewAsType(view, R.id.tv_point_like_number, "field 'tvPointLikeNumber'", TextView.class);
        // The local clickView is reused for each clickable view. Its previous value is already
        // saved in allPreferredBrandRoomView, so reassigning it loses nothing.
        clickView = Utils.findRequiredView(view, R.id.ll_point_like, "field 'llPointLike' and method 'onClick'");
        activity.llPointLike = Utils.castView(clickView, R.id.ll_point_like, "field 'llPointLike'", LinearLayout.class);
        pointLikeView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);

            }
        });
        clickView = Utils.findRequiredView(view, R.id.ll_evaluation, "field 'llEvaluation' and method 'onClick'");
        activity.llEvaluation = Utils.castView(clickView, R.id.ll_evaluation, "field 'llEvaluation'", LinearLayout.class);
        evaluationView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);

            }
        });
        activity.imgeEvaluation = Utils.findRequiredViewAsType(view, R.id.imge_evaluation, "field 'imgeEvaluation'", ImageView.class);
        activity.recyclerviewHome = Utils.findRequiredViewAsType(view, R.id.recyclerview_home, "field 'recyclerviewHome'", RecyclerView.class);
        activity.imgBrandBg = Utils.findRequiredViewAsType(view, R.id.img_brand_bg, "field 'imgBrandBg'", ImageView.class);
        activity.tvToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        activity.collapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        activity.appBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        activity.tvTxt = Utils.findRequiredViewAsType(view, R.id.tv_txt, "field 'tvTxt'", TextView.class);
        activity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        activity.llOfficialReview = Utils.findRequiredViewAsType(view, R.id.ll_official_review, "field 'llOfficialReview'", LinearLayout.class);
        activity.cardViewOfficialReview = Utils.findRequiredViewAsType(view, R.id.card_view_official_review, "field 'cardViewOfficialReview'", CardView.class);
        activity.llNewestRoom = Utils.findRequiredViewAsType(view, R.id.ll_newest_room, "field 'llNewestRoom'", LinearLayout.class);
        activity.imageTitelLogo = Utils.findRequiredViewAsType(view, R.id.image_titel_logo, "field 'imageTitelLogo'", CircleImageView.class);
        activity.pbLoading = Utils.findRequiredViewAsType(view, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        activity.imageLoadingFail = Utils.findRequiredViewAsType(view, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        activity.tvLoadingTips = Utils.findRequiredViewAsType(view, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        activity.llLoading = Utils.findRequiredViewAsType(view, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        activity.llShowContent = Utils.findRequiredViewAsType(view, R.id.ll_show_content, "field 'llShowContent'", LinearLayout.class);
        activity.nsv = Utils.findRequiredViewAsType(view, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        // view_boottom is typed as a plain View, so it is taken without a cast or type check.
        activity.view_boottom = Utils.findRequiredView(view, R.id.view_boottom, "field 'view_boottom'");
        activity.llHeadContent = Utils.findRequiredViewAsType(view, R.id.ll_head_content, "field 'llHeadContent'", LinearLayout.class);
        clickView = Utils.findRequiredView(view, R.id.tv_zhima, "field 'tvZhima' and method 'onClick'");
        activity.tvZhima = Utils.castView(clickView, R.id.tv_zhima, "field 'tvZhima'", TextView.class);
        zhimaView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);

            }
        });
        activity.ivBg = Utils.findRequiredViewAsType(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local lets the method clear this.activity before nulling the
        // activity's fields. A second unbind then sees null and throws instead of running again.
        PreferredBrandHomeActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            // Nulling each field releases the activity's hold on the views. Activity code that
            // reads them after unbind gets null.
            activity.toolbar = null;
            activity.imgBrandLogo = null;
            activity.tvPreferredBrandName = null;
            activity.llLabel = null;
            activity.tvBrandReadMore = null;
            activity.ratinbarStar = null;
            activity.llAllPreferredBrandRoom = null;
            activity.imgePointLike = null;
            activity.tvPointLikeNumber = null;
            activity.llPointLike = null;
            activity.llEvaluation = null;
            activity.imgeEvaluation = null;
            activity.recyclerviewHome = null;
            activity.imgBrandBg = null;
            activity.tvToolbarTitle = null;
            activity.collapsingToolbarLayout = null;
            activity.appBarLayout = null;
            activity.tvTxt = null;
            activity.tvDesc = null;
            activity.llOfficialReview = null;
            activity.cardViewOfficialReview = null;
            activity.llNewestRoom = null;
            activity.imageTitelLogo = null;
            activity.pbLoading = null;
            activity.imageLoadingFail = null;
            activity.tvLoadingTips = null;
            activity.llLoading = null;
            activity.llShowContent = null;
            activity.nsv = null;
            activity.view_boottom = null;
            activity.llHeadContent = null;
            activity.tvZhima = null;
            activity.ivBg = null;
            // The four click views are non-null here because the constructor either stored all of
            // them or threw before finishing. Removing the listeners stops later clicks from
            // reaching the activity.
            this.allPreferredBrandRoomView.setOnClickListener(null);
            this.allPreferredBrandRoomView = null;
            this.pointLikeView.setOnClickListener(null);
            this.pointLikeView = null;
            this.evaluationView.setOnClickListener(null);
            this.evaluationView = null;
            this.zhimaView.setOnClickListener(null);
            this.zhimaView = null;
        }
    }
}
