/*
 * Connects ContractActivity's @BindView fields to the views inside the given source view. The
 * constructor looks up each id with findRequiredViewAsType and assigns it to the matching field. A
 * missing view or one of the wrong class throws, and the message names the field. unbind nulls
 * every one of those fields and drops the target, so the activity stops holding its views. A
 * second unbind call throws.
 */
package com.oblabex.renter.business.roomorder.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.oblabex.renter.R;

public class ContractActivity_ViewBinding implements Unbinder {
    private ContractActivity target;

    @UiThread
    public ContractActivity_ViewBinding(ContractActivity target, View source) {
        this.target = target;

        // The description string is used only in the exception message when this id is missing or
        // has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", WebView.class);
        target.btnConfirmNoProtocol = Utils.findRequiredViewAsType(source, R.id.btn_confirm_no_protocol, "field 'btnConfirmNoProtocol'", Button.class);
        target.cbAgreeCotract = Utils.findRequiredViewAsType(source, R.id.cb_agree_cotract, "field 'cbAgreeCotract'", AppCompatCheckBox.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.tvContractProtocol = Utils.findRequiredViewAsType(source, R.id.tv_contract_protocol, "field 'tvContractProtocol'", TextView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.llProtocol = Utils.findRequiredViewAsType(source, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
        target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
        target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractActivity target = this.target;
        // The target becomes null after the first unbind, so this check rejects a repeated call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields are nulled. The local copy keeps the
        // field clearing working after that.
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.webviewContent = null;
        target.btnConfirmNoProtocol = null;
        target.cbAgreeCotract = null;
        target.textView = null;
        target.tvContractProtocol = null;
        target.btnConfirm = null;
        target.llProtocol = null;
        target.llBottom = null;
        target.pbLoading = null;
        target.imageLoadingFail = null;
        target.tvLoadingTips = null;
        target.llLoading = null;
    }
}
