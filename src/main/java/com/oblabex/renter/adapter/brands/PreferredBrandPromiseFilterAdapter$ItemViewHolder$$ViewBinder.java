/*
 * Binds the five row views of a PreferredBrandPromiseFilterAdapter.ItemViewHolder from a source
 * view by id, and releases them again. bind looks up each id, checks that it is present, and casts
 * it to the field's declared type. unbind then sets the same five fields back to null.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PreferredBrandPromiseFilterAdapter$ItemViewHolder$$ViewBinder<T extends PreferredBrandPromiseFilterAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted string names the field in any failure message, so a missing id or a view of
        // the wrong type fails with an error that points at that field. viewMask, the third
        // lookup, needs no cast because its field is a plain View.
        target.imgeLogoDefault = finder.castView((View) finder.findRequiredView(source, R.id.imge_logo_default, "field 'imgeLogoDefault'"), R.id.imge_logo_default, "field 'imgeLogoDefault'");
        target.imgeLogoSelected = finder.castView((View) finder.findRequiredView(source, R.id.imge_logo_selected, "field 'imgeLogoSelected'"), R.id.imge_logo_selected, "field 'imgeLogoSelected'");
        target.viewMask = finder.findRequiredView(source, R.id.view_mask, "field 'viewMask'");
        target.cbImgeLogo = finder.castView((View) finder.findRequiredView(source, R.id.cb_imge_logo, "field 'cbImgeLogo'"), R.id.cb_imge_logo, "field 'cbImgeLogo'");
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        // Clears every reference that bind set, the same five fields in the same order, so the
        // holder stops pointing at row views that are no longer in use.
        target.imgeLogoDefault = null;
        target.imgeLogoSelected = null;
        target.viewMask = null;
        target.cbImgeLogo = null;
        target.tvTitle = null;
    }
}
