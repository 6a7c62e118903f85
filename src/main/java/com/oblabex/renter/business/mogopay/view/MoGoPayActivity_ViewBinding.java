/*
 * Wires the views of a MoGoPayActivity layout into the activity's fields and attaches its pay-next
 * click handler, and unbind undoes both. The constructor looks up every view by id under the given
 * source view and throws if one is absent or of the wrong type. unbind must be called once after
 * construction; it nulls the fields so the activity no longer holds the views, and detaches the
 * listener the constructor installed.
 */
package com.oblabex.renter.business.mogopay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.AsyncButton;

public class MoGoPayActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is what marks the binding as already cleared.
     */
    private MoGoPayActivity target;

    /**
     * Kept apart from target.btnPayNext so unbind can still remove the click listener after the
     * activity's field has been nulled.
     */
    private View btnPayNextView;

    /**
     * source must be the inflated root holding every id below; a missing or mistyped view stops
     * binding with an exception that names the field.
     */
    @UiThread
    public MoGoPayActivity_ViewBinding(final MoGoPayActivity target, View source) {
        this.target = target;

        target.tvPayDescribe = Utils.findRequiredViewAsType(source, R.id.tv_pay_describe, "field 'tvPayDescribe'", TextView.class);
        target.tvPayTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_total_amount, "field 'tvPayTotalAmount'", TextView.class);
        target.llPayTotalAmount = Utils.findRequiredViewAsType(source, R.id.ll_pay_total_amount, "field 'llPayTotalAmount'", LinearLayout.class);
        target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.rvPayType = Utils.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rvPayType'", RecyclerView.class);
        target.imgPayTypeArrow = Utils.findRequiredViewAsType(source, R.id.img_pay_type_arrow, "field 'imgPayTypeArrow'", ImageView.class);
        target.llMorePayType = Utils.findRequiredViewAsType(source, R.id.ll_more_pay_type, "field 'llMorePayType'", LinearLayout.class);
        target.layoutPayType = Utils.findRequiredViewAsType(source, R.id.layout_pay_type, "field 'layoutPayType'", LinearLayout.class);
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.llServicePrice = Utils.findRequiredViewAsType(source, R.id.ll_service_price, "field 'llServicePrice'", LinearLayout.class);
        target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
        target.tvServicePriceDesc = Utils.findRequiredViewAsType(source, R.id.tv_service_price_desc, "field 'tvServicePriceDesc'", TextView.class);
        target.checkServiceProtocal = Utils.findRequiredViewAsType(source, R.id.check_service_protocal, "field 'checkServiceProtocal'", AppCompatCheckBox.class);
        target.tvServiceAgreeProtocal = Utils.findRequiredViewAsType(source, R.id.tv_service_agree_protocal, "field 'tvServiceAgreeProtocal'", TextView.class);

        View view;
        // The button is first fetched as a plain View so that one reference can take the click
        // listener and be remembered for unbind; it is then cast to AsyncButton for the field.
        view = Utils.findRequiredView(source, R.id.btn_pay_next, "field 'btnPayNext' and method 'clickPayNext'");
        target.btnPayNext = Utils.castView(view, R.id.btn_pay_next, "field 'btnPayNext'", AsyncButton.class);
        btnPayNextView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself,
        // so a quick double tap calls clickPayNext once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickPayNext();
            }
        });

        target.llBottomPay = Utils.findRequiredViewAsType(source, R.id.ll_bottom_pay, "field 'llBottomPay'", LinearLayout.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoGoPayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayDescribe = null;
        target.tvPayTotalAmount = null;
        target.llPayTotalAmount = null;
        target.tvCountDown = null;
        target.rvPayType = null;
        target.imgPayTypeArrow = null;
        target.llMorePayType = null;
        target.layoutPayType = null;
        target.nsv = null;
        target.llServicePrice = null;
        target.tvServicePrice = null;
        target.tvServicePriceDesc = null;
        target.checkServiceProtocal = null;
        target.tvServiceAgreeProtocal = null;
        target.btnPayNext = null;
        target.llBottomPay = null;
        target.tvPayMoney = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
        target.toolbar = null;

        // Removing the listener drops the view's reference to the activity held through the
        // anonymous click handler.
        btnPayNextView.setOnClickListener(null);
        btnPayNextView = null;
    }
}
