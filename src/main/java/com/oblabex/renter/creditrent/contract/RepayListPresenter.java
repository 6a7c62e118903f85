/*
 * Presenter contract for the repay list, with separate refresh and load-more requests that each
 * take a ReqRepayList.
 */
package com.oblabex.renter.creditrent.contract;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.model.creditrent.ReqRepayList;

public interface RepayListPresenter extends BasePresenter {
    void loadMoreRepayList(ReqRepayList request);
    void refreshRepayList(ReqRepayList request);
}
