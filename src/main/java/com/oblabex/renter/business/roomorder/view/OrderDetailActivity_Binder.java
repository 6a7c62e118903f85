/*
 * Copies the order ID, order type and calling activity's name from the intent's bundle extra
 * stored under "Antipyretic_Bundle" into OrderDetailActivity's fields. Each read first checks that
 * the bundle exists; without it the fields keep their prior values, and a key missing from the
 * bundle yields null.
 */
package com.oblabex.renter.business.roomorder.view;

public class OrderDetailActivity_Binder<T extends OrderDetailActivity> {
	public OrderDetailActivity_Binder(T target){
		if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
			target.orderId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_order_id");
		if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
			target.orderType = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_order_type");
		if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
			target.fromActivityName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_from_activity_name");
	}
}
