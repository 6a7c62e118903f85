/*
 * Presenter contract for complaints: look up the complaint status for a signed order and room, and
 * submit a new complaint.
 */
package com.oblabex.renter.roomsearch.contract;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.room.data.detail.ReqAddComplain;

public interface ComplainPresenter extends BasePresenter {
    void queryComplainStatus(String signedOrderId, String roomId);

    void submitComplain(ReqAddComplain reqAddComplain);
}
