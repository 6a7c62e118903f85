/*
 * Connects the theme row holder to its layout: bind finds the icon and title views by id, casts
 * them to ImageView and TextView and stores them, and unbind clears both fields.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PreferredBrandThemeAdapter$ItemViewHolder$$ViewBinder<T extends PreferredBrandThemeAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.icon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.icon, "field \'icon\'"), R.id.icon, "field \'icon\'");
		target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.title, "field \'title\'"), R.id.title, "field \'title\'");
	}

	@Override
	public void unbind(T target) {
		target.icon = null;
		target.title = null;
	}
}
