/*
 * Copies the phone number, title and origin value from the Antipyretic_Bundle extra into the
 * matching CheckSMSCodeActivity fields. Each copy is skipped when the bundle is absent, and from
 * becomes 0 when its key is missing from the bundle.
 */
package com.oblabex.renter.business.accountsafe.view;

public class CheckSMSCodeActivity_Binder<T extends CheckSMSCodeActivity> {
    public CheckSMSCodeActivity_Binder(final T target) {
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.phoneNumber = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_PhoneNumber");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.title = target.getIntent().getBundleExtra("Antipyretic_Bundle").getString("extra_Title");
        }
        if (target.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            target.from = target.getIntent().getBundleExtra("Antipyretic_Bundle").getInt("extra_From", 0);
        }
    }
}
