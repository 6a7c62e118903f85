/*
 * Binds the single check box of a service-question row into
 * RoomDetailServiceQuestionAdapter.ItemViewHolder.cbName with ButterKnife. It fails with a message
 * naming the field if the id is missing or has the wrong type. unbind clears that field once; a
 * second call throws.
 */
package com.oblabex.renter.business.roomsearch.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class RoomDetailServiceQuestionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind.
     */
    private RoomDetailServiceQuestionAdapter.ItemViewHolder target;

    @UiThread
    public RoomDetailServiceQuestionAdapter$ItemViewHolder_ViewBinding(RoomDetailServiceQuestionAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.cbName = Utils.findRequiredViewAsType(source, R.id.cb_name, "field 'cbName'", AppCompatCheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDetailServiceQuestionAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbName = null;
    }
}
