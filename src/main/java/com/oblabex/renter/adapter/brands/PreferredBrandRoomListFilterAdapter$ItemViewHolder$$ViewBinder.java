/*
 * Connects the filter row holder to its layout: bind finds crb_filter, casts it to
 * CancelableRadioButton and stores it in crbFilter, and unbind sets that field back to null.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.CancelableRadioButton;

public class PreferredBrandRoomListFilterAdapter$ItemViewHolder$$ViewBinder<T extends PreferredBrandRoomListFilterAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.crbFilter = (CancelableRadioButton)finder.castView((View)finder.findRequiredView(source, R.id.crb_filter, "field \'crbFilter\'"), R.id.crb_filter, "field \'crbFilter\'");
	}

	@Override
	public void unbind(T target) {
		target.crbFilter = null;
	}
}
