/*
 * Fills the single check-box field of a service-question row holder for ButterKnife by finding it
 * by id in the source, and unbind sets it back to null.
 */
package com.oblabex.renter.adapter.roomsearch;

import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class RoomDetailServiceQuestionAdapter$ItemViewHolder$$ViewBinder<T extends RoomDetailServiceQuestionAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    public RoomDetailServiceQuestionAdapter$ItemViewHolder$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A row layout without cb_name makes this lookup throw.
        target.cbName = (AppCompatCheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_name, "field \'cbName\'"), R.id.cb_name, "field \'cbName\'");
    }

    public void unbind(T target) {
        target.cbName = null;
    }
}
