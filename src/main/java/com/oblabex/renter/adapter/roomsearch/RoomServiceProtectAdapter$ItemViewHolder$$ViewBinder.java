/*
 * Connects the logo, key name and key value fields of a RoomServiceProtectAdapter row holder to
 * its item layout, and nulls them in unbind. Each lookup is required, so a missing id or a view of
 * the wrong type makes bind throw with the quoted field name.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomServiceProtectAdapter$ItemViewHolder$$ViewBinder<T extends RoomServiceProtectAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_key_logo, "field 'mImageKeyLogo'");
        target.mImageKeyLogo = finder.castView(view, R.id.image_key_logo, "field 'mImageKeyLogo'");
        view = finder.findRequiredView(source, R.id.tv_key_name, "field 'mTvKeyName'");
        target.mTvKeyName = finder.castView(view, R.id.tv_key_name, "field 'mTvKeyName'");
        view = finder.findRequiredView(source, R.id.tv_key_value, "field 'mTvKeyValue'");
        target.mTvKeyValue = finder.castView(view, R.id.tv_key_value, "field 'mTvKeyValue'");
    }

    /**
     * Only clears the three references; the views are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.mImageKeyLogo = null;
        target.mTvKeyName = null;
        target.mTvKeyValue = null;
    }
}
