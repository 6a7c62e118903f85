/*
 * Binds the title and extra text views and the nested plan list of a step-one item row to its
 * holder, then nulls them on unbind. Binding runs once, in the constructor, with the row's root
 * view, and a second unbind throws.
 */
package com.oblabex.renter.business.monthpay.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MyStepOneItemRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MyStepOneItemRecyclerViewAdapter.ViewHolder target;

    public MyStepOneItemRecyclerViewAdapter$ViewHolder_ViewBinding(MyStepOneItemRecyclerViewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'tvExtra'", TextView.class);
        // The nested RecyclerView is required too; a layout without planlist fails right here.
        target.list = Utils.findRequiredViewAsType(source, R.id.planlist, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MyStepOneItemRecyclerViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first is what makes a repeated unbind hit the check above.
        this.target = null;

        target.tvTitle = null;
        target.tvExtra = null;
        target.list = null;
    }
}
