/*
 * Binds and releases the checkbox of an EvaluationLabelAdapter row holder: the constructor looks
 * up the row's checkbox by id and stores it in the holder, and unbind nulls it again.
 */
package com.oblabex.renter.business.evaluate.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class EvaluationLabelAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private EvaluationLabelAdapter.ItemViewHolder target;

    @UiThread
    public EvaluationLabelAdapter$ItemViewHolder_ViewBinding(EvaluationLabelAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Throws if the row view has no view with this id or that view is not an
        // AppCompatCheckBox.
        target.cbName = Utils.findRequiredViewAsType(source, R.id.cb_name, "field 'cbName'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluationLabelAdapter.ItemViewHolder target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbName = null;
    }
}
