/*
 * Actions for the qbb flow: fetch its address for an order, then query its result.
 */
package com.oblabex.renter.roomorder;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface QbbPresenter extends BasePresenter {
    void queryQbbResult(String qbbApplyId, String qbbToken);

    void getQbbUrl(String orderId, String qbbToken);
}
