/*
 * Looks up the five views of an image filter row (default logo, selected logo, mask, check box and
 * title) and stores them in the holder. unbind() nulls all five and throws IllegalStateException
 * if called a second time.
 */
package com.oblabex.renter.business.brands.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class PreferredBrandRoomListFilterOtherAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private PreferredBrandRoomListFilterOtherAdapter.ItemViewHolder target;

    public PreferredBrandRoomListFilterOtherAdapter$ItemViewHolder_ViewBinding(PreferredBrandRoomListFilterOtherAdapter.ItemViewHolder target, View source) {
        this.target = target;

        target.imgeLogoDefault = Utils.findRequiredViewAsType(source, R.id.imge_logo_default, "field 'imgeLogoDefault'", ImageView.class);
        target.imgeLogoSelected = Utils.findRequiredViewAsType(source, R.id.imge_logo_selected, "field 'imgeLogoSelected'", ImageView.class);
        // viewMask is looked up untyped, as a plain View, since only its background and visibility
        // are set.
        target.viewMask = Utils.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
        target.cbImgeLogo = Utils.findRequiredViewAsType(source, R.id.cb_imge_logo, "field 'cbImgeLogo'", CheckBox.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        PreferredBrandRoomListFilterOtherAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeat call hits the check above instead of
        // nulling twice.
        this.target = null;

        target.imgeLogoDefault = null;
        target.imgeLogoSelected = null;
        target.viewMask = null;
        target.cbImgeLogo = null;
        target.tvTitle = null;
    }
}
