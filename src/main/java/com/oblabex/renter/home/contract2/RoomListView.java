/*
 * A room list view bound to FavoritePresenter, with loading, empty and error states and a setter
 * that takes an ArrayList of RoomInfo.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.common.model.RoomInfo;
import com.oblabex.renter.mvp.BaseView2;

import java.util.ArrayList;

public interface RoomListView extends BaseView2<FavoritePresenter> {
    void showLoading();

    void hideLoading();

    void showEmpty();

    void showErroLoading();

    void setData(ArrayList<RoomInfo> roomFilterList);
}
