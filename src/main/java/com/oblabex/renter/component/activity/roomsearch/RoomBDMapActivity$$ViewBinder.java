/*
 * Connects RoomBDMapActivity's toolbar, map view and three category toggles to the layout's views
 * on bind, and clears those fields on unbind.
 */
package com.oblabex.renter.component.activity.roomsearch;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.oblabex.renter.R;
import com.oblabex.renter.widget.CancelableRadioButton;

public class RoomBDMapActivity$$ViewBinder<T extends RoomBDMapActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView expects each id to be present under source, and the quoted field text
		// names the field in its failure message; castView then converts the found view to the
		// field's declared type.
		view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
		target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
		view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
		target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
		view = finder.findRequiredView(source, R.id.ic_traffic, "field 'icTraffic'");
		target.icTraffic = finder.castView(view, R.id.ic_traffic, "field 'icTraffic'");
		view = finder.findRequiredView(source, R.id.ic_food, "field 'icFood'");
		target.icFood = finder.castView(view, R.id.ic_food, "field 'icFood'");
		view = finder.findRequiredView(source, R.id.ic_shop, "field 'icShop'");
		target.icShop = finder.castView(view, R.id.ic_shop, "field 'icShop'");
	}

	@Override
	public void unbind(T target) {
		// Unbind nulls every field that bind assigned, so the target no longer holds references to
		// the layout's views.
		target.mToolBar = null;
		target.mMapView = null;
		target.icTraffic = null;
		target.icFood = null;
		target.icShop = null;
	}
}
