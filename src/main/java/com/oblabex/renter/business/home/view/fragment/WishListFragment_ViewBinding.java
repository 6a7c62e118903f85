/*
 * Binds WishListFragment's view fields by id from the inflated view, throwing if a required view
 * is missing or has the wrong type. It also routes clicks on the clear button to clearAll. unbind
 * nulls those fields and removes the click listener, and it can run only once.
 */
package com.oblabex.renter.business.home.view.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class WishListFragment_ViewBinding implements Unbinder {
    private WishListFragment target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View clearButtonView;

    public WishListFragment_ViewBinding(WishListFragment target, View source) {
        this.target = target;

        target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
        target.rvWishes = Utils.findRequiredViewAsType(source, R.id.rv_wishes, "field 'rvWishes'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvRoomCount = Utils.findRequiredViewAsType(source, R.id.tv_room_count, "field 'tvRoomCount'", TextView.class);
        View temView;
        // One lookup feeds both the field and the click binding, so the error text names both.
        temView = Utils.findRequiredView(source, R.id.tv_room_clear, "field 'tvRoomClear' and method 'clearAll'");
        target.tvRoomClear = Utils.castView(temView, R.id.tv_room_clear, "field 'tvRoomClear'", AppCompatButton.class);
        clearButtonView = temView;
        // The debouncing listener collapses clicks that arrive together into a single clearAll
        // call.
        temView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearAll();
            }
        });
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        WishListFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.parent = null;
        target.rvWishes = null;
        target.swipeRefreshLayout = null;
        target.tvRoomCount = null;
        target.tvRoomClear = null;
        target.layoutHeader = null;
        clearButtonView.setOnClickListener(null);
        clearButtonView = null;
    }
}
