/*
 * Success callbacks for four separate loads, each taking its parsed response: the broker room
 * list, the coupon entrance list, preferred brands and general brand landlord info. The presenter
 * type is RoomActionPresenter, and this interface declares no failure callbacks.
 */
package com.oblabex.renter.room.contract;

import com.oblabex.renter.base.presenter.BaseView;
import com.oblabex.renter.room.data.model.LandordInfo;
import com.oblabex.renter.room.data.model.RespBrokerRoomList;
import com.oblabex.renter.room.data.model.RespCouponList;
import com.oblabex.renter.room.data.model.RespPreferredBrandHome;

/**
 * 首页推荐视图
 */
public interface HomeRecommendView extends BaseView<RoomActionPresenter> {

    void getBrokerSuccess(RespBrokerRoomList data);

    void getCouponEntranceSuccess(RespCouponList data);

    void getPreferredBrandSuccess(RespPreferredBrandHome data);

    void getGeneralBrandSuccess(LandordInfo data);
}
