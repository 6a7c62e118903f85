/*
 * Binds the brand list screen's layout views into the activity's package-visible fields, and wires
 * three filter rows to the activity's click handler. bind looks each view up by resource id
 * through the Finder, which fails with the given description if the view is absent, then casts it
 * to the field's type. unbind clears the same fourteen fields. The activity calls bind right after
 * setting its layout, so the fields are filled before any of its code reads them.
 */
package com.oblabex.renter.component.activity.brands;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblabex.renter.R;

public class PreferredBrandListActivity$$ViewBinder<T extends PreferredBrandListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One view variable is reused for every lookup. Each description string names the field, and
     * the method where one is wired, so a missing id reports which binding failed.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolBar'");
        target.toolBar = finder.castView(view, R.id.toolbar, "field 'toolBar'");
        view = finder.findRequiredView(source, R.id.tv_filter_ds, "field 'tvFilterDs'");
        target.tvFilterDs = finder.castView(view, R.id.tv_filter_ds, "field 'tvFilterDs'");
        // The same view fills the field and receives the click listener. The listener must
        // therefore be set before view is reassigned by the next lookup.
        view = finder.findRequiredView(source, R.id.ll_condition_district, "field 'llConditionDistrict' and method 'onClick'");
        target.llConditionDistrict = finder.castView(view, R.id.ll_condition_district, "field 'llConditionDistrict'");
        // DebouncingOnClickListener drops a second click that arrives before its reset has run on
        // the main thread. Otherwise it forwards the click to the activity's onClick, which
        // switches on the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_filter_brand, "field 'tvFilterBrand'");
        target.tvFilterBrand = finder.castView(view, R.id.tv_filter_brand, "field 'tvFilterBrand'");
        // The brand row is wired the same way as the district and guarantee rows, so clicks on all
        // three reach the same onClick.
        view = finder.findRequiredView(source, R.id.ll_condition_brand, "field 'llConditionBrand' and method 'onClick'");
        target.llConditionBrand = finder.castView(view, R.id.ll_condition_brand, "field 'llConditionBrand'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_filter_guarantee, "field 'tvFilterGuarantee'");
        target.tvFilterGuarantee = finder.castView(view, R.id.tv_filter_guarantee, "field 'tvFilterGuarantee'");
        view = finder.findRequiredView(source, R.id.ll_condition_guarantee, "field 'llConditionGuarantee' and method 'onClick'");
        target.llConditionGuarantee = finder.castView(view, R.id.ll_condition_guarantee, "field 'llConditionGuarantee'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // llCoditionFilter is bound as a field only and gets no listener.
        view = finder.findRequiredView(source, R.id.ll_codition_filter, "field 'llCoditionFilter'");
        target.llCoditionFilter = finder.castView(view, R.id.ll_codition_filter, "field 'llCoditionFilter'");
        view = finder.findRequiredView(source, R.id.app_bar, "field 'appBar'");
        target.appBar = finder.castView(view, R.id.app_bar, "field 'appBar'");
        view = finder.findRequiredView(source, R.id.recyclerview_preferred_brand, "field 'recyclerviewPreferredBrand'");
        target.recyclerviewPreferredBrand = finder.castView(view, R.id.recyclerview_preferred_brand, "field 'recyclerviewPreferredBrand'");
        view = finder.findRequiredView(source, R.id.revealLayout, "field 'revealLayout'");
        target.revealLayout = finder.castView(view, R.id.revealLayout, "field 'revealLayout'");
        view = finder.findRequiredView(source, R.id.wlanError, "field 'wlanError'");
        target.wlanError = finder.castView(view, R.id.wlanError, "field 'wlanError'");
        view = finder.findRequiredView(source, R.id.tv_nobrand, "field 'tvNobrand'");
        target.tvNobrand = finder.castView(view, R.id.tv_nobrand, "field 'tvNobrand'");
        view = finder.findRequiredView(source, R.id.img_loding, "field 'imgLoding'");
        target.imgLoding = finder.castView(view, R.id.img_loding, "field 'imgLoding'");
    }

    /**
     * Only the fields are set back to null; listeners already attached to the views are left in
     * place. Any field read after this call returns null.
     */
    @Override
    public void unbind(T target) {
        target.toolBar = null;
        target.tvFilterDs = null;
        target.llConditionDistrict = null;
        target.tvFilterBrand = null;
        target.llConditionBrand = null;
        target.tvFilterGuarantee = null;
        target.llConditionGuarantee = null;
        target.llCoditionFilter = null;
        target.appBar = null;
        target.recyclerviewPreferredBrand = null;
        target.revealLayout = null;
        target.wlanError = null;
        target.tvNobrand = null;
        target.imgLoding = null;
    }
}
