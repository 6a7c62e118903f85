/*
 * Binds the five row views of a PreferredBrandPromiseFilterOtherAdapter.ItemViewHolder from a
 * source view by id, and releases them again. bind requires each id and casts it to the field's
 * declared type. unbind sets the same five fields to null.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PreferredBrandPromiseFilterOtherAdapter$ItemViewHolder$$ViewBinder<T extends PreferredBrandPromiseFilterOtherAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup passes the field name, so a missing id or a wrongly typed view fails with a
        // message naming that field. viewMask is a plain View and so skips the cast.
        target.imgeLogoDefault = finder.castView((View) finder.findRequiredView(source, R.id.imge_logo_default, "field 'imgeLogoDefault'"), R.id.imge_logo_default, "field 'imgeLogoDefault'");
        target.imgeLogoSelected = finder.castView((View) finder.findRequiredView(source, R.id.imge_logo_selected, "field 'imgeLogoSelected'"), R.id.imge_logo_selected, "field 'imgeLogoSelected'");
        target.viewMask = finder.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
        target.cbImgeLogo = finder.castView((View) finder.findRequiredView(source, R.id.cb_imge_logo, "field 'cbImgeLogo'"), R.id.cb_imge_logo, "field 'cbImgeLogo'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        // Undoes bind field for field, so the holder no longer references the row views it was
        // bound to.
        target.imgeLogoDefault = null;
        target.imgeLogoSelected = null;
        target.viewMask = null;
        target.cbImgeLogo = null;
        target.tvTitle = null;
    }
}
