/*
 * Wires SmartHomeActivity's layout to its view fields and click handlers. The constructor looks up
 * each view in source by id and stores it on the target. It attaches debounced listeners that
 * forward clicks on the confirm-lease button to confirmLease and on the top lease row to
 * changeOtherLease. unbind reverses this: it nulls every bound field on the target, detaches both
 * listeners, and may run only once per binding.
 */
package com.oblabex.renter.business.smarthome.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.oblabex.renter.R;

public class SmartHomeActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which sets it to null so the activity is no longer referenced and a
     * second unbind call can be detected.
     */
    private SmartHomeActivity target;

    /**
     * Keeps the confirm-lease button view so unbind can remove the listener attached in the
     * constructor.
     */
    private View view2131298469;

    /**
     * Keeps the top lease row view so unbind can remove its listener too.
     */
    private View view2131298559;

    @UiThread
    public SmartHomeActivity_ViewBinding(final SmartHomeActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: if the id is absent from source or the view has another type,
        // ButterKnife throws an exception that names the field from the description string, so the
        // layout must contain every bound id.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolBar'", Toolbar.class);
        target.tvLeaseInfo = Utils.findRequiredViewAsType(source, R.id.tv_lease_info, "field 'tvLeaseInfo'", TextView.class);
        target.imgTopLeaseArrow = Utils.findRequiredViewAsType(source, R.id.img_top_lease_arrow, "field 'imgTopLeaseArrow'", ImageView.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.llPointGroup = Utils.findRequiredViewAsType(source, R.id.ll_point_group, "field 'llPointGroup'", LinearLayout.class);
        target.ivWhitePoint = Utils.findRequiredViewAsType(source, R.id.iv_white_point, "field 'ivWhitePoint'", ImageView.class);
        target.rrContent = Utils.findRequiredViewAsType(source, R.id.rr_content, "field 'rrContent'", RelativeLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        // Clickable views are fetched as a plain View first, so the same object can be cast into
        // the typed field and also kept in a member for later listener removal.
        view = Utils.findRequiredView(source, R.id.btn_confirm_lease, "field 'btnConfirmLease' and method 'confirmLease'");
        target.btnConfirmLease = Utils.castView(view, R.id.btn_confirm_lease, "field 'btnConfirmLease'", Button.class);
        view2131298469 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap calls confirmLease once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirmLease();
            }
        });
        // Stored as a plain View, so no cast is needed.
        target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.llTopTab = Utils.findRequiredViewAsType(source, R.id.ll_top_tab, "field 'llTopTab'", LinearLayout.class);
        target.rrBottomPointer = Utils.findRequiredViewAsType(source, R.id.rr_bottom_pointer, "field 'rrBottomPointer'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_top_lease, "field 'llTopLease' and method 'changeOtherLease'");
        target.llTopLease = Utils.castView(view, R.id.ll_top_lease, "field 'llTopLease'", LinearLayout.class);
        view2131298559 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeOtherLease();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local before clearing this.target lets the method null the fields
        // while the member already marks the binding as cleared.
        SmartHomeActivity target = this.target;
        // A second call finds target null and throws, so the owner must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tvLeaseInfo = null;
        target.imgTopLeaseArrow = null;
        target.vp = null;
        target.llPointGroup = null;
        target.ivWhitePoint = null;
        target.rrContent = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.btnConfirmLease = null;
        target.viewPlaceHolder = null;
        target.llLoading = null;
        target.tabLayout = null;
        target.llTopTab = null;
        target.rrBottomPointer = null;
        target.llTopLease = null;

        // Detaching the listeners drops the references to the activity that they captured through
        // the final target parameter.
        view2131298469.setOnClickListener(null);
        view2131298469 = null;
        view2131298559.setOnClickListener(null);
        view2131298559 = null;
    }
}
