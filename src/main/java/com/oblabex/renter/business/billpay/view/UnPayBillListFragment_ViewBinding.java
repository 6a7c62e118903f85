/*
 * Connects the fragment's view fields to the inflated layout and later clears them. The
 * constructor looks up each of the ten views by id in source and assigns it to the matching field
 * of target. A lookup fails if the view is missing or, for the typed lookups, of another type, and
 * the string names the field in that error. The fragment keeps this object as the Unbinder
 * returned by ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.oblabex.renter.business.billpay.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class UnPayBillListFragment_ViewBinding implements Unbinder {
	private UnPayBillListFragment target;

	@UiThread
	public UnPayBillListFragment_ViewBinding(UnPayBillListFragment target, View source) {
		this.target = target;

		target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
		target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
		target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
		target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
		target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
		target.rrBill = Utils.findRequiredViewAsType(source, R.id.rr_bill, "field 'rrBill'", RelativeLayout.class);
		target.tvMoreBill = Utils.findRequiredViewAsType(source, R.id.tv_more_bill, "field 'tvMoreBill'", TextView.class);
		target.pbLoadingMoreBill = Utils.findRequiredViewAsType(source, R.id.pb_loading_more_bill, "field 'pbLoadingMoreBill'", ContentLoadingProgressBar.class);
		target.rrMoreBill = Utils.findRequiredViewAsType(source, R.id.rr_more_bill, "field 'rrMoreBill'", RelativeLayout.class);
		// viewPlaceHolder is a plain View, so only its presence is checked.
		target.viewPlaceHolder = Utils.findRequiredView(source, R.id.view_place_holder, "field 'viewPlaceHolder'");
	}

	@Override
	@CallSuper
	public void unbind() {
		UnPayBillListFragment target = this.target;
		// target is cleared before the fields, so a second unbind throws instead of running twice.
		// Afterwards every bound view field of the fragment is null and must not be used.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvBill = null;
		target.pbLoading = null;
		target.imageLoadingFail = null;
		target.tvLoadingTips = null;
		target.llLoading = null;
		target.rrBill = null;
		target.tvMoreBill = null;
		target.pbLoadingMoreBill = null;
		target.rrMoreBill = null;
		target.viewPlaceHolder = null;
	}
}
