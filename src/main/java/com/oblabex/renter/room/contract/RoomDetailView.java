/*
 * Callbacks for a room detail screen. Loading is shown and dismissed either plainly or through a
 * placeholder, which also has an error state. Each loaded part then arrives through its own update
 * method: similar rooms, rooms in the same community, access records, the low and high detail
 * parts and renter data. Separate calls handle the results of adding or removing a favorite, the
 * find-help dialog and a coupon request.
 */
package com.oblabex.renter.room.contract;

import com.oblabex.renter.base.presenter.BaseView;
import com.oblabex.renter.room.data.detail.RoomAccessRecord;
import com.oblabex.renter.room.data.detail.RoomDetailHigh;
import com.oblabex.renter.room.data.detail.RoomDetailLow;
import com.oblabex.renter.room.data.detail.RoomDetailRenterData;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.room.data.detail.SameSimilarRoomInfo;
import com.oblabex.renter.room.data.detail.TargetFavorite;
import com.oblabex.renter.room.data.model.RespRoomFindHelp;

import java.util.List;

public interface RoomDetailView extends BaseView<RoomDetailPresenter> {


    void showLoading();

    void showPlaceHoderLoading();

    void dismissLoading();

    void erroPlaceHoderLoading();

    /**
     * Takes the same type as updateHouseSameCommunity, so the method that is called, not the data,
     * decides which section gets filled.
     */
    void updateSimilarHouses(SameSimilarRoomInfo sameSimilarRoomInfo);

    void updateHouseSameCommunity(SameSimilarRoomInfo sameSimilarRoomInfo);

    void updateRoomUserBehavior(List<RoomAccessRecord> result);

    void addFavorite(TargetFavorite result);

    void removeFavorite(boolean b);

    void updateRoomDetailLow(RoomDetailLow roomDetailLow);

    void updateRoomDetailHigh(RoomDetailHigh roomDetailHigh);

    void showRoomFindHelpDialog(RespRoomFindHelp respRoomFindHelp);

    void updateRoomDetailRenterData(RoomDetailRenterData data);

    void handleCouponResult(RespGetCoupon resp);
}
