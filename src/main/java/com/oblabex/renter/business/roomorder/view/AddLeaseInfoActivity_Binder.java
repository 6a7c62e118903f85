/*
 * Copies AddLeaseInfoActivity's launch values out of a bundle nested under "Antipyretic_Bundle" in
 * the intent and into its four package-private fields. If that nested bundle is absent, all four
 * fields keep their defaults. If the nested bundle exists but a key is missing, that field becomes
 * null.
 */
package com.oblabex.renter.business.roomorder.view;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

public class AddLeaseInfoActivity_Binder<T extends AddLeaseInfoActivity> {

    public AddLeaseInfoActivity_Binder(T target) {
        // The nested bundle is fetched again for each field, and every check has the same outcome
        // because the intent is not changed in between.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.roomPricePackage = (RoomPricePackage) target.getIntent().
                    getBundleExtra("Antipyretic_Bundle").getParcelable("extra_bundle_key_intent_room_price_package");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.checkInDate = target.getIntent().
                    getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_intent_check_in_date");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.tenancy = target.getIntent().
                    getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_intent_tenancy");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            // getParcelableArrayList supplies the list that renderPayTypes turns into selectable
            // items.
            target.roomPricePackageList = target.getIntent().
                    getBundleExtra("Antipyretic_Bundle").getParcelableArrayList("extra_bundle_key_intent_room_price_package_list");
        }
    }
}
