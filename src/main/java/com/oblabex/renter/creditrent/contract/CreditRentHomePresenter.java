/*
 * Presenter contract that loads the credit rent home screen data.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface CreditRentHomePresenter extends BasePresenter {
    void loadCreditRentHome();
}
