/*
 * Copies the bill ID and the loan-contract ID from the intent's "Antipyretic_Bundle" extra into
 * the activity's package-private fields. Without that bundle neither field is touched, and a
 * missing key yields null.
 */
package com.oblabex.renter.business.monthpay.view;

public class MonthPayDetailActivity_Binder<T extends com.oblabex.renter.business.monthpay.view.MonthPayDetailActivity> {

    public MonthPayDetailActivity_Binder(T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.billId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_bill_ID");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.loanContractId = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_bundle_key_bill_loanContractId");
        }
    }
}
