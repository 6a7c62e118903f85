/*
 * Wires a city row holder's two text views to the views with matching ids in the row, and clears
 * both fields again on unbind.
 */
package com.oblabex.renter.business.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class CitySelectAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CitySelectAdapter.MyViewHolder target;

    @UiThread
    public CitySelectAdapter$MyViewHolder_ViewBinding(CitySelectAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
        // quoted field name appears in that error.
        target.textCity = Utils.findRequiredViewAsType(source, R.id.textcity, "field 'textCity'", TextView.class);
        target.textWord = Utils.findRequiredViewAsType(source, R.id.textword, "field 'textWord'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelectAdapter.MyViewHolder target = this.target;
        // Target is cleared below, so a second unbind call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textCity = null;
        target.textWord = null;
    }
}
