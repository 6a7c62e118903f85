/*
 * Runs the search-input screen: it shows saved history or live keyword suggestions, and turns
 * whatever the user picks into a search, mostly posted as EventBus events, before closing the
 * view. Constants.MapIndex, read in start, chooses between two parallel sources. One is map-SDK
 * suggestions with their own history. The other is server place suggestions from
 * RoomSearchRepository with a separate place history. Both histories live in a SearchHistoryStore
 * that is created on first use. pageType, set through selectSuggestion, and Constants.SearchIntent
 * decide which event is posted and which menus show, so pageType should be set before start and
 * before any pick. Each list adapter is created the first time its list is shown and is only
 * refreshed after that.
 */
package com.oblabex.renter.presenter;

import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.garmetor.lib.mgutils.LogUtils2;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.adapter.RecyclerAdapter;
import com.oblabex.renter.base.constants.Constants;
import com.oblabex.renter.business.roomsearch.adapter.PlaceSuggestionAdapter;
import com.oblabex.renter.business.roomsearch.adapter.PlaceSuggestionAdapter2;
import com.oblabex.renter.business.roomsearch.adapter.SuggestionInfoAdapter;
import com.oblabex.renter.business.roomsearch.adapter.SuggestionKeywordAdapter;
import com.oblabex.renter.business.roomsearch.presenter.domain.RoomListMode;
import com.oblabex.renter.business.roomsearch.presenter.domain.SearchHistoryStore;
import com.oblabex.renter.appconfig.VibratorHelper;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.model.HotBusinessArea;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.RespHotBusinessArea;
import com.oblabex.renter.common.model.event.MapSearchEvent;
import com.oblabex.renter.common.model.event.MapSearchPoiEvent;
import com.oblabex.renter.common.utils.BDMapUtil;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationService;
import com.oblabex.renter.roomsearch.api.RoomSearchRepository;
import com.oblabex.renter.roomsearch.contract.SearchPresenter;
import com.oblabex.renter.roomsearch.contract.SearchView2;
import com.oblabex.renter.model.roomsearch.ReqSearch;
import com.oblabex.renter.model.roomsearch.RespSearch;
import com.oblabex.renter.room.data.model.ListSearchEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchInputPresenterImpl implements SearchPresenter {
    private SearchView2 view;
    private SearchHistoryStore historyRepository;
    private SuggestionSearch             suggestionSearch;
    /**
     * Last location given to updateCurrentLocation; saveSearchHistory searches around it on nearby
     * pages.
     */
    LocationService.MyLocation currentLocation;
    /**
     * Written only by removeHistoryItem.
     */
    private String sourceTag = null;
    /**
     * Page kind stored by selectSuggestion and compared with fixed strings such as home or
     * roomlistnearby; a null value matches none of them.
     */
    private String pageType = null;
    /**
     * Latest filtered map-SDK suggestions; clearSearchInput checks this list before taking the
     * first entry from the adapter.
     */
    private List<SuggestionResult.SuggestionInfo> bdSuggestions;
    private List<PlaceSuggestionResult> placeSuggestions;
    private SuggestionKeywordAdapter bdSuggestionAdapter;
    private SuggestionInfoAdapter    bdHistoryAdapter;
    private PlaceSuggestionAdapter2 placeSuggestionAdapter;
    private PlaceSuggestionAdapter placeHistoryAdapter;
    private Disposable searchSubscription;
    /**
     * Keyword of the latest place suggestion list. The click listener reads this field rather than
     * a captured value, so a click tags the result with the newest query.
     */
    private String placeSuggestionKeyword;


    public SearchInputPresenterImpl(SearchView2 view) {
        this.view = view;
        view.setPresenter(this);
    }

    /**
     * Saves the pick to map-SDK history, then routes it by Constants.SearchIntent. The room-list
     * intent gets a ListSearchEvent. The map-room intent gets a MapSearchPoiEvent with
     * coordinates, city and district; these fields stay unset for a null pick, as clearSearchInput
     * can send. Any other intent gets a MapSearchEvent. The view closes in every case.
     */
    private void selectBdSuggestion(SuggestionResult.SuggestionInfo suggestion) {
        saveBdHistory(suggestion);
        if ("com.oblabex.renter.intent.action.roomlist".equals(Constants.SearchIntent)) {
            EventBus.getDefault().post(new ListSearchEvent(suggestion));
        } else if ("com.oblabex.renter.intent.action.maproom".equals(Constants.SearchIntent)) {
            MapSearchPoiEvent mapSearchPoiEvent = new MapSearchPoiEvent();
            if (suggestion != null) {
                mapSearchPoiEvent.latitude = suggestion.pt.latitude;
                mapSearchPoiEvent.longitude = suggestion.pt.longitude;
                mapSearchPoiEvent.key = suggestion.key;
                mapSearchPoiEvent.city = suggestion.city;
                mapSearchPoiEvent.district = suggestion.district;
            }
            EventBus.getDefault().post(mapSearchPoiEvent);
        } else {
            PlaceSuggestionResult searchResult = new PlaceSuggestionResult();
            searchResult.city = suggestion.city;
            searchResult.district = suggestion.district;
            searchResult.key = suggestion.key;
            // Coordinates become strings by concatenation, so a latitude of 31.2 becomes "31.2".
            searchResult.latitude = "" + suggestion.pt.latitude;
            searchResult.longitude = "" + suggestion.pt.longitude;
            EventBus.getDefault().post(new MapSearchEvent(searchResult));
        }
        view.close();
    }

    /**
     * Saves the place to history before acting on it, because onPlaceSuggestionChosen closes the
     * view.
     */
    private void selectPlaceSuggestion(PlaceSuggestionResult suggestion) {
        savePlaceHistory(suggestion);
        onPlaceSuggestionChosen(suggestion);
    }


    private void filterBdSuggestions(List<SuggestionResult.SuggestionInfo> allSuggestions,
                                     final String keyword) {
        // A missing list leaves the suggestions on screen unchanged.
        if (allSuggestions == null) {
            return;
        }
        // Keeps only suggestions whose point has a nonzero latitude, longitude and both E6 values,
        // so a point exactly on latitude 0 is dropped too; the filtered list is delivered on the
        // main thread.
        Observable.fromIterable(allSuggestions)
                .filter(new Predicate<SuggestionResult.SuggestionInfo>() { // 过滤搜索结果，将没有地点信息的suggest删除
                    @Override
                    public boolean test(SuggestionResult.SuggestionInfo suggestionInfo) throws Exception {
                        return suggestionInfo.pt != null
                                && ((suggestionInfo.pt.latitude != 0) && (suggestionInfo.pt.longitude != 0))
                                && ((suggestionInfo.pt.latitudeE6 != 0) && (suggestionInfo.pt.longitudeE6 != 0));
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SuggestionResult.SuggestionInfo>>() {
                    @Override
                    public void accept(List<SuggestionResult.SuggestionInfo> result) throws Exception {
                        showBdSuggestionList(result, keyword);
                    }
                });
    }

    private SearchHistoryStore getHistoryRepository() {
        // Created on first use and then reused for every history read and write.
        if (historyRepository == null) {
            historyRepository = new SearchHistoryStore();
        }
        return historyRepository;
    }

    private void showBdSuggestionList(List<SuggestionResult.SuggestionInfo> results, String keyword) {
        // 仅显示有地理信息的suggest
        bdSuggestions = results;
        // An empty or null result hides the suggestion panel instead of showing an empty list.
        if (results != null && results.size() > 0) {
            view.showSuggestLayout();

            // The adapter and its click listener are made and registered with the view once; later
            // calls only swap in the data, and the highlight keyword is set on every call.
            if (bdSuggestionAdapter == null) {
                bdSuggestionAdapter = new SuggestionKeywordAdapter(view.getContext(), results);
                bdSuggestionAdapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        SearchInputPresenterImpl.this.view.clearFocus();
                        // Reads the clicked item from the adapter, so it matches the data the
                        // adapter currently holds.
                        SuggestionResult.SuggestionInfo chooseResult = bdSuggestionAdapter.getItem(index);
                        selectBdSuggestion(chooseResult);
                    }
                });
                view.setSearchSuggestionAdapter(bdSuggestionAdapter);

            } else {
                bdSuggestionAdapter.setData(results);
            }
            bdSuggestionAdapter.setKeyword(keyword);
        } else {
            view.hideSuggestLayout();
        }
    }

    private void showPlaceSuggestionList(List<PlaceSuggestionResult> results, String keyword) {
        placeSuggestions = results;
        placeSuggestionKeyword = keyword;
        if (results != null && results.size() > 0) {
            view.showSuggestLayout();

            if (placeSuggestionAdapter == null) {
                placeSuggestionAdapter = new PlaceSuggestionAdapter2(view.getContext(), placeSuggestions);
                placeSuggestionAdapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        // Tags the pick with the current keyword, queryFrom 3 and source 0;
                        // onPlaceSuggestionChosen logs these through its list branch.
                        PlaceSuggestionResult chooseSearchResult = placeSuggestionAdapter.getData().get(index);
                        chooseSearchResult.query = placeSuggestionKeyword;
                        chooseSearchResult.queryFrom = "3";
                        chooseSearchResult.source = "0";
                        SearchInputPresenterImpl.this.view.clearFocus();
                        selectPlaceSuggestion(chooseSearchResult);
                    }
                });
                view.setSearchSuggestionAdapter(placeSuggestionAdapter);

            } else {
                placeSuggestionAdapter.setData(placeSuggestions);
            }
            placeSuggestionAdapter.setKeyword(keyword);
        } else {
            view.hideSuggestLayout();
        }
    }


    @Override
    public void updateCurrentLocation(LocationService.MyLocation myLocation) {
        currentLocation = myLocation;
    }

    /**
     * Stores the location and redraws the current-location row with it.
     */
    @Override
    public void saveCurrentLocation(LocationService.MyLocation currentLocation) {
        updateCurrentLocation(currentLocation);
        view.resetCurrentLocLayout(currentLocation);
    }


    /**
     * Clears the current-location row and shows the locate-failure tip; it makes no request,
     * because hot areas are fetched by loadHotBusinessAreas2 from start.
     */
    @Override
    public void loadHotBusinessAreas() {
        view.resetCurrentLocLayout(null);
        view.showFailLocateTip();
    }


    @Override
    public void saveSearchHistory(String mBusinessAreaName) {
        // For the five search-word page types, the typed text becomes a searchWord place result
        // with queryFrom 1 and is logged as a button search. On roomlistnearby the method searches
        // around currentLocation instead. Any other page type does nothing.
        if (TextUtils.equals(pageType, "home")
                || TextUtils.equals(pageType, "roomlistnormal")
                || TextUtils.equals(pageType, "roomlistshare")
                || TextUtils.equals(pageType, "roomlistoverrall")
                || TextUtils.equals(pageType,"preferredbrandroomlist")) {
            PlaceSuggestionResult searchResult = new PlaceSuggestionResult();
            searchResult.paraName = "searchWord";
            searchResult.paraValue = mBusinessAreaName;
            searchResult.type = "searchWord";
            searchResult.id = mBusinessAreaName;
            searchResult.name = mBusinessAreaName;
            searchResult.query = mBusinessAreaName;
            searchResult.queryFrom = "1";
            searchResult.source = "";
            selectPlaceSuggestion(searchResult);
        } else if (TextUtils.equals(pageType, "roomlistnearby")) {
            searchNearby(currentLocation);
        }
    }

    public void loadHotBusinessAreas2() {
        // Fetches the hot tags for the current city and hands them to the view; an error does
        // nothing, so the view keeps what it showed.
        RoomSearchRepository.getInstance().getHotTags(new SimpleCallBack<RespHotBusinessArea>() {
            @Override
            public void onSuccess(RespHotBusinessArea model) {
                view.getHotBusinessAreaSuccess(model);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    public void showBdHistory() {
        List<SuggestionResult.SuggestionInfo> list = getSuggestionResults();
        // Shows map-SDK history only when it is non-empty; otherwise the history layout is left as
        // it was.
        if (list != null && list.size() > 0) {
            view.showHistoryLayout();

            if (bdHistoryAdapter == null) {
                bdHistoryAdapter = new SuggestionInfoAdapter(view.getContext(), list);
                bdHistoryAdapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        SearchInputPresenterImpl.this.view.clearFocus();
                        SuggestionResult.SuggestionInfo chooseResult = bdHistoryAdapter.getItem(index);
                        // Moves the clicked entry to the top of the shown list before routing it.
                        bdHistoryAdapter.moveToTop(index, chooseResult);
                        selectBdSuggestion(chooseResult);
                    }
                });
                view.setHistoryAdapter(bdHistoryAdapter);
            } else {
                bdHistoryAdapter.notifyDataSetChanged();
            }
        }
    }


    public void showPlaceHistory() {

        List<PlaceSuggestionResult> resultList = getHistoryList();
        List<PlaceSuggestionResult> historyList = null;
        if (resultList != null && !resultList.isEmpty()) {
            historyList = new CopyOnWriteArrayList<>();
            // 可改，主要目的是把 List 类型转化成 ArrayList-->CopyOnWriteArrayList
            for (PlaceSuggestionResult temResult : resultList) {
                historyList.add(temResult);
            }
        }
        // An empty or null history read leaves historyList null, so nothing is shown.
        if (historyList != null && historyList.size() > 0) {
            view.showHistoryLayout();

            if (placeHistoryAdapter == null) {
                // The listener captures this first list and passes it to setPlaceHistory after
                // moveToTop on each click. Later calls only notify the adapter and do not give it
                // a newly read list.
                final List<PlaceSuggestionResult> history = historyList;
                placeHistoryAdapter = new PlaceSuggestionAdapter(view.getContext(), historyList);
                placeHistoryAdapter.setOnItemClickLitener(new RecyclerAdapter.OnItemClickLitener() {
                    @Override
                    public void onItemClick(View view, int index) {
                        SearchInputPresenterImpl.this.view.clearFocus();
                        PlaceSuggestionResult chooseSearchResult = placeHistoryAdapter.getItem(index);
                        placeHistoryAdapter.moveToTop(index, chooseSearchResult);
                        getHistoryRepository().setPlaceHistory(history);
                        // queryFrom 4 and source 1 mark a history pick in the logged event.
                        chooseSearchResult.queryFrom = "4";
                        chooseSearchResult.source = "1";
                        selectPlaceSuggestion(chooseSearchResult);
                    }
                });
                view.setHistoryAdapter(placeHistoryAdapter);
            } else {
                placeHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public List<SuggestionResult.SuggestionInfo> getSuggestionResults() {
        // Any of the listed reflection exceptions is printed and results in null, which
        // showBdHistory treats as no history.
        try {
            return getHistoryRepository().getBdHistory(view.getContext());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void searchNearby(LocationService.MyLocation location) {
        // On roomlistnearby the raw location is posted as a ListSearchEvent. On roomlisttraffic it
        // becomes a MapSearchEvent keyed by street plus street number, with map coordinates as
        // strings. Other page types post nothing, and the view closes either way.
        if (TextUtils.equals(pageType, "roomlistnearby")) {
            EventBus.getDefault().post(new ListSearchEvent(location));
        } else if (TextUtils.equals(pageType, "roomlisttraffic")) {
            PlaceSuggestionResult searchResult = new PlaceSuggestionResult();
            searchResult.city = location.city;
            searchResult.district = location.district;
            searchResult.key = location.street + location.streetNumber;
            searchResult.latitude = "" + location.getBDlat();
            searchResult.longitude = "" + location.getBDlng();
            EventBus.getDefault().post(new MapSearchEvent(searchResult));
        }
        view.close();
    }

    public void onPlaceSuggestionChosen(PlaceSuggestionResult place) {
        // Stores the pick in CacheDB.suggestion, routes it, closes the view and then logs it.
        CacheDB.suggestion = place;
        // The map-search intent posts a sticky event, so a subscriber that registers later still
        // receives it. The room-list intent opens the list UI from home and posts a
        // ListSearchEvent from any other page. Other intents only close the view.
        if ("com.oblabex.renter.intent.action.mapsearch".equals(Constants.SearchIntent)) {
            EventBus.getDefault().postSticky(new MapSearchEvent(place));
        } else if ("com.oblabex.renter.intent.action.roomlist".equals(Constants.SearchIntent)) {
            if (TextUtils.equals(pageType, "home")) {
                view.showRoomListUI(RoomListMode.NORMAL_MODE, place);
            } else {
                EventBus.getDefault().post(new ListSearchEvent(place));
            }
        }
        view.close();

        if (place != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                // A fresh UUID with its dashes removed links the searchUrl and genPoint records
                // and is stored on the place.
                String uuid = UUID.randomUUID().toString().replaceAll("-", "");
                jsonObject.put("functionUUID", uuid);
                jsonObject.put("searchText", place.query);
                jsonObject.put("searchSuggestText", place.name);
                // queryFrom 1 (saveSearchHistory) and 2 (onKeywordChanged) go to the button page
                // name. Values 3, 4 and 5, set by suggestion, history and hot-area picks, go to
                // the list page name with the extra suggestion fields.
                if (TextUtils.equals("1", place.queryFrom) || TextUtils.equals("2", place.queryFrom)) {
                    BuriedPointUtil.searchUrl(uuid, BuriedPointConfig.Search_URL + BuriedPointConfig.Search_Button_PN);
                    BuriedPointUtil.genPoint(jsonObject.toString(),
                            BuriedPointConfig.Search_URL,
                            BuriedPointConfig.Search_Button_PN);
                } else {
                    jsonObject.put("source", place.source);
                    jsonObject.put("searchSuggestType", place.typeName);
                    jsonObject.put("searchSuggestRoomCount", place.roomCount);
                    jsonObject.put("rank", place.rank);
                    jsonObject.put("id", place.paraValue);
                    BuriedPointUtil.searchUrl(uuid, BuriedPointConfig.Search_URL + BuriedPointConfig.Search_List_PN);
                    BuriedPointUtil.genPoint(jsonObject.toString(),
                            BuriedPointConfig.Search_URL,
                            BuriedPointConfig.Search_List_PN);
                }
                // Reached only when every put succeeded; a JSONException is printed and leaves
                // uuid unset.
                place.uuid = uuid;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void saveBdHistory(SuggestionResult.SuggestionInfo searchResult) {
        getHistoryRepository().addBdHistory(view.getContext(), searchResult);
    }

    public void savePlaceHistory(PlaceSuggestionResult searchResult) {
        getHistoryRepository().addPlaceHistory(view.getContext(), searchResult);
    }


    @Override
    public void clearHistory() {
        // Clears the stored place history, empties the shown list and hides the history panel; the
        // adapter must already exist, created by showPlaceHistory.
        getHistoryRepository().clearPlaceHistory(view.getContext());
        placeHistoryAdapter.getData().clear();
        placeHistoryAdapter.notifyDataSetChanged();

        view.hideHistoryLayout();
    }

    @Override
    public void searchSuggestions(final String keyword) {
        // The client is made once, but the listener is replaced on every call so that results are
        // filtered and highlighted with this call's keyword; the query is limited to
        // BDMapUtil.cityName.
        if (suggestionSearch == null) {
            suggestionSearch = SuggestionSearch.newInstance();
        }
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                filterBdSuggestions(suggestionResult.getAllSuggestions(), keyword);
            }
        });
        suggestionSearch.requestSuggestion(new SuggestionSearchOption()
                .keyword(keyword)
                .city(BDMapUtil.cityName));
    }

    @Override
    public void destroy() {
        // Cancels any vibration, releases the suggestion client if one was made, and cancels a
        // pending place search.
        VibratorHelper.getInstance().cancel();
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        if (searchSubscription != null && !searchSubscription.isDisposed()) {
            searchSubscription.dispose();
        }
    }


    @Override
    public void requestLocation() {
        // Clears the stored map-SDK history and the shown list, then hides the history panel; the
        // adapter must already exist, created by showBdHistory.
        getHistoryRepository().clearBdHistory(view.getContext());
        bdHistoryAdapter.getData().clear();
        bdHistoryAdapter.notifyDataSetChanged();
        view.hideHistoryLayout();
    }

    @Override
    public void start() {
        view.init();
        // MapIndex 1 shows hot tags with place history, and 0 hides hot tags and shows map-SDK
        // history; other values show neither. pageType then sets the current-location row and the
        // clear menu, and hot tags are requested every time.
        if (Constants.MapIndex == 1) {
            view.showHotTagLayout();
            LogUtils2.logDebug("RoomSearchInputPresenter", "initHistory");
            showPlaceHistory();
        } else if (Constants.MapIndex == 0) {
            view.hideHotTagLayout();
            LogUtils2.logDebug("RoomSearchInputPresenter", "initBDHistory");
            showBdHistory();
        }
        if (TextUtils.equals(pageType, "roomlistnearby")
                || TextUtils.equals(pageType, "roomlisttraffic")) {
            view.showCurrentLocLayout();
        } else {
            view.hideCurrentLocLayout();
        }

        if (TextUtils.equals(pageType, "home")
                || TextUtils.equals(pageType, "roomlistnearby")
                ||TextUtils.equals(pageType, "roomlistnormal")
                ||TextUtils.equals(pageType, "roomlistoverrall")
                ||TextUtils.equals(pageType, "roomlistshare")
                ||TextUtils.equals(pageType, "preferredbrandroomlist")) {
            view.showSearchClearMenu();
        } else {
            view.hideSearchClearMenu();
        }
        loadHotBusinessAreas2();
    }

    @Override
    public void selectHotBusinessArea(HotBusinessArea hotBusinessArea) {
        // A null area is ignored; otherwise its fields are mapped onto a place result with
        // queryFrom 5 and source 2 and handled like a suggestion pick.
        if (hotBusinessArea != null) {
            PlaceSuggestionResult searchResult = new PlaceSuggestionResult();
            searchResult.paraName = hotBusinessArea.paraType;
            searchResult.paraValue = hotBusinessArea.paraValue;
            searchResult.type = hotBusinessArea.paraKey;
            searchResult.id = hotBusinessArea.paraValue;
            searchResult.name = hotBusinessArea.paraName;
            searchResult.query = hotBusinessArea.paraName;
            searchResult.queryFrom = "5";
            searchResult.source = "2";
            view.clearFocus();
            selectPlaceSuggestion(searchResult);
        }
    }


    @Override
    public void removeHistoryItem(String mBusinessAreaName) {
        // Only records the given name in sourceTag; history is not touched here.
        this.sourceTag = mBusinessAreaName;
    }

    @Override
    public void searchPlaces(final String keyword) {
        // Builds the request from the keyword and GDMapUtil.cityCode, and cancels the previous
        // request so that a slower earlier response cannot overwrite newer suggestions; errors
        // leave the current list in place.
        ReqSearch reqSearch = new ReqSearch(keyword, GDMapUtil.cityCode);
        if (searchSubscription != null && !searchSubscription.isDisposed()) {
            searchSubscription.dispose();
        }
        searchSubscription = RoomSearchRepository.getInstance().getSuggestions(reqSearch,
                new SimpleCallBack<RespSearch>() {
                    @Override
                    public void onSuccess(RespSearch model) {
                        showPlaceSuggestionList(model.keywords, keyword);
                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void selectSuggestion(String pageType) {
        // Only stores the page type; start and the pick handlers read it later.
        this.pageType = pageType;
    }


    @Override
    public void clearSearchInput() {

        // Picks the first entry of the current map-SDK suggestions when there are any. Otherwise,
        // and only under the map-room intent, it routes a null pick, which posts an empty
        // MapSearchPoiEvent and closes the view.
        if (bdSuggestionAdapter != null) {
            if (bdSuggestions != null && bdSuggestions.size() > 0) {
                SuggestionResult.SuggestionInfo chooseResult = bdSuggestionAdapter.getData().get(0);
                selectBdSuggestion(chooseResult);
                return;
            }
        }
        if ("com.oblabex.renter.intent.action.maproom".equals(Constants.SearchIntent)) {
            selectBdSuggestion(null);
        }
    }

    @Override
    public void loadHotTags() {
        // Only asks the view to show its locate state.
        view.showLocate();
    }

    @Override
    public void onKeywordChanged(String businessAreaName) {
        // Treats the text as a searchWord place result with queryFrom 2, logged as a button
        // search.
        PlaceSuggestionResult searchResult = new PlaceSuggestionResult();
        searchResult.paraName = "searchWord";
        searchResult.paraValue = businessAreaName;
        searchResult.type = "searchWord";
        searchResult.id = businessAreaName;
        searchResult.name = businessAreaName;
        searchResult.query = businessAreaName;
        searchResult.queryFrom = "2";
        searchResult.source = "";
        view.clearFocus();
        selectPlaceSuggestion(searchResult);
    }

    @Override
    public List<PlaceSuggestionResult> getHistoryList() {
        // Read from the store again on each call.
        return getHistoryRepository().getPlaceHistory(view.getContext());
    }

}
