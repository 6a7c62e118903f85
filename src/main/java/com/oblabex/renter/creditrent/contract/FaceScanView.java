/*
 * View callbacks for the face scan: an error message, showing and hiding loading, and the
 * CreditFaceScan data passed to updateAliPayAccount.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.model.creditrent.CreditFaceScan;
import com.oblabex.renter.mvp.BaseView2;

public interface FaceScanView extends BaseView2<FaceScanPresenter> {
    void erroLoading(String error);
    void showLoading();
    void hideLoading();

    void updateAliPayAccount(CreditFaceScan creditFaceScan);
}
