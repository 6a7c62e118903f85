/*
 * Reads the tab position and calling activity's name from the intent's "Antipyretic_Bundle" extra
 * into OrderListActivity. When the bundle exists but lacks the tab key, tabPos becomes 0; with no
 * bundle, both fields stay untouched.
 */
package com.oblabex.renter.business.roomorder.view;

public class OrderListActivity_Binder<T extends OrderListActivity> {
	public OrderListActivity_Binder(T target){
		if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
			target.tabPos = target.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_bundle_key_intent_order_list_tab_pos",0);
		if (target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null)
			target.fromActivityName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_from_activity_name");
	}
}
