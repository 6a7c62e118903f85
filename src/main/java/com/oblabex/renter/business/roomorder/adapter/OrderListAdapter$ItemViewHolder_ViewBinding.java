/*
 * Wires the views of one order-list item layout into the fields of an
 * OrderListAdapter.ItemViewHolder, and later releases them. The constructor looks up nine views in
 * the given source view by resource id and stores each in the holder. unbind sets those same
 * fields back to null and may be called only once per binding.
 */
package com.oblabex.renter.business.roomorder.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;
import com.oblabex.renter.widget.LinearLineWrapLayout;

public class OrderListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
	/**
	 * Holds the bound holder until unbind runs, then becomes null so that a second unbind can be
	 * detected.
	 */
	private OrderListAdapter.ItemViewHolder target;

	public OrderListAdapter$ItemViewHolder_ViewBinding(OrderListAdapter.ItemViewHolder target, View source) {
		this.target = target;

		// Each lookup fails with an exception if the id is absent from source or the view is not
		// of the given class; the quoted text names the field in that error.
		target.llwlOrderLabel = Utils.findRequiredViewAsType(source, R.id.llwl_order_label, "field 'llwlOrderLabel'", LinearLineWrapLayout.class);
		target.mIvRoomDetail = Utils.findRequiredViewAsType(source, R.id.iv_room_detail, "field 'mIvRoomDetail'", ImageView.class);
		target.mTvRoomTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_title, "field 'mTvRoomTitle'", TextView.class);
		target.mTvRoomSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_room_sub_title, "field 'mTvRoomSubTitle'", TextView.class);
		target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
		target.mTvOrderStatusDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_status_desc, "field 'mTvOrderStatusDesc'", TextView.class);
		target.mTvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'mTvOrderPrice'", TextView.class);
		target.mBtnOrderActionLeft = Utils.findRequiredViewAsType(source, R.id.btn_order_action_left, "field 'mBtnOrderActionLeft'", Button.class);
		target.mBtnOrderActionRight = Utils.findRequiredViewAsType(source, R.id.btn_order_action_right, "field 'mBtnOrderActionRight'", Button.class);
	}

	@Override
	public void unbind() {
		OrderListAdapter.ItemViewHolder target = this.target;
		// A second unbind call ends here instead of silently clearing fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling each view drops the holder's references into the item layout.
		target.llwlOrderLabel = null;
		target.mIvRoomDetail = null;
		target.mTvRoomTitle = null;
		target.mTvRoomSubTitle = null;
		target.imgOrderStatus = null;
		target.mTvOrderStatusDesc = null;
		target.mTvOrderPrice = null;
		target.mBtnOrderActionLeft = null;
		target.mBtnOrderActionRight = null;
	}
}
