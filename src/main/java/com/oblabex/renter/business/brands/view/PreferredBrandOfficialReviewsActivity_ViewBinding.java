/*
 * Binds the official reviews screen's views into PreferredBrandOfficialReviewsActivity fields by
 * id and wires the brand-home text to the activity's no-argument onClick. The constructor must run
 * after the layout is set, because each lookup throws for a missing id or a wrong type. unbind
 * nulls the fields and detaches the listener, and it may run only once.
 */
package com.oblabex.renter.business.brands.view;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PreferredBrandOfficialReviewsActivity_ViewBinding implements Unbinder {
    private PreferredBrandOfficialReviewsActivity target;
    /**
     * Kept only so that unbind can detach the listener from the brand-home text after the field
     * itself is nulled.
     */
    private View goBrandHomeView;

    public PreferredBrandOfficialReviewsActivity_ViewBinding(PreferredBrandOfficialReviewsActivity target, View source) {
        this.target = target;

        View view;
        target.imageOfficialReviews = Utils.findRequiredViewAsType(source, R.id.image_official_reviews, "field 'imageOfficialReviews'", ImageView.class);
        target.tvCountScan = Utils.findRequiredViewAsType(source, R.id.tv_count_scan, "field 'tvCountScan'", TextView.class);
        // Looked up as a plain View first, so the same reference serves the field, the listener
        // and goBrandHomeView.
        view = Utils.findRequiredView(source, R.id.tv_go_brand_home, "field 'tvGoBrandHome' and method 'onClick'");
        target.tvGoBrandHome = Utils.castView(view, R.id.tv_go_brand_home, "field 'tvGoBrandHome'", TextView.class);
        goBrandHomeView = view;
        // Debounced, so a quick double tap does not open the brand page and finish the activity
        // twice; onClick takes no view because only this one view calls it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", CoordinatorLayout.class);
        target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", WebView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.flHeadContent = Utils.findRequiredViewAsType(source, R.id.fl_head_content, "field 'flHeadContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        PreferredBrandOfficialReviewsActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind throws here rather than
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageOfficialReviews = null;
        target.tvCountScan = null;
        target.tvGoBrandHome = null;
        target.toolBar = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.tvTitle = null;
        target.nsv = null;
        target.parent = null;
        target.webviewContent = null;
        target.tvToolbarTitle = null;
        target.flHeadContent = null;
        // Removing the listener drops the anonymous class that holds target, so the view no longer
        // references the activity.
        goBrandHomeView.setOnClickListener(null);
        goBrandHomeView = null;
    }
}
