/*
 * Copies five values from the "Antipyretic_Bundle" extra of the activity's launch intent into its
 * fields; when that bundle is absent, every field keeps its prior value.
 */
package com.oblabex.renter.business.roomorder.view;

public class DynamicStepAddMogobaoInfoActivity_Binder<T extends DynamicStepAddMogobaoInfoActivity> {
    public DynamicStepAddMogobaoInfoActivity_Binder(T target) {
        // The bundle is fetched anew for each field. A missing key yields 0 for channelType, false
        // for readOnly and null for the other three.
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.channelType = target.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_bundle_key_intent_mogobao_channel", 0);
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.signRoom = target.getIntent().getBundleExtra("Antipyretic_Bundle").getParcelable("extra_bundle_key_intent_mogobao_sign_room_info");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            // readOnly is read from the key ending in _info_modify, as it stands.
            target.readOnly = target.getIntent().getBundleExtra("Antipyretic_Bundle").getBoolean("extra_bundle_key_intent_mogobao_info_modify", false);
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.userKey = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_order_id");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.mogoBaoInfo = target.getIntent().getBundleExtra("Antipyretic_Bundle").getParcelable("extra_bundle_key_intent_mogobao_info");
        }
    }
}
