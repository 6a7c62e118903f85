/*
 * Paged search requests. loadRoomsWithParams starts from a parameter map, and getCurrentPage,
 * getTotalPage and jumpToPage expose the paging position.
 */
package com.oblabex.renter.room.contract;

import com.oblabex.renter.base.presenter.BasePresenter;

import java.util.Map;

public interface SearchListPresenter extends BasePresenter {

    void loadRoomsWithParams(Map<String, String> map);

    void refresh();

    int getCurrentPage();

    int getTotalPage();

    void jumpToPage(int index);
}
