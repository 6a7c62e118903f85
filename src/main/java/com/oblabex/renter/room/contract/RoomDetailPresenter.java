/*
 * Requests made from a room detail screen. Every call except getCoupon takes the customer id
 * custId alongside a room or fav id. bookRoom and queryRoomStatus also take roomSource, and
 * bookRoom adds a couponId. getCoupon instead takes cityCode, actId and actType.
 */
package com.oblabex.renter.room.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface RoomDetailPresenter extends BasePresenter {
    void favoriteRoom(String favId, String custId);

    void unfavoriteRoom(String favId, String custId);

    void reportRoom(String favId, String custId);

    void bookRoom(String roomId, String custId, String roomSource, String couponId);

    void contactLandlord(String favId, String custId);

    void shareRoom(String roomId, String custId);

    void queryDetail(String roomId, String custId);

    void queryRoomStatus(String roomId, String custId, String roomSource);

    void getCoupon(String cityCode, String actId, String actType);
}
