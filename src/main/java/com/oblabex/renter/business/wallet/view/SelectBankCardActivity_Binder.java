/*
 * Fills the target's bankCards from the "extra_BankCards" entry of the intent's
 * "Antipyretic_Bundle" bundle, and leaves the field untouched when that bundle is absent.
 */
package com.oblabex.renter.business.wallet.view;

import android.content.Intent;
import android.os.Bundle;

import com.oblabex.renter.model.wallet.BankCards;

public class SelectBankCardActivity_Binder<T extends SelectBankCardActivity> {
    public SelectBankCardActivity_Binder(T target) {
        Intent intent = target.getIntent();
        Bundle bundle;
        if ((bundle = intent.getBundleExtra("Antipyretic_Bundle")) != null) {
            target.bankCards = (BankCards) bundle.getSerializable("extra_BankCards");
        }
    }
}
