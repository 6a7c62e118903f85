package com.oblabex.renter.roomorder;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.model.roomorder.ReqRoomOut;

/**
 * @desc 退租申请Presenter
 */
public interface RoomOutPresenter extends BasePresenter {

    /**
     * 查询退租信息
     * @param orderId
     */
    void loadRoomOutInfo(String orderId);

    /**
     * 申请退租
     * @param reqRoomOut
     */
    void applyRoomOut(ReqRoomOut reqRoomOut);
}
