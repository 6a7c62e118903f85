/*
 * View callbacks for the credit rent home screen: showing loaded data, hiding content, showing an
 * error message, and showing a loading state.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.model.creditrent.RespCreditRentHome;
import com.oblabex.renter.mvp.BaseView2;

public interface CreditRentHomeView extends BaseView2<CreditRentHomePresenter> {
    void showContent(RespCreditRentHome data);
    void hideContent();
    void erroLoading(String error);
    void showLoading();
}
