/*
 * Connects the theme list item holder to its layout. bind looks up six views by id and casts each
 * to its declared type, such as ProperRatingBar for rb_stars. unbind sets each of those fields to
 * null, so the holder drops its view references.
 */
package com.oblabex.renter.adapter.brands;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.ratingbar.ProperRatingBar;

public class PreferredBrandThemeListAdapter$ItemViewHolder$$ViewBinder<T extends PreferredBrandThemeListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails if a view is absent, and castView fails if the view is not of the
		// target type. Both put the quoted field name in their error message.
		target.tvTitle = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'"), R.id.tv_title, "field \'tvTitle\'");
		target.rbStars = (ProperRatingBar)finder.castView((View)finder.findRequiredView(source, R.id.rb_stars, "field \'rbStars\'"), R.id.rb_stars, "field \'rbStars\'");
		target.imgeIcon = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.imge_icon, "field \'imgeIcon\'"), R.id.imge_icon, "field \'imgeIcon\'");
		target.tvContent = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_content, "field \'tvContent\'"), R.id.tv_content, "field \'tvContent\'");
		target.tvRoomNum = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_room_num, "field \'tvRoomNum\'"), R.id.tv_room_num, "field \'tvRoomNum\'");
		target.tvPrice = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price, "field \'tvPrice\'"), R.id.tv_price, "field \'tvPrice\'");
	}

	@Override
	public void unbind(T target) {
		target.tvTitle = null;
		target.rbStars = null;
		target.imgeIcon = null;
		target.tvContent = null;
		target.tvRoomNum = null;
		target.tvPrice = null;
	}
}
