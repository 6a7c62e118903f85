/*
 * save calls both submit steps with the same channel. Both default to doing nothing, so a form
 * runs only the step it overrides, and a form that overrides neither saves nothing.
 */
package com.oblabex.renter.business.roomorder.view;

/**
 * A form of the monthly-rent financing screen: the screen's save item checks and saves it for the
 * loan channel. The two forms name that step differently (the card form submitBankInfo, the
 * other submitInfo); save runs both names, and each form has only its own.
 */
public interface AddMogobaoFragment {

    default void save(int channel) {
        submitBankInfo(channel);
        submitInfo(channel);
    }

    default void submitBankInfo(int loanRenterChannel) {
    }

    default void submitInfo(int channel) {
    }
}
