/*
 * loadRooms carries the page and searchTimeStamp that HomeContentApi.getNearbyRooms sends. The
 * view learns the outcome through exactly one of showRooms (with a page number), showEmpty or
 * showError.
 */
package com.oblabex.renter.business.home.contract;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.business.home.data.model.RespNearbyRooms;

/**
 * The nearby rooms list: the presenter loads pages, the view shows them.
 */
public interface NearByRoomContract {

    interface NearByRoomView {

        void showRooms(int page, RespNearbyRooms roomList);

        void showEmpty();

        void showError();
    }

    interface NearByRoomPresenter extends BasePresenter {

        void loadRooms(int page, long searchTimeStamp);
    }
}
