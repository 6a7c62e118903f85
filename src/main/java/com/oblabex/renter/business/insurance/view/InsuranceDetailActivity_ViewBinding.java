/*
 * Connects the detail activity to its layout. The constructor finds each required view by id and
 * assigns it to the matching package-visible activity field, then attaches a debouncing listener
 * to the protocol row that calls gotoProtocal. unbind undoes both steps: it nulls every field and
 * detaches the listener. Each binding can be unbound only once.
 */
package com.oblabex.renter.business.insurance.view;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.NestedExpandaleListView;

public class InsuranceDetailActivity_ViewBinding implements Unbinder {
    private InsuranceDetailActivity activity;
    /**
     * Kept so that unbind can remove the click listener from the protocol row.
     */
    private View protocolView;

    public InsuranceDetailActivity_ViewBinding(final InsuranceDetailActivity activity, View sources) {
        this.activity = activity;
        // Each lookup throws an exception carrying the quoted field description if the id is
        // missing or the view has another type.
        activity.toolBar = Utils.findRequiredViewAsType(sources, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        activity.imageIcon = Utils.findRequiredViewAsType(sources, R.id.image_icon, "field 'imageIcon'", ImageView.class);
        activity.tvInsuranceName = Utils.findRequiredViewAsType(sources, R.id.tv_insurance_name, "field 'tvInsuranceName'", TextView.class);
        activity.tvInsuranceNumber = Utils.findRequiredViewAsType(sources, R.id.tv_insurance_number, "field 'tvInsuranceNumber'", TextView.class);
        activity.tvInsuranceCompany = Utils.findRequiredViewAsType(sources, R.id.tv_insurance_company, "field 'tvInsuranceCompany'", TextView.class);
        activity.imageStatus = Utils.findRequiredViewAsType(sources, R.id.image_status, "field 'imageStatus'", ImageView.class);
        activity.llInsuranceGroup = Utils.findRequiredViewAsType(sources, R.id.ll_insurance_group, "field 'llInsuranceGroup'", LinearLayout.class);
        // Looked up once as a plain View, so the same instance serves both the llProtocol field
        // and the click listener.
        View view = Utils.findRequiredView(sources, R.id.ll_protocol, "field 'llProtocol' and method 'gotoProtocal'");
        activity.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        protocolView = view;
        // Debouncing collapses rapid repeated taps into a single gotoProtocal call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.gotoProtocal();
            }
        });
        activity.elvInsuranceDetail = Utils.findRequiredViewAsType(sources, R.id.elv_insurance_detail, "field 'elvInsuranceDetail'", NestedExpandaleListView.class);
        activity.nsv = Utils.findRequiredViewAsType(sources, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        activity.pbLoading = Utils.findRequiredViewAsType(sources, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        activity.imageLoadingFail = Utils.findRequiredViewAsType(sources, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        activity.tvLoadingTips = Utils.findRequiredViewAsType(sources, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        activity.llLoading = Utils.findRequiredViewAsType(sources, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InsuranceDetailActivity target = this.activity;
        // activity is cleared right after this check, so a second unbind reaches the check with
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.toolBar = null;
        target.imageIcon = null;
        target.tvInsuranceName = null;
        target.tvInsuranceNumber = null;
        target.tvInsuranceCompany = null;
        target.imageStatus = null;
        target.llInsuranceGroup = null;
        target.llProtocol = null;
        target.elvInsuranceDetail = null;
        target.nsv = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;

        // Detaching the listener drops the view's reference to the anonymous class, which in turn
        // refers to the activity.
        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
