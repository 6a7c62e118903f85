/*
 * Copies a RepairVo from the intent's "Antipyretic_Bundle" bundle, key "extra_repair", into the
 * activity's repair field; without that bundle the field is left unchanged.
 */
package com.oblabex.renter.business.aftermarket.view;

import com.oblabex.renter.model.aftermarket.RepairVo;

/**
 * 维修申请详情页绑定.
 * <p/>
 */
public class RepairDetailActivity_Binder<T extends RepairDetailActivity> {
    public RepairDetailActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.repair = (RepairVo) target.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_repair");
        }
    }
}
