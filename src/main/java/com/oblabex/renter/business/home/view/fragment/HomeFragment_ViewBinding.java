/*
 * Attaches HomeFragment's views, four click handlers and two theme colours from an inflated
 * layout, and unbind reverses the view and listener part. The fields and handlers on HomeFragment
 * must keep the names and types used here, because this class assigns and calls them directly.
 * Colours are resolved once at bind time from the source view's context and are not reset by
 * unbind.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View searchView;
    private View menuView;
    private View carnivalView;
    private View cityView;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // menuSearch is only a field and gets no click listener here.
        target.menuSearch = Utils.findRequiredViewAsType(source, R.id.menu_search, "field 'menuSearch'", ImageView.class);
        View view;
        // A single lookup gives both the layoutSearch field and the view that triggers
        // clickSearch; castView fails if the view is not a LinearLayout.
        view = Utils.findRequiredView(source, R.id.layout_search, "field 'layoutSearch' and method 'clickSearch'");
        target.layoutSearch = Utils.castView(view, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
        searchView = view;
        // Debounced, so rapid taps call clickSearch once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.imge_menu, "field 'imgeMenu' and method 'clickMenu'");
        target.imgeMenu = Utils.castView(view, R.id.imge_menu, "field 'imgeMenu'", ImageView.class);
        menuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMenu();
            }
        });
        target.ivBadge = Utils.findRequiredViewAsType(source, R.id.ivBadge, "field 'ivBadge'", ImageView.class);
        // cityNameView is bound to the view with id title, not to an id named after the field.
        target.cityNameView = Utils.findRequiredViewAsType(source, R.id.title, "field 'cityNameView'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_carnival, "field 'ivCarnival' and method 'clickGoCarnival'");
        target.ivCarnival = Utils.castView(view, R.id.iv_carnival, "field 'ivCarnival'", ImageView.class);
        carnivalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGoCarnival();
            }
        });
        // llCity has a click handler but no field on the fragment, so only cityView keeps the
        // reference.
        view = Utils.findRequiredView(source, R.id.llCity, "method 'clickTitle'");
        cityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTitle();
            }
        });

        // Read through ContextCompat so the colours are resolved the same way on every API level.
        Context context = source.getContext();
        target.colorPrimary = ContextCompat.getColor(context, R.color.colorPrimary);
        target.colorPrimaryDark = ContextCompat.getColor(context, R.color.colorPrimaryDark);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menuSearch = null;
        target.layoutSearch = null;
        target.imgeMenu = null;
        target.ivBadge = null;
        target.cityNameView = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.ivCarnival = null;

        // Each of the four stored views has its listener removed before the reference is dropped.
        searchView.setOnClickListener(null);
        searchView = null;
        menuView.setOnClickListener(null);
        menuView = null;
        carnivalView.setOnClickListener(null);
        carnivalView = null;
        cityView.setOnClickListener(null);
        cityView = null;
    }
}
