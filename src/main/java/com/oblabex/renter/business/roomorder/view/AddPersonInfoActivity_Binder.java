/*
 * Copies launch arguments into an AddPersonInfoActivity. It does this by reading the nested bundle
 * stored under "Antipyretic_Bundle" in the activity's intent. When that bundle is absent, the
 * fields are left unchanged. When a key is missing, the boolean gets false, the int gets 0, and
 * the parcelable and string get null.
 */
package com.oblabex.renter.business.roomorder.view;

import com.oblabex.renter.model.roomorder.PersonalInfoVo;

public class AddPersonInfoActivity_Binder<T extends AddPersonInfoActivity> {

    /**
     * The target's intent must already be set, because the constructor dereferences getIntent()
     * before each read.
     */
    public AddPersonInfoActivity_Binder(T target) {
        if(target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null){
            // The cast assumes the parcelable stored under this key is a PersonalInfoVo. A value
            // of another type throws ClassCastException here.
            target.personalInfo = (PersonalInfoVo) target.getIntent().getBundleExtra("Antipyretic_Bundle").getParcelable("extra_bundle_key_intent_personal_info");
        }
        if(target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null){
            target.hasChanged = target.getIntent().getBundleExtra("Antipyretic_Bundle").getBoolean("extra_bundle_key_intent_is_mogobao_pay_type", false);
        }
        if(target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null){
            target.userId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_order_id");
        }
        if(target.getIntent().getBundleExtra("Antipyretic_Bundle")!=null){
            target.mode = target.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_bundle_key_intent_add_personal_info", 0);
        }
    }


}
