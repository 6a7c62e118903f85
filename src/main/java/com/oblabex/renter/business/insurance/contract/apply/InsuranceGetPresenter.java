/*
 * Drives the insurance claim page. The trade log ids are set first, then checkActive runs. When a
 * real name is needed, submitRentAuthorize sends the form.
 */
package com.oblabex.renter.business.insurance.contract.apply;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.model.insurance.ReqCheckActive;
import com.oblabex.renter.model.insurance.ReqRentAuthorize;

import java.util.List;

public interface InsuranceGetPresenter extends BasePresenter {

    void setTradeLogIds(List<String> tradeLogIds);

    void checkActive(ReqCheckActive req);

    void submitRentAuthorize(ReqRentAuthorize req);
}
