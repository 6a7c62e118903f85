/*
 * Shows the application layout, runs the generated binder on itself, and publishes itself in a
 * static field so that another screen can tick the agreement box.
 */
package com.oblabex.renter.business.monthpay.view;

import android.os.Bundle;
import android.widget.CheckBox;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;

/**
 * The monthly-rent application, in its plainest form: the order it applies for (from the
 * "Antipyretic_Bundle" extra) and the agreement box that the contract preview's agree button ticks
 * through {@link #instance}.
 */
public class MonthpayApplyActivity extends BaseActivity {

    /**
     * This is set in onCreate and cleared in onDestroy, and it is null whenever no instance is
     * alive.
     */
    public static MonthpayApplyActivity instance;

    String orderId;
    String orderNo;
    int pendingCount;

    CheckBox cbAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthpay_apply);
        // The binder is created after setContentView and before the checkbox lookup.
        new MonthpayApplyActivity_Binder<>(this);
        cbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        instance = this;
    }

    /**
     * cbAgreement is assigned in onCreate, so this must not run before then.
     */
    public void setAgreementChecked(boolean checked) {
        cbAgreement.setChecked(checked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that is still published clears the field, so an older instance's
        // destroy does not clear a newer one.
        if (instance == this) {
            instance = null;
        }
    }
}
