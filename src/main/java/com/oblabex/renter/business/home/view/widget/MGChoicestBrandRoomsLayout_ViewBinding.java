/*
 * Attaches MGChoicestBrandRoomsLayout's recycler, title, more link and join banner, and routes
 * their clicks. The title and the more link both call onFeaturedBrandMoreClicked, and the banner
 * calls onJoinClicked. Each clickable view is kept in a field so unbind can remove its listener.
 * unbind nulls the target's fields before that and throws when called a second time.
 */
package com.oblabex.renter.business.home.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MGChoicestBrandRoomsLayout_ViewBinding implements Unbinder {
    private MGChoicestBrandRoomsLayout target;

    private View tvTitleView;
    private View tvMoreView;
    private View joinView;

    @UiThread
    public MGChoicestBrandRoomsLayout_ViewBinding(MGChoicestBrandRoomsLayout target, View source) {
        this.target = target;

        target.rcvRooms = Utils.findRequiredViewAsType(source, R.id.rcvRooms, "field 'rcvRooms'", RecyclerView.class);

        View view;
        // One findRequiredView result serves both the field and the listener. castView fails with
        // the field name if the view has a different type.
        target.tvTitle =
                Utils.castView(view = Utils.findRequiredView(source, R.id.tvTitle, "field 'tvTitle' and method 'onFeaturedBrandMoreClicked'"), R.id.tvTitle, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        // The debounced listener drops repeat clicks until the current one has been handled, so a
        // quick double tap navigates only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFeaturedBrandMoreClicked();
            }
        });

        // The more link is wired the same way as the title and calls the same handler.
        target.tvMore = Utils.castView(view = Utils.findRequiredView(source, R.id.tvMore, "field 'tvMore' and method 'onFeaturedBrandMoreClicked'"), R.id.tvMore, "field 'tvMore'", TextView.class);
        tvMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFeaturedBrandMoreClicked();
            }
        });

        // The layout id bottom_join_iv fills the field joinIv and calls onJoinClicked.
        target.joinIv = Utils.castView(view = Utils.findRequiredView(source, R.id.bottom_join_iv, "field 'joinIv' and method 'onJoinClicked'"), R.id.bottom_join_iv, "field 'joinIv'", ImageView.class);
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onJoinClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MGChoicestBrandRoomsLayout target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rcvRooms = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.joinIv = null;

        // The listeners are removed after the fields are nulled, so the views stop calling into
        // the released layout.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        tvMoreView.setOnClickListener(null);
        tvMoreView = null;
        joinView.setOnClickListener(null);
        joinView = null;
    }
}
