/*
 * Declares one favourite update keyed by an id and a type string. RoomListView is the view bound
 * to it.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.base.presenter.BasePresenter;

public interface FavoritePresenter extends BasePresenter {
    void updateFavorite(String id, String type);

}
