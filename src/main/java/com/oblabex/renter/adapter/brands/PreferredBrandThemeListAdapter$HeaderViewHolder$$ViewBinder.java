/*
 * Connects the theme list header holder to its layout: bind finds the title and content text views
 * by id and stores them, and unbind sets both fields back to null. findRequiredView fails when
 * either id is absent from the layout.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PreferredBrandThemeListAdapter$HeaderViewHolder$$ViewBinder<T extends PreferredBrandThemeListAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// The quoted field name is used only in the error message when the lookup fails.
		target.tvPreferredBrandThemeTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_preferred_brand_theme_title, "field \'tvPreferredBrandThemeTitle\'"), R.id.tv_preferred_brand_theme_title, "field \'tvPreferredBrandThemeTitle\'");
		target.tvPreferredBrandThemeContent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_preferred_brand_theme_content, "field \'tvPreferredBrandThemeContent\'"), R.id.tv_preferred_brand_theme_content, "field \'tvPreferredBrandThemeContent\'");
	}

	@Override
	public void unbind(T target) {
		target.tvPreferredBrandThemeTitle = null;
		target.tvPreferredBrandThemeContent = null;
	}
}
