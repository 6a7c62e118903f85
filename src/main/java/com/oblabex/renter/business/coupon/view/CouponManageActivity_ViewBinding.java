/*
 * Looks up every view that the coupon-management activity marks with @BindView in a given root
 * view, stores each one in the activity's field, and attaches debounced click listeners that
 * forward to its @OnClick handlers. The constructor does all lookups at once and throws if an id
 * is missing or has the wrong type. The five clickable views are also kept here so that unbind can
 * detach their listeners after it nulls the activity's fields; unbind may run only once.
 */
package com.oblabex.renter.business.coupon.view;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.oblabex.renter.R;

public class CouponManageActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which then serves as the marker that the bindings are gone.
     */
    private CouponManageActivity target;

    /**
     * These copies stay valid after unbind has nulled the activity's fields, so its listeners can
     * still be removed.
     */
    private View imgClearView;
    private View tvExchangeView;
    private View llUnUseView;
    private View llUsedView;
    private View llOutOfDateView;

    @UiThread
    public CouponManageActivity_ViewBinding(CouponManageActivity target, View source) {
        this.target = target;

        // A view without a click handler is found and cast in one call; the description string
        // names the field in the error message if the lookup fails.
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        View view;
        // A view with a click handler is fetched as a plain View first, so the same reference can
        // take the listener; its description names both the field and the method.
        view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'onClearClicked'");
        target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
        imgClearView = view;
        // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
        // it, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange' and method 'onBtnExchangeClicked'");
        target.tvExchange = Utils.castView(view, R.id.tv_exchange, "field 'tvExchange'", TextView.class);
        tvExchangeView = view;
        // Routes taps to onBtnExchangeClicked, which itself ignores them while the button is in
        // its grey state.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnExchangeClicked();
            }
        });
        target.llCouponCode = Utils.findRequiredViewAsType(source, R.id.ll_coupon_code, "field 'llCouponCode'", LinearLayout.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", FrameLayout.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.tvUnUse = Utils.findRequiredViewAsType(source, R.id.tv_un_use, "field 'tvUnUse'", TextView.class);
        target.cbUnUse = Utils.findRequiredViewAsType(source, R.id.cb_un_use, "field 'cbUnUse'", AppCompatCheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_un_use, "field 'llUnUse' and method 'onUnUseClicked'");
        target.llUnUse = Utils.castView(view, R.id.ll_un_use, "field 'llUnUse'", LinearLayout.class);
        llUnUseView = view;
        // The three tab rows are wired the same way, each to its own tab handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnUseClicked();
            }
        });
        target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tvUsed'", TextView.class);
        target.cbUsed = Utils.findRequiredViewAsType(source, R.id.cb_used, "field 'cbUsed'", AppCompatCheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_used, "field 'llUsed' and method 'onUsedClicked'");
        target.llUsed = Utils.castView(view, R.id.ll_used, "field 'llUsed'", LinearLayout.class);
        llUsedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUsedClicked();
            }
        });
        target.tvOutOfDate = Utils.findRequiredViewAsType(source, R.id.tv_out_of_date, "field 'tvOutOfDate'", TextView.class);
        target.cbOutOfDate = Utils.findRequiredViewAsType(source, R.id.cb_out_of_date, "field 'cbOutOfDate'", AppCompatCheckedTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_out_of_date, "field 'llOutOfDate' and method 'onOutOfDateClicked'");
        target.llOutOfDate = Utils.castView(view, R.id.ll_out_of_date, "field 'llOutOfDate'", LinearLayout.class);
        llOutOfDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOutOfDateClicked();
            }
        });
        target.llTopTab = Utils.findRequiredViewAsType(source, R.id.ll_top_tab, "field 'llTopTab'", LinearLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        // The list and the shared placeholder panel views are bound without listeners; the
        // activity drives them in code.
        target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponManageActivity target = this.target;
        // A second unbind call finds target already null and throws instead of acting on cleared
        // state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field, so the activity no longer holds any of the views.
        target.etCode = null;
        target.imgClear = null;
        target.tvExchange = null;
        target.llCouponCode = null;
        target.headLayout = null;
        target.tvToolbarTitle = null;
        target.toolBar = null;
        target.toolbarLayout = null;
        target.tvUnUse = null;
        target.cbUnUse = null;
        target.llUnUse = null;
        target.tvUsed = null;
        target.cbUsed = null;
        target.llUsed = null;
        target.tvOutOfDate = null;
        target.cbOutOfDate = null;
        target.llOutOfDate = null;
        target.llTopTab = null;
        target.appBarLayout = null;
        target.rvCoupon = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
        target.nsv = null;

        // Detaches each stored listener and drops the reference, so the views no longer point back
        // to the activity.
        imgClearView.setOnClickListener(null);
        imgClearView = null;
        tvExchangeView.setOnClickListener(null);
        tvExchangeView = null;
        llUnUseView.setOnClickListener(null);
        llUnUseView = null;
        llUsedView.setOnClickListener(null);
        llUsedView = null;
        llOutOfDateView.setOnClickListener(null);
        llOutOfDateView = null;
    }
}
