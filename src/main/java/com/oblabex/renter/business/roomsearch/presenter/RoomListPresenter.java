/*
 * Drives a room list screen: it keeps one mutable room request, fills in defaults for the chosen
 * list mode and passes the request to the fragment's search handler. Until a search event arrives
 * it passes the request object; afterwards it passes JSON with the suggestion's parameter added.
 * District, subway and filter data load through SearchTask and are cached in RoomSearchCache.
 * setRoomRequest must precede setRoomListMode, and both, with setPlaceSuggestion, must precede
 * start().
 */
package com.oblabex.renter.business.roomsearch.presenter;

import android.text.TextUtils;

import com.oblabex.renter.business.roomsearch.contract.roomlist.RoomListContractPresenter;
import com.oblabex.renter.business.roomsearch.contract.roomlist.RoomListContractView;
import com.oblabex.renter.business.roomsearch.data.model.RespBrokerRoomList;
import com.oblabex.renter.business.roomsearch.presenter.domain.SearchTask;
import com.oblabex.renter.engine.AppConfig;
import com.oblabex.renter.model.event.ListSearchEvent;
import com.oblabex.renter.model.roomsearch.BaseCondition;
import com.oblabex.renter.model.roomsearch.DistrictsSubways;
import com.oblabex.renter.model.roomsearch.FilterInternalSection;
import com.oblabex.renter.model.roomsearch.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.ReqRoomInfo;
import com.oblabex.renter.model.roomsearch.SearchCondition;
import com.oblabex.renter.util.GsonUtil;
import com.oblabex.renter.util.RoomSearchCache;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomListPresenter implements RoomListContractPresenter {

    /**
     * Set only by handleSearchEvent and never cleared here; it picks which of the two paths
     * search() takes.
     */
    private boolean searchStarted = false;
    /**
     * Filled by resolveSortConditions; lists a mode does not use stay null, such as
     * rentTypeConditions in NEARBY_MODE.
     */
    private List<BaseCondition> sortConditions;
    private List<BaseCondition> nearbyDistanceConditions;
    private List<BaseCondition> rentTypeConditions;
    private List<BaseCondition> payTypeConditions;
    /**
     * Null until loadFilterSections succeeds, so its getter may return null.
     */
    private List<FilterInternalSection> filterSections;
    private RoomListMode mode = RoomListMode.NORMAL_MODE;
    RoomListContractView view;

    /**
     * Edited in place by setRoomListMode and handleSearchEvent, so the caller's instance passed to
     * search or setRoomRequest changes too.
     */
    private ReqRoomInfo roomRequest;
    private DistrictsSubways districtSubways;
    /**
     * Empty means no source type; otherwise it is parsed with Integer.valueOf and must be a
     * decimal integer.
     */
    private String sourceTypeValue = "";
    private ListSearchEvent searchEvent = null;
    private String suggestionName;
    /**
     * Read only by start(), so it must be set before start() to take effect.
     */
    private PlaceSuggestionResult placeSuggestion;

    SearchTask searchTask;

    /**
     * Registers itself with the view first, so the view can call back into it.
     */
    public RoomListPresenter(RoomListContractView view) {
        this.view = view;
        this.view.setPresenter(this);
        searchTask = new SearchTask();
    }

    /**
     * Both loads are asynchronous and don't block. The first search goes out right after them,
     * either as a suggestion event, which resets the request, or as the plain request.
     */
    @Override
    public void start() {
        resolveSortConditions();
        loadDistrictSubways();
        loadFilterSections();
        if (placeSuggestion != null) {
            handleSearchEvent(new ListSearchEvent(placeSuggestion));
        } else {
            search(roomRequest);
        }
    }

    @Override
    public void destroy() {
        searchTask.destroy();
    }

    /**
     * NEARBY_MODE gets distance conditions and the nearby sort, and TRANSPORT_MODE gets the normal
     * sort alone. Every other mode gets rent and pay types, plus the nearby sort for
     * MapNearby_MODE or the normal sort otherwise.
     */
    private void resolveSortConditions() {
        if (mode == RoomListMode.NEARBY_MODE) {
            nearbyDistanceConditions = SearchCondition.getRoomNearbyDistance();
            sortConditions = SearchCondition.getnearbyRoomSotr();
        } else if (mode == RoomListMode.TRANSPORT_MODE) {
            sortConditions = SearchCondition.getRoomSotr();
        } else {
            rentTypeConditions = SearchCondition.getRoomRentType();
            payTypeConditions = SearchCondition.getRoomPayType();
            if (mode == RoomListMode.MapNearby_MODE) {
                sortConditions = SearchCondition.getnearbyRoomSotr();
            } else {
                sortConditions = SearchCondition.getRoomSotr();
            }

        }
    }

    /**
     * Needs a non-null roomRequest for every mode except TRANSPORT_MODE, which changes nothing.
     * Type lists are cleared in place, not replaced, so only the mode's value remains: rentTypes
     * holds just "3" for OVERRALL_RENT_MODE and just "2" for SHARE_RENT_MODE, and payTypes holds
     * just "1" for MONTH_PAY_MODE. Order becomes "7" for MapNearby_MODE and "0" otherwise.
     */
    @Override
    public void setRoomListMode(RoomListMode mode) {
        this.mode = mode;
        if (this.mode == RoomListMode.TRANSPORT_MODE) {
        } else if (this.mode == RoomListMode.OVERRALL_RENT_MODE) {
            if (roomRequest.rentTypes == null) {
                roomRequest.rentTypes = new ArrayList<>();
            } else {
                roomRequest.rentTypes.clear();
            }
            roomRequest.rentTypes.add("3");
            roomRequest.order = "0";
            if (!TextUtils.isEmpty(sourceTypeValue)) {
                roomRequest.sourceType = Integer.valueOf(sourceTypeValue);
            }
        } else if (this.mode == RoomListMode.SHARE_RENT_MODE) {
            if (roomRequest.rentTypes == null) {
                roomRequest.rentTypes = new ArrayList<>();
            } else {
                roomRequest.rentTypes.clear();
            }
            roomRequest.rentTypes.add("2");
            roomRequest.order = "0";
            if (!TextUtils.isEmpty(sourceTypeValue)) {
                roomRequest.sourceType = Integer.valueOf(sourceTypeValue);
            }
        } else if (this.mode == RoomListMode.MONTH_PAY_MODE) {
            if (roomRequest.payTypes == null) {
                roomRequest.payTypes = new ArrayList<>();
            } else {
                roomRequest.payTypes.clear();
            }
            roomRequest.payTypes.add("1");
            roomRequest.order = "0";
            if (!TextUtils.isEmpty(sourceTypeValue)) {
                roomRequest.sourceType = Integer.valueOf(sourceTypeValue);
            }
        } else if (this.mode == RoomListMode.MapNearby_MODE) {
            this.roomRequest.order = "7";
            if (!TextUtils.isEmpty(sourceTypeValue)) {
                roomRequest.sourceType = Integer.valueOf(sourceTypeValue);
            }
        } else {
            roomRequest.order = "0";
            if (!TextUtils.isEmpty(sourceTypeValue)) {
                roomRequest.sourceType = Integer.valueOf(sourceTypeValue);
            }
        }
    }

    /**
     * Uses the cache only if it has districts and subways and matches the current city; a non-null
     * fetch result replaces it. Errors change nothing, so the getter keeps the cached value, which
     * may belong to another city or be null.
     */
    public void loadDistrictSubways() {
        districtSubways = RoomSearchCache.districtsSubways;
        if (districtSubways == null || districtSubways.districts == null || districtSubways.subways == null || districtSubways.cityCode != AppConfig.cityId) {
            searchTask.loadDistrictsSubways(new SearchTask.Callback<DistrictsSubways>() {
                @Override
                public void onStart(SearchTask task) {

                }

                @Override
                public void onError(SearchTask task, Throwable e) {

                }

                @Override
                public void onSuccess(SearchTask task, DistrictsSubways result) {
                    districtSubways = result;
                    if (districtSubways != null) {
                        RoomSearchCache.districtsSubways = districtSubways;
                    }
                }
            });
        }
    }

    /**
     * Always fetches, ignoring the cache. A non-null result is stored and cached with its city id;
     * errors leave filterSections unchanged.
     */
    public void loadFilterSections() {
        searchTask.loadFilterSections(String.valueOf(AppConfig.cityId), sourceTypeValue, new SearchTask.ListCallback<List<FilterInternalSection>>() {
            @Override
            public void onStart(SearchTask task) {

            }

            @Override
            public void onError(SearchTask task, Throwable e) {

            }

            @Override
            public void onSuccess(SearchTask task, List<FilterInternalSection> filterSectionList) {
                filterSections = filterSectionList;
                if (filterSections != null) {
                    RoomSearchCache.filterSections = filterSections;
                    RoomSearchCache.filterSectionsCityId = AppConfig.cityId;
                }
            }
        });
    }

    @Override
    public DistrictsSubways getDistrictsSubways() {
        return districtSubways;
    }

    /**
     * Before any search event, the request object goes straight to the handler. After one, the
     * request is serialized with Gson, a missing cityId is filled from AppConfig, and the last
     * event's suggestion parameter is added.
     */
    @Override
    public void search(ReqRoomInfo req) {
        roomRequest = req;
        if (searchStarted) {
            JSONObject searchJsonObject = null;
            try {
                if (roomRequest.cityId == null) {
                    roomRequest.cityId = AppConfig.cityId + "";
                }
                String queryObject = GsonUtil.getInstance().toJson(roomRequest);
                searchJsonObject = new JSONObject(queryObject);

                HashMap<String, String> filterMap = new HashMap<String, String>();

                // JSONObject.put overwrites a same-named key: with paraName "k" and paraValue "v",
                // the JSON holds "k":"v" whatever the request had. Both name and value must be
                // non-empty.
                if (searchEvent.suggestion != null && !TextUtils.isEmpty(searchEvent.suggestion.paraName) && !TextUtils.isEmpty(searchEvent.suggestion.paraValue)) {
                    searchJsonObject.put(searchEvent.suggestion.paraName, searchEvent.suggestion.paraValue);
                    filterMap.put(searchEvent.suggestion.paraName, searchEvent.suggestion.paraValue);
                }

                dispatchResult(searchJsonObject, filterMap, roomRequest);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            if (view.getRoomListFragment().getSearchHandler() != null) {
                view.getRoomListFragment().getSearchHandler().searchByRequest(roomRequest);
            }
        }
    }

    @Override
    public void setRoomRequest(ReqRoomInfo req) {
        roomRequest = req;
    }

    @Override
    public List<BaseCondition> getSortConditions() {
        return sortConditions;
    }

    /**
     * Resetting the request has to come before setRoomListMode, or the reset would wipe the mode's
     * type lists and order; cityId and source type are set in between. roomRequest must already be
     * non-null.
     */
    @Override
    public void handleSearchEvent(ListSearchEvent event) {
        searchStarted = true;
        searchEvent = event;
        view.onSearchStarted();

        resetRequestFields();
        roomRequest.cityId = AppConfig.cityId + "";
        if (!TextUtils.isEmpty(sourceTypeValue)) {
            roomRequest.sourceType = Integer.valueOf(sourceTypeValue);
        }
        setRoomListMode(mode);
        JSONObject searchJsonObject = null;
        if (event.suggestion != null) {
            // Only the type "preferredBrand" shows the brand header; other types hide it.
            if ("preferredBrand".equals(event.suggestion.type)) {
                this.view.showBrandHeader(event.suggestion);
            } else {
                this.view.hideBrandHeader();
            }
            suggestionName = event.suggestion.name;
            this.view.setSearchKeyword(suggestionName);

            if (this.view.getRoomListFragment() != null) {
                this.view.getRoomListFragment().setSearchUuid(event.suggestion.uuid);
            }

        }
        try {
            if (roomRequest.cityId == null) {
                roomRequest.cityId = AppConfig.cityId + "";
            }
            String queryObject = GsonUtil.getInstance().toJson(roomRequest);
            searchJsonObject = new JSONObject(queryObject);

            HashMap<String, String> filterMap = new HashMap<String, String>();

            if (event.suggestion != null && !TextUtils.isEmpty(event.suggestion.paraName) && !TextUtils.isEmpty(event.suggestion.paraValue)) {
                searchJsonObject.put(event.suggestion.paraName, event.suggestion.paraValue);
                filterMap.put(event.suggestion.paraName, event.suggestion.paraValue);
            }

            dispatchResult(searchJsonObject, filterMap, roomRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a search handler, the JSON is dropped silently.
     */
    public void dispatchResult(JSONObject jsonObject, HashMap<String, String> searchFilterMap, ReqRoomInfo roomRequest) {
        if (view.getRoomListFragment().getSearchHandler() != null) {
            view.getRoomListFragment().getSearchHandler().searchByJson(jsonObject);
        }
    }

    @Override
    public List<FilterInternalSection> getFilterSections() {
        return filterSections;
    }

    /**
     * On success the broker's room list goes to the view; the start and error callbacks are empty,
     * so failures show nothing.
     */
    @Override
    public void loadBrokerRooms(String brokerId, String positionId) {
        searchTask.loadBrokerRoomList(brokerId, positionId, new SearchTask.ResultCallback<RespBrokerRoomList>() {
            @Override
            public void onStart(SearchTask task) {

            }

            @Override
            public void onError(SearchTask task, Throwable e) {

            }

            @Override
            public void onSuccess(SearchTask task, RespBrokerRoomList result) {
                view.showBrokerRoomList(result);
            }
        });
    }

    /**
     * 重置查询参数（cityId 除外）
     */
    public void resetRequestFields() {
        for (Field field : roomRequest.getClass().getFields()) {
            try {
                field.setAccessible(true);
                if (!field.getName().equals("cityId")) {
                    field.set(roomRequest, null);
                }
            } catch (IllegalAccessException | IllegalArgumentException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Prefills the search screen with the last suggestion name, which is null before any
     * suggestion.
     */
    @Override
    public void openSearch() {
        view.openSearch(suggestionName);
    }

    @Override
    public void setPlaceSuggestion(PlaceSuggestionResult placeResult) {
        placeSuggestion = placeResult;
    }

    /**
     * NORMAL_MODE, NEARBY_MODE, Map_MODE, PreferredBrand_MODE and Broker_MODE take the default
     * branch of setRoomListMode and get order "0".
     */
    public enum RoomListMode {
        OVERRALL_RENT_MODE,
        SHARE_RENT_MODE,
        MONTH_PAY_MODE,
        NORMAL_MODE,
        NEARBY_MODE,
        MapNearby_MODE,
        Map_MODE,
        TRANSPORT_MODE,
        PreferredBrand_MODE,
        Broker_MODE
    }
}
