/*
 * Fetches one policy's detail by its id for the detail view.
 */
package com.oblabex.renter.business.insurance.contract.detail;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface InsuranceDetailPresenter extends BasePresenter {

    void loadDetail(String insuId);
}
