/*
 * View contract for the search screen, driven by a SearchPresenter through BaseView2. Most members
 * show or hide one section: the clear-input menu, hot tags, suggestions, history, or the
 * current-location layout. Others receive the history and suggestion adapters, hot business area
 * results, the locate state and a failed-locate tip, or open the room list for a chosen mode and
 * place.
 */
package com.oblabex.renter.roomsearch.contract;

import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.business.roomsearch.presenter.domain.RoomListMode;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.RespHotBusinessArea;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.mvp.BaseView2;

public interface SearchView2 extends BaseView2<SearchPresenter> {
    void showSearchClearMenu();

    void resetCurrentLocLayout(LocationService.MyLocation currentLocation);
    void hideSearchClearMenu();

    void setHistoryAdapter(RecyclerAdapter historyAdapter);

    void setSearchSuggestionAdapter(RecyclerAdapter searchSuggestionAdapter);

    void clearFocus();

    void showRoomListUI(RoomListMode mode, PlaceSuggestionResult result);

    void hideHotTagLayout();

    void showSuggestLayout();

    void hideSuggestLayout();

    void showCurrentLocLayout();

    void hideCurrentLocLayout();

    void hideHistoryLayout();

    void showHistoryLayout();

    void close();

    void getHotBusinessAreaSuccess(RespHotBusinessArea data);

    void showHotTagLayout();

    void showLocate();

    void showFailLocateTip();
}
