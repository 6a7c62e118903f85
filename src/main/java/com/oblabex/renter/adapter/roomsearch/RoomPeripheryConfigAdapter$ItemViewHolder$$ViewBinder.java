/*
 * Connects the three fields of a RoomPeripheryConfigAdapter row holder to the logo and the two
 * text views of its item layout, and nulls them in unbind. Each id is required, so a missing or
 * wrongly typed view makes bind throw with the quoted field name.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomPeripheryConfigAdapter$ItemViewHolder$$ViewBinder<T extends RoomPeripheryConfigAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.image_config, "field 'mImageConfig'");
        target.mImageConfig = finder.castView(view, R.id.image_config, "field 'mImageConfig'");
        view = finder.findRequiredView(source, R.id.tv_config_name, "field 'mTvConfigName'");
        target.mTvConfigName = finder.castView(view, R.id.tv_config_name, "field 'mTvConfigName'");
        view = finder.findRequiredView(source, R.id.tv_config_content, "field 'mTvConfigContent'");
        target.mTvConfigContent = finder.castView(view, R.id.tv_config_content, "field 'mTvConfigContent'");
    }

    /**
     * Only drops the three references; the views are left as they are.
     */
    @Override
    public void unbind(T target) {
        target.mImageConfig = null;
        target.mTvConfigName = null;
        target.mTvConfigContent = null;
    }
}
