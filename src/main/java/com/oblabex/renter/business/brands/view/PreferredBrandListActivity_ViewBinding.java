/*
 * Binds the views of the preferred brand list screen into PreferredBrandListActivity fields by id.
 * It also routes clicks on the district, brand and guarantee condition rows to the activity's
 * onClick(View), which receives the clicked view. The constructor must run after the activity's
 * layout is set, because each required lookup throws when its id is missing or the view has
 * another type. unbind reverses the work: it nulls every field and detaches the three listeners,
 * and it may be called only once.
 */
package com.oblabex.renter.business.brands.view;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PreferredBrandListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is cleared to null in unbind so that a second
     * unbind call can be detected.
     */
    private PreferredBrandListActivity target;
    /**
     * The three clickable condition rows are kept here so that unbind can still remove their click
     * listeners after the activity's own fields are nulled.
     */
    private View districtView;
    private View brandView;
    private View guaranteeView;

    public PreferredBrandListActivity_ViewBinding(PreferredBrandListActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.tvFilterDs = Utils.findRequiredViewAsType(source, R.id.tv_filter_ds, "field 'tvFilterDs'", TextView.class);
        // Each clickable row is looked up once as a plain View, cast for the field and kept for
        // unbind; the description names both the field and the method, so a missing id reports
        // both.
        view = Utils.findRequiredView(source, R.id.ll_condition_district, "field 'llConditionDistrict' and method 'onClick'");
        target.llConditionDistrict = Utils.castView(view, R.id.ll_condition_district, "field 'llConditionDistrict'", LinearLayout.class);
        districtView = view;
        // Debouncing drops clicks that arrive before the previous one has been handled; the View
        // is passed on so that the single onClick can branch on the row's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvFilterBrand = Utils.findRequiredViewAsType(source, R.id.tv_filter_brand, "field 'tvFilterBrand'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_condition_brand, "field 'llConditionBrand' and method 'onClick'");
        target.llConditionBrand = Utils.castView(view, R.id.ll_condition_brand, "field 'llConditionBrand'", LinearLayout.class);
        brandView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvFilterGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_filter_guarantee, "field 'tvFilterGuarantee'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_condition_guarantee, "field 'llConditionGuarantee' and method 'onClick'");
        target.llConditionGuarantee = Utils.castView(view, R.id.ll_condition_guarantee, "field 'llConditionGuarantee'", LinearLayout.class);
        guaranteeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llCoditionFilter = Utils.findRequiredViewAsType(source, R.id.ll_codition_filter, "field 'llCoditionFilter'", LinearLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.recyclerviewPreferredBrand = Utils.findRequiredViewAsType(source, R.id.recyclerview_preferred_brand, "field 'recyclerviewPreferredBrand'", RecyclerView.class);
        target.revealLayout = Utils.findRequiredViewAsType(source, R.id.revealLayout, "field 'revealLayout'", FrameLayout.class);
        target.wlanError = Utils.findRequiredViewAsType(source, R.id.wlanError, "field 'wlanError'", TextView.class);
        target.tvNobrand = Utils.findRequiredViewAsType(source, R.id.tv_nobrand, "field 'tvNobrand'", TextView.class);
        target.imgLoding = Utils.findRequiredViewAsType(source, R.id.img_loding, "field 'imgLoding'", ContentLoadingProgressBar.class);
    }

    @Override
    public void unbind() {
        PreferredBrandListActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind throws here instead of
        // touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        // Removing the listeners drops the anonymous classes that capture target, so the rows no
        // longer reference the activity.
        districtView.setOnClickListener(null);
        districtView = null;
        brandView.setOnClickListener(null);
        brandView = null;
        guaranteeView.setOnClickListener(null);
        guaranteeView = null;
    }
}
