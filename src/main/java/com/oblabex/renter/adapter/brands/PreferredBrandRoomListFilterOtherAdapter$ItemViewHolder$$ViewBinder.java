/*
 * Connects the promise tile holder to its layout: bind finds five views by id, casting each to its
 * field's type, and unbind sets each of those fields back to null. findRequiredView fails when an
 * id is missing from the layout.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;

public class PreferredBrandRoomListFilterOtherAdapter$ItemViewHolder$$ViewBinder<T extends PreferredBrandRoomListFilterOtherAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		target.imgeLogoDefault = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imge_logo_default, "field \'imgeLogoDefault\'"), R.id.imge_logo_default, "field \'imgeLogoDefault\'");
		target.imgeLogoSelected = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imge_logo_selected, "field \'imgeLogoSelected\'"), R.id.imge_logo_selected, "field \'imgeLogoSelected\'");
		// view_mask is stored as a plain View, so it needs no castView step.
		target.viewMask = (View)finder.findRequiredView(source, R.id.view_mask, "field \'viewMask\'");
		target.cbImgeLogo = (CheckBox)finder.castView((View)finder.findRequiredView(source, R.id.cb_imge_logo, "field \'cbImgeLogo\'"), R.id.cb_imge_logo, "field \'cbImgeLogo\'");
		target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
	}

	@Override
	public void unbind(T target) {
		target.imgeLogoDefault = null;
		target.imgeLogoSelected = null;
		target.viewMask = null;
		target.cbImgeLogo = null;
		target.tvTitle = null;
	}
}
