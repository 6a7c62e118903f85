/*
 * Connects HomeListActivity to its inflated layout: it finds each required view, casts it into the
 * activity's fields, and loads the three room description strings from resources. Clicks on the
 * fab, the edit button and the delete button go through debouncing listeners to refreshRooms, edit
 * and delete. unbind reverses this by nulling the fields and removing those listeners, and it can
 * run only once.
 */
package com.oblabex.renter.business.home.view.activity;

import android.content.Context;
import android.content.res.Resources;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class HomeListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, and its being null is how a second unbind call is detected.
     */
    private HomeListActivity target;

    /**
     * Kept so unbind can remove the click listeners that this class attached.
     */
    private View fabView;
    private View tvEditView;
    private View tvEditDeleteView;

    public HomeListActivity_ViewBinding(final HomeListActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // A missing view or one of the wrong type throws here, with the description string naming
        // the field and the method it was bound to.
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'refreshRooms'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
        fabView = view;
        // A debouncing listener ignores a click that arrives too soon after the previous one,
        // which stops double taps from running refreshRooms twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refreshRooms();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'edit'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit_delete, "field 'tvEditDelete' and method 'delete'");
        target.tvEditDelete = Utils.castView(view, R.id.tv_edit_delete, "field 'tvEditDelete'", TextView.class);
        tvEditDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete();
            }
        });
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.layoutCheckAll = Utils.findRequiredViewAsType(source, R.id.layout_checkAll, "field 'layoutCheckAll'", FrameLayout.class);

        // The strings are resolved from the context of the source view, not from the activity
        // itself.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.type1 = res.getString(R.string.room_desc_type1);
        target.type2 = res.getString(R.string.room_desc_type2);
        target.type3 = res.getString(R.string.room_desc_type3);
    }

    @Override
    public void unbind() {
        HomeListActivity target = this.target;
        // A second unbind call fails at this point instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.list = null;
        target.fab = null;
        target.tvEdit = null;
        target.tvEditDelete = null;
        target.cbAll = null;
        target.layoutCheckAll = null;

        // Removing the listeners stops these views from calling into the activity once the fields
        // are cleared.
        fabView.setOnClickListener(null);
        fabView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
        tvEditDeleteView.setOnClickListener(null);
        tvEditDeleteView = null;
    }
}
