/*
 * Exposes the PayType selected in this group through getSelectedPayType, or null when none is.
 */
package com.oblabex.renter.adapter.paytype;

import com.oblabex.renter.model.paytype.PayType;

/**
 * The first pay-type group of the older pay screen: the pay type chosen in it, if any.
 */
public class FirstPayTypeAdapter {

    private PayType selectedPayType;

    public PayType getSelectedPayType() {
        return selectedPayType;
    }
}
