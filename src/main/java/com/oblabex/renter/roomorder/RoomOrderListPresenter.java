package com.oblabex.renter.roomorder;

import com.oblabex.renter.base.presenter.BasePresenter;

/**
 * @desc 自动签约列表Presenter
 */
public interface RoomOrderListPresenter extends BasePresenter {

    /**
     * banner
     */
    void loadBanner();

    /**
     * 订单列表
     */
    void loadOrderList();
}
