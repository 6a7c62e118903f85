/*
 * Declares the two loads a home presenter performs: banners and the room list.
 */
package com.oblabex.renter.home.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface HomePresenter extends BasePresenter {
    void loadBanners();

    void loadRoomList();
}
