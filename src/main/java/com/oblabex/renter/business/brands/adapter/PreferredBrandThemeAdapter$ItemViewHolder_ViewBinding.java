/*
 * Looks up the icon image and title text of a brand theme tile and stores them in the holder.
 * unbind() nulls both and throws IllegalStateException on a second call, since target is cleared
 * on the first.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PreferredBrandThemeAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PreferredBrandThemeAdapter.ItemViewHolder target;

    public PreferredBrandThemeAdapter$ItemViewHolder_ViewBinding(PreferredBrandThemeAdapter.ItemViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the layout lacks that id or holds a view of another type there.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        PreferredBrandThemeAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.icon = null;
        target.title = null;
    }
}
