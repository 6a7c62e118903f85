/*
 * Connects a FilterTrafficSortAdapter.ItemViewHolder to its row layout. The constructor keeps the
 * holder and fills its mTvName from the tv_name view. unbind clears both references, so the holder
 * no longer refers to the view.
 */
package com.oblabex.renter.room.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.room.R;

public class FilterTrafficSortAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private FilterTrafficSortAdapter.ItemViewHolder target;

    @UiThread
    public FilterTrafficSortAdapter$ItemViewHolder_ViewBinding(FilterTrafficSortAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Utils throws if tv_name is absent or is not a TextView, and the message names field
        // 'mTvName'.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FilterTrafficSortAdapter.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field, so a second unbind fails at the null check above.
        this.target = null;

        target.mTvName = null;
    }
}
