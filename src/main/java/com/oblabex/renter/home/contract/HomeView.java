/*
 * Callbacks a home screen implements so its presenter can push banners and room data and switch
 * placeholder states.
 */
package com.oblabex.renter.home.contract;

import com.oblabex.renter.common.model.BannerInfos;
import com.oblabex.renter.mvp.BaseView2;
import com.oblabex.renter.room.data.model.RoomInfos;

public interface HomeView extends BaseView2<HomePresenter> {

    void updateBannerUI(BannerInfos banners);

    void showPlaceHolderLoading();

    void updateRoomList(RoomInfos bean);

    void showEorroPlaceHolderLoading();
}
