/*
 * View callbacks for the credit rent web screen: the RespCreditRentStatus result, an error
 * message, hiding content, and two kinds of loading indicator.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.model.creditrent.RespCreditRentStatus;
import com.oblabex.renter.mvp.BaseView2;

public interface CreditRentWebView extends BaseView2<CreditRentWebPresenter> {
    void creditRentWebResult(RespCreditRentStatus data);
    void erroLoading(String error);
    void hideContent();

    void showLoading();
    void showBaseLoading();
    void hideBaseLoading();
}
