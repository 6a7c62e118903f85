/*
 * Connects the apply activity to its layout. The constructor finds each required view by id and
 * assigns it to the matching activity field. It also wires the cancel and confirm buttons to
 * clickCancel and clickConfirm through debouncing listeners. unbind nulls every field and detaches
 * both listeners, and each binding can be unbound only once.
 */
package com.oblabex.renter.business.insurance.view;

import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class InsuranceGetActivity_ViewBinding implements Unbinder {
    private InsuranceGetActivity activity;
    /**
     * Both buttons are kept so that unbind can detach their listeners.
     */
    private View cancelView;
    private View confirmView;

    public InsuranceGetActivity_ViewBinding(final InsuranceGetActivity activity, View sources) {
        this.activity = activity;
        // Each lookup throws an exception carrying the quoted field description if the id is
        // missing or the view has another type.
        activity.etName = Utils.findRequiredViewAsType(sources, R.id.et_name, "field 'etName'", EditText.class);
        activity.tiLayoutName = Utils.findRequiredViewAsType(sources, R.id.ti_layout_name, "field 'tiLayoutName'", TextInputLayout.class);
        activity.etIdNumber = Utils.findRequiredViewAsType(sources, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
        activity.tiLayoutIdNumber = Utils.findRequiredViewAsType(sources, R.id.ti_layout_id_number, "field 'tiLayoutIdNumber'", TextInputLayout.class);
        // Looked up once as a plain View, so the same instance serves both the field and its click
        // listener.
        View view = Utils.findRequiredView(sources, R.id.btn_cancel, "field 'btnCancel' and method 'clickCancel'");
        activity.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        cancelView = view;
        // Debouncing collapses rapid repeated taps into one call. This matters most for confirm,
        // which submits a request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickCancel();
            }
        });
        // view is reused for the confirm button. cancelView still holds the first instance.
        view = Utils.findRequiredView(sources, R.id.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
        activity.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.clickConfirm();
            }
        });
        activity.layoutBtn = Utils.findRequiredViewAsType(sources, R.id.layout_btn, "field 'layoutBtn'", LinearLayout.class);
        activity.llInputContent = Utils.findRequiredViewAsType(sources, R.id.ll_input_content, "field 'llInputContent'", LinearLayout.class);
        activity.pbInputLoading = Utils.findRequiredViewAsType(sources, R.id.pb_input_loading, "field 'pbInputLoading'", ContentLoadingProgressBar.class);
        activity.llContent = Utils.findRequiredViewAsType(sources, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        activity.llLoading = Utils.findRequiredViewAsType(sources, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        InsuranceGetActivity target = this.activity;
        // activity is cleared right after this check, so a second unbind reaches the check with
        // null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        target.etName = null;
        target.tiLayoutName = null;
        target.etIdNumber = null;
        target.tiLayoutIdNumber = null;
        target.btnCancel = null;
        target.btnConfirm = null;
        target.layoutBtn = null;
        target.llInputContent = null;
        target.pbInputLoading = null;
        target.llContent = null;
        target.llLoading = null;

        // Removing the listeners drops the views' references to the anonymous classes, which refer
        // to the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
