/*
 * Copies the serializable "BankCards" extra from the route Bundle into a SelectBankCardActivity's
 * package-visible bankCards field; a null Bundle or a missing key leaves the field as it was.
 */
package com.oblabex.renter.wallet.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.wallet.data.model.BankCards;

public class SelectBankCardActivityBinder implements Binder2 {
    private static final String BankCards = "BankCards";

    @Override
    public void bind(Object target, Bundle args) {
        SelectBankCardActivity activity = (SelectBankCardActivity) target;
        if (args != null) {
            if (args.containsKey(BankCards)) {
                activity.bankCards = (BankCards) args.getSerializable(BankCards);
            }
        }

    }
}
