/*
 * Looks up the month-pay bill detail layout's views in the given root and stores each one in a
 * field of BillDetailMonthPayActivity. unbind nulls the same fields. The screen has no click
 * bindings, so unbind only clears references. Any field added to the activity needs a matching
 * lookup here and a matching reset in unbind, or it keeps holding the old view.
 */
package com.oblabex.renter.business.billpay.view;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class BillDetailMonthPayActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until the first unbind. It is the guard against clearing twice.
	 */
	private BillDetailMonthPayActivity target;

	public BillDetailMonthPayActivity_ViewBinding(BillDetailMonthPayActivity target, View source) {
		this.target = target;

		// Every lookup here is required. A missing id or a wrong view type throws during
		// construction, leaving the activity partly bound.
		target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.imgePaid = Utils.findRequiredViewAsType(source, R.id.imge_paid, "field 'imgePaid'", ImageView.class);
		target.tvBillStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_billStateDesc, "field 'tvBillStateDesc'", TextView.class);
		target.tvBillPrice = Utils.findRequiredViewAsType(source, R.id.tv_billPrice, "field 'tvBillPrice'", TextView.class);
		target.tvBillTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_billTimeDesc, "field 'tvBillTimeDesc'", TextView.class);
		target.ivBillState = Utils.findRequiredViewAsType(source, R.id.iv_bill_state, "field 'ivBillState'", ImageView.class);
		// lineTop and viewWave are bound as plain View with no cast, so any view type in the
		// layout is accepted.
		target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
		target.llBillInfo = Utils.findRequiredViewAsType(source, R.id.ll_billInfo, "field 'llBillInfo'", LinearLayout.class);
		target.viewWave = Utils.findRequiredView(source, R.id.view_wave, "field 'viewWave'");
		target.llMonthPayInfo = Utils.findRequiredViewAsType(source, R.id.ll_month_pay_info, "field 'llMonthPayInfo'", LinearLayout.class);
		target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
		target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
		// The loading bar, failure image, tips text and their container are bound like the content
		// views. They all depend on the same layout inflation.
		target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ContentLoadingProgressBar.class);
		target.imageLoadingFail = Utils.findRequiredViewAsType(source, R.id.image_loading_fail, "field 'imageLoadingFail'", ImageView.class);
		target.tvLoadingTips = Utils.findRequiredViewAsType(source, R.id.tv_loading_tips, "field 'tvLoadingTips'", TextView.class);
		target.llLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
		target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
		target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
	}

	@Override
	public void unbind() {
		BillDetailMonthPayActivity target = this.target;
		// Guards against a second unbind, which would otherwise do nothing visible. It throws
		// instead.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clears the fields in the same order they were assigned, so the activity holds no view
		// references after unbinding.
		target.toolBar = null;
		target.title = null;
		target.imgePaid = null;
		target.tvBillStateDesc = null;
		target.tvBillPrice = null;
		target.tvBillTimeDesc = null;
		target.ivBillState = null;
		target.lineTop = null;
		target.llBillInfo = null;
		target.viewWave = null;
		target.llMonthPayInfo = null;
		target.tvTips = null;
		target.nsv = null;
		target.pbLoading = null;
		target.imageLoadingFail = null;
		target.tvLoadingTips = null;
		target.llLoading = null;
		target.llBottom = null;
		target.tvPayType = null;
	}
}
