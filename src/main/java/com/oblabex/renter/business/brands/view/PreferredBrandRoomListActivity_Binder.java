/*
 * Copies three launch extras into the target activity: the room filter, the brand id and the brand
 * name, all read from the bundle stored under "Antipyretic_Bundle" in its starting intent.
 */
package com.oblabex.renter.business.brands.view;

import com.oblabex.renter.model.brands.RespRoomFilter;

public class PreferredBrandRoomListActivity_Binder<T extends PreferredBrandRoomListActivity> {
    public PreferredBrandRoomListActivity_Binder(T target) {
        // Each field is assigned only when that bundle exists, so without it the fields keep their
        // current values. A key missing inside the bundle gives null.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.filter = (RespRoomFilter) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_filter");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.brandId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_brandId");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.brandName = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_brandName");
        }
    }
}
