/*
 * Fills AccountFavoritesActivity's view fields from a root view when binding, and clears them
 * again on unbind.
 */
package com.oblabex.renter.component.activity.favorites;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

/**
 * The view binding ButterKnife.bind(this) looks up for AccountFavoritesActivity (the screen's
 * first-commit binder, AccountFavoritesActivity$$ViewBinder, is ButterKnife 7's form): the refresh
 * layout, the list and the delete button.
 */
public class AccountFavoritesActivity_ViewBinding implements Unbinder {
    private AccountFavoritesActivity target;

    public AccountFavoritesActivity_ViewBinding(AccountFavoritesActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view has another type. The
        // quoted text names the field in that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    }

    @Override
    public void unbind() {
        AccountFavoritesActivity target = this.target;
        // A second unbind throws. Clearing target first marks the binding as spent before the
        // fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to its views, so the views can be
        // collected after unbind.
        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.btnDelete = null;
    }
}
