/*
 * Updates for a paged search list. The first page and later pages arrive through separate
 * ArrayList calls, alongside hooks for the footer, an error view, filter data and a loading-lock
 * flag.
 */
package com.oblabex.renter.room.contract;

import com.oblabex.renter.base.presenter.BaseView;
import com.oblabex.renter.common.model.FilterItemsVo;
import com.oblabex.renter.common.model.RoomInfo;

import java.util.ArrayList;

public interface SearchListView extends BaseView<SearchListPresenter> {

    void setIsLoadingLocked(boolean b);

    void updateMorePageListView(ArrayList<RoomInfo> list);

    void hideListFootView();

    void showListErrorView();

    void getFilterItemsVo(FilterItemsVo filterItemsVo);

    void updateFirstPageListView(ArrayList<RoomInfo> roomInfos);
}
