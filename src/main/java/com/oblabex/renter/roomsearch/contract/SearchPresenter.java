/*
 * Presenter contract for the place search screen. It covers hot tags and hot business areas,
 * keyword suggestions, and a search history of place suggestions that can be saved, removed item
 * by item or cleared. It also covers nearby search around a location and requesting, updating and
 * saving the current location. The presenter also exposes its current suggestion and history lists
 * so the view can read them.
 */
package com.oblabex.renter.roomsearch.contract;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.common.model.HotBusinessArea;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.utils.LocationService;

import java.util.List;

public interface SearchPresenter extends BasePresenter {
    void loadHotTags();

    List<SuggestionResult.SuggestionInfo> getSuggestionResults();

    void saveSearchHistory(String keyword);

    void loadHotBusinessAreas();

    void searchNearby(LocationService.MyLocation currentLocation);

    void clearHistory();

    List<PlaceSuggestionResult> getHistoryList();

    void removeHistoryItem(String item);

    void selectHotBusinessArea(HotBusinessArea hotBusinessArea);

    void searchPlaces(String searchKeyword);

    void clearSearchInput();

    void requestLocation();

    void updateCurrentLocation(LocationService.MyLocation location);

    void saveCurrentLocation(LocationService.MyLocation currentLocation);

    void onKeywordChanged(String s);

    void selectSuggestion(String item);

    void searchSuggestions(String lastSearchKeyword);
}
