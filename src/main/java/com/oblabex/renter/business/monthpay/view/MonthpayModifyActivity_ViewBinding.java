package com.oblabex.renter.business.monthpay.view;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.a;
import butterknife.internal.b;

import com.google.android.flexbox.FlexboxLayout;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.foregroundview.ForegroundImageView;

/**
 * Looks up the activity's views from source and wires three click handlers. a() clears all of them
 * and may run only once per binding.
 */
public class MonthpayModifyActivity_ViewBinding implements Unbinder {
    private MonthpayModifyActivity target;
    private View imgIdcardFrontView;
    private View imgIdcardBackView;
    private View btnSubmitView;

    public MonthpayModifyActivity_ViewBinding(final MonthpayModifyActivity target, View source) {
        this.target = target;

        target.layoutContract = b.a(source, R.id.layout_contract, "field 'layoutContract'", LinearLayout.class);
        target.toolbar = b.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = b.a(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        // One local is reused for the three clickable views, so each must be copied to its own
        // field before the next lookup.
        View view;
        view = b.a(source, R.id.img_idcard_front, "field 'imgIdcardFront' and method 'clickFrontImg'");
        target.imgIdcardFront = b.b(view, R.id.img_idcard_front, "field 'imgIdcardFront'", ForegroundImageView.class);
        // Kept separately from target.imgIdcardFront so a() can detach the listener after the
        // target fields are nulled.
        imgIdcardFrontView = view;
        view.setOnClickListener(new a() {
            @Override
            public void a(View v) {
                target.clickFrontImg();
            }
        });
        target.layoutIdcardFront = b.a(source, R.id.layout_idcard_front, "field 'layoutIdcardFront'", FrameLayout.class);
        view = b.a(source, R.id.img_idcard_back, "field 'imgIdcardBack' and method 'clickBackImg'");
        target.imgIdcardBack = b.b(view, R.id.img_idcard_back, "field 'imgIdcardBack'", ForegroundImageView.class);
        // Kept so a() can remove the clickBackImg listener later.
        imgIdcardBackView = view;
        view.setOnClickListener(new a() {
            @Override
            public void a(View v) {
                target.clickBackImg();
            }
        });
        target.layoutIdcardBack = b.a(source, R.id.layout_idcard_back, "field 'layoutIdcardBack'", FrameLayout.class);
        view = b.a(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = b.b(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        // Kept so a() can remove the submit listener later.
        btnSubmitView = view;
        view.setOnClickListener(new a() {
            @Override
            public void a(View v) {
                target.submit();
            }
        });
        target.imgErrorFront = b.a(source, R.id.img_error_front, "field 'imgErrorFront'", ImageView.class);
        target.tvErrorFront = b.a(source, R.id.tv_error_front, "field 'tvErrorFront'", TextView.class);
        target.imgErrorBack = b.a(source, R.id.img_error_back, "field 'imgErrorBack'", ImageView.class);
        target.tvErrorBack = b.a(source, R.id.tv_error_back, "field 'tvErrorBack'", TextView.class);
        target.layoutFrontIdcard = b.a(source, R.id.layout_frontIdcard, "field 'layoutFrontIdcard'", LinearLayout.class);
        target.layoutBackIdcard = b.a(source, R.id.layout_backIdcard, "field 'layoutBackIdcard'", LinearLayout.class);
        target.layoutContractPic = b.a(source, R.id.layout_contractPic, "field 'layoutContractPic'", FlexboxLayout.class);
        target.tvErrorContract = b.a(source, R.id.tv_error_contract, "field 'tvErrorContract'", TextView.class);
        target.txtErrorinfo = b.a(source, R.id.txt_errorinfo, "field 'txtErrorinfo'", TextView.class);
    }

    @Override
    public void a() {
        // this.target is cleared before the fields, so a second call to a() throws instead of
        // running again.
        MonthpayModifyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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

        // Each listener captures the final target, so removing them stops the views from keeping
        // the activity reachable after unbinding.
        imgIdcardFrontView.setOnClickListener(null);
        imgIdcardFrontView = null;
        imgIdcardBackView.setOnClickListener(null);
        imgIdcardBackView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
