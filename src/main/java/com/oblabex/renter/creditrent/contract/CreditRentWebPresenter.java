/*
 * Presenter contract that loads the credit rent web page, with a flag that controls whether
 * loading is shown.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface CreditRentWebPresenter extends BasePresenter {
    void loadCreditRentWebPage(boolean showLoading);
}
