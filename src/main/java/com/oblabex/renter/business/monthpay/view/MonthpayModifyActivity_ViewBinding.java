/*
 * Binds a layout's views to fields of the activity and routes three view clicks to its methods,
 * keeping its own references to the clicked views. The constructor looks up every view as
 * required, so the view tree passed in must contain each listed ID with the expected type.
 * unbind() then nulls the activity's fields and detaches the three listeners, and it may run only
 * once after construction.
 */
package com.oblabex.renter.business.monthpay.view;

import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.foregroundview.ForegroundImageView;

/**
 * Looks up the activity's views from source and wires three click handlers. unbind() clears all of them
 * and may run only once per binding.
 */
public class MonthpayModifyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value marks the binding as already
     * released.
     */
    private MonthpayModifyActivity target;
    private View imgIdcardFrontView;
    private View imgIdcardBackView;
    private View btnSubmitView;

    /**
     * Each required lookup finds the ID under source and casts it, and the description string goes
     * into the exception message when the view is missing or has another type.
     */
    public MonthpayModifyActivity_ViewBinding(final MonthpayModifyActivity target, View source) {
        this.target = target;

        target.layoutContract = Utils.findRequiredViewAsType(source, R.id.layout_contract, "field 'layoutContract'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        View view;
        // Views that carry a click handler are fetched as a plain View first, so one reference can
        // both hold the listener and be cast for the typed field.
        view = Utils.findRequiredView(source, R.id.img_idcard_front, "field 'imgIdcardFront' and method 'clickFrontImg'");
        target.imgIdcardFront = Utils.castView(view, R.id.img_idcard_front, "field 'imgIdcardFront'", ForegroundImageView.class);
        // Kept separately from target.imgIdcardFront so unbind() can detach the listener after the
        // target fields are nulled.
        imgIdcardFrontView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap calls clickFrontImg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFrontImg();
            }
        });
        target.layoutIdcardFront = Utils.findRequiredViewAsType(source, R.id.layout_idcard_front, "field 'layoutIdcardFront'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_idcard_back, "field 'imgIdcardBack' and method 'clickBackImg'");
        target.imgIdcardBack = Utils.castView(view, R.id.img_idcard_back, "field 'imgIdcardBack'", ForegroundImageView.class);
        // Kept so unbind() can remove the clickBackImg listener later.
        imgIdcardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBackImg();
            }
        });
        target.layoutIdcardBack = Utils.findRequiredViewAsType(source, R.id.layout_idcard_back, "field 'layoutIdcardBack'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // Kept so unbind() can remove the submit listener later.
        btnSubmitView = view;
        // The same debouncing guards submit() against a double tap on the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
        // The remaining views have no listener, so no View reference is kept for them and unbind()
        // only nulls their fields.
        target.imgErrorFront = Utils.findRequiredViewAsType(source, R.id.img_error_front, "field 'imgErrorFront'", ImageView.class);
        target.tvErrorFront = Utils.findRequiredViewAsType(source, R.id.tv_error_front, "field 'tvErrorFront'", TextView.class);
        target.imgErrorBack = Utils.findRequiredViewAsType(source, R.id.img_error_back, "field 'imgErrorBack'", ImageView.class);
        target.tvErrorBack = Utils.findRequiredViewAsType(source, R.id.tv_error_back, "field 'tvErrorBack'", TextView.class);
        target.layoutFrontIdcard = Utils.findRequiredViewAsType(source, R.id.layout_frontIdcard, "field 'layoutFrontIdcard'", LinearLayout.class);
        target.layoutBackIdcard = Utils.findRequiredViewAsType(source, R.id.layout_backIdcard, "field 'layoutBackIdcard'", LinearLayout.class);
        target.layoutContractPic = Utils.findRequiredViewAsType(source, R.id.layout_contractPic, "field 'layoutContractPic'", FlexboxLayout.class);
        target.tvErrorContract = Utils.findRequiredViewAsType(source, R.id.tv_error_contract, "field 'tvErrorContract'", TextView.class);
        target.txtErrorinfo = Utils.findRequiredViewAsType(source, R.id.txt_errorinfo, "field 'txtErrorinfo'", TextView.class);
    }

    @Override
    public void unbind() {
        // this.target is cleared before the fields, so a second call to unbind() throws instead of
        // running again.
        MonthpayModifyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any use of these fields in the activity sees null rather than a view from
        // the released layout.
        target.layoutContract = null;
        target.toolbar = null;
        target.appBar = null;
        target.imgIdcardFront = null;
        target.layoutIdcardFront = null;
        target.imgIdcardBack = null;
        target.layoutIdcardBack = null;
        target.btnSubmit = null;
        target.imgErrorFront = null;
        target.tvErrorFront = null;
        target.imgErrorBack = null;
        target.tvErrorBack = null;
        target.layoutFrontIdcard = null;
        target.layoutBackIdcard = null;
        target.layoutContractPic = null;
        target.tvErrorContract = null;
        target.txtErrorinfo = null;

        // Listeners are removed through the saved View references, because the typed fields on
        // target are already null at this point; this also drops each listener's hold on target.
        imgIdcardFrontView.setOnClickListener(null);
        imgIdcardFrontView = null;
        imgIdcardBackView.setOnClickListener(null);
        imgIdcardBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
