/*
 * View callbacks for credit rent: an error message, two separate show/hide loading pairs, content
 * for a CreditRenter, and a RespCreditRentStatus result.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.model.creditrent.CreditRenter;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;
import com.oblabex.renter.mvp.BaseView2;

public interface CreditRentView extends BaseView2<CreditRentPresenter> {
    void erroLoading(String error);
    void showLoading();
    void hideLoading();

    void updateConetentView(CreditRenter data);
    void actCreditRentResult(RespCreditRentStatus data);

    void showBaseLoading();
    void hideBaseLoading();
}
