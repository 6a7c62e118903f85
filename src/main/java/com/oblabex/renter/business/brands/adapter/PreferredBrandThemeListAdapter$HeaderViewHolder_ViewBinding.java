/*
 * Looks up the title and description text views of the theme list header and stores them in the
 * holder. unbind() nulls both; a second call throws IllegalStateException because target is set to
 * null before the fields are cleared.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PreferredBrandThemeListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private PreferredBrandThemeListAdapter.HeaderViewHolder target;

    public PreferredBrandThemeListAdapter$HeaderViewHolder_ViewBinding(PreferredBrandThemeListAdapter.HeaderViewHolder target, View source) {
        this.target = target;

        // A missing id or a view that is not a TextView makes construction fail, so the header
        // layout must hold both.
        target.tvPreferredBrandThemeTitle = Utils.findRequiredViewAsType(source, R.id.tv_preferred_brand_theme_title, "field 'tvPreferredBrandThemeTitle'", TextView.class);
        target.tvPreferredBrandThemeContent = Utils.findRequiredViewAsType(source, R.id.tv_preferred_brand_theme_content, "field 'tvPreferredBrandThemeContent'", TextView.class);
    }

    @Override
    public void unbind() {
        PreferredBrandThemeListAdapter.HeaderViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPreferredBrandThemeTitle = null;
        target.tvPreferredBrandThemeContent = null;
    }
}
