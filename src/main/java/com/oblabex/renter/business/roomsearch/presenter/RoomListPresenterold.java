/*
 * Drives a room-listing screen: it keeps the list mode, location, keyword and last search event,
 * writes them into the shared request object MogoApplication.reqRoomInfo, and hands that request
 * to the list presenter of the fragment the view returns. start loads the filter option lists and
 * district/subway data, then either replays a stored place suggestion through handleSearchEvent,
 * restores earlier results, or calls applyModeAndSearch. applyModeAndSearch sets mode-specific
 * request fields and calls requestSearch; in nearby mode without a position it first asks the view
 * to locate, and onLocated re-enters applyModeAndSearch. After the first handleSearchEvent,
 * requestSearch sends the request as JSON plus the suggestion's extra parameter instead of a plain
 * list load.
 */
package com.oblabex.renter.business.roomsearch.presenter;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.core.Logger;
import com.oblabex.renter.MogoApplication;
import com.oblabex.renter.business.roomsearch.contract.RoomListContract2;
import com.oblabex.renter.roomsearch.api.RoomSearchRepository;
import com.oblabex.renter.business.roomsearch.view.fragment.RoomListCommonFragment;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.model.event.NearbyListAndMapFilterEvent;
import com.oblabex.renter.room.data.model.BaseCondition;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.model.roomsearch.ReqDistrictsSubways;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.room.data.model.SearchCondition;
import com.oblabex.renter.util.CityDataCache;
import com.oblabex.renter.util.JsonUtils;
import com.oblabex.renter.util.NumberUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房源列表presenter
 */
public class RoomListPresenterold implements RoomListContract2.Presenter {

    /**
     * Selects which request fields applyModeAndSearch and handleSearchEvent write, which condition
     * lists loadSearchConditions fills, and how the title and map actions behave; the presenter
     * starts in NORMAL_MODE.
     */
    public enum RoomListMode {
        OVERRALL_RENT_MODE, SHARE_RENT_MODE, MONTH_PAY_MODE, NORMAL_MODE, NEARBY_MODE,
        MapNearby_MODE, Map_MODE, TRANSPORT_MODE, PreferredBrand_MODE
    }

    /**
     * Set once in the constructor; every display call and the fragment lookup go through it.
     */
    RoomListContract2.View2 view;

    RoomListMode mode = RoomListMode.NORMAL_MODE;

    /**
     * Title text from the last suggestion; set to null when a nearby search falls back to the
     * event's current location, and passed to the view by refreshTitle.
     */
    String keyword;
    /**
     * Street plus street number from the latest location; it keeps its previous value when a new
     * location has no address object.
     */
    String address;
    BDLocation bdLocation;

    /**
     * Position from the latest successful fix; while it is null, nearby mode relocates instead of
     * searching.
     */
    LatLng latLng;
    /**
     * Point of the last map suggestion chosen in nearby mode.
     */
    LatLng suggestionLatLng;

    /**
     * Becomes true on the first handleSearchEvent and is never reset here, switching requestSearch
     * from loadRoomList to the JSON searchRoomList path.
     */
    boolean searchTriggered = false;
    /**
     * Last handled event; its suggestion's paraName/paraValue pair is added again on every later
     * requestSearch.
     */
    ListSearchEvent searchEvent = null;

    /**
     * Filled by loadSearchConditions according to mode; a list not filled for the current mode
     * stays null and is passed to the view as null.
     */
    List<BaseCondition> distanceConditions;
    List<BaseCondition> sortConditions;
    List<BaseCondition> rentTypeConditions;
    List<BaseCondition> payTypeConditions;

    /**
     * Map suggestion from the last nearby-mode event; its key stands in for an empty typed keyword
     * when the nearby map opens.
     */
    SuggestionResult.SuggestionInfo mapSuggestionInfo;

    /**
     * Holds either the CityDataCache copy or the latest network result; showDistricts does nothing
     * while it or its district list is null.
     */
    private DistrictsSubways districtsSubways;

    /**
     * Handle of the district/subway request, disposed before a new request starts and in destroy.
     */
    private Disposable disposable;

    /**
     * When set before start, start turns it into a ListSearchEvent and handles it as a search.
     */
    PlaceSuggestionResult placeSuggestion;

    /**
     * Registers this presenter with the view so the view can call back into it.
     */
    public RoomListPresenterold(RoomListContract2.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void setMode(RoomListMode mode) {
        this.mode = mode;
    }

    @Override
    public void setPlaceSuggestion(PlaceSuggestionResult suggestion) {
        this.placeSuggestion = suggestion;
    }

    @Override
    public LatLng getLatLng() {
        // In transport mode the point is read from the shared request's lat/lng rather than from
        // the last fix, so it reflects whatever was last written there.
        return mode == RoomListMode.TRANSPORT_MODE
                ? new LatLng(MogoApplication.reqRoomInfo.lat, MogoApplication.reqRoomInfo.lng) : latLng;
    }

    public void loadDistrictsSubways() {
        districtsSubways = CityDataCache.districtsSubways;
        // The cached data counts as stale when it is missing, lacks either list, or belongs to
        // another city; for example a cache built for city code 1 while AppConfig.cityCode is 2
        // causes a new request.
        if (null == districtsSubways || null == districtsSubways.districts || null == districtsSubways.subways
                || districtsSubways.cityCode != AppConfig.cityCode) {
            ReqDistrictsSubways reqDistrictsSubways = new ReqDistrictsSubways(AppConfig.cityCode + "");
            // Cancels an earlier pending request so that only the newest request's callback is
            // expected to update the data.
            if (null != disposable && !disposable.isDisposed()) {
                disposable.dispose();
            }
            disposable = RoomSearchRepository.getInstance().getDistrictsSubways(reqDistrictsSubways, new SimpleCallBack<DistrictsSubways>() {
                @Override
                public void onError(ApiException e) {

                }

                @Override
                public void onSuccess(DistrictsSubways districtsSubways) {
                    onDistrictsLoaded(districtsSubways);
                }
            });
        }
    }

    /**
     * Stores the result locally and, when it is non-null, also in CityDataCache so later loads can
     * skip the request.
     */
    private void onDistrictsLoaded(DistrictsSubways subways) {
        districtsSubways = subways;
        if (null != districtsSubways)
            CityDataCache.districtsSubways = districtsSubways;
    }

    @Override
    public void requestSearch() {
        // Falls back to the app city so the request is not sent without a city id.
        if (TextUtils.isEmpty(MogoApplication.reqRoomInfo.cityId)) {
            Logger.e("RoomListPresenter", "cityId是空的");
            MogoApplication.reqRoomInfo.cityId = AppConfig.cityCode + "";
        }

        // In whole- and shared-rent modes a chosen area overrides its district and a chosen
        // station overrides its subway line; for example with both areaId and districtId set, only
        // areaId is sent.
        if (mode == RoomListMode.OVERRALL_RENT_MODE || mode == RoomListMode.SHARE_RENT_MODE) {
            if (!TextUtils.isEmpty(MogoApplication.reqRoomInfo.areaId))
                MogoApplication.reqRoomInfo.districtId = null;

            if (!TextUtils.isEmpty(MogoApplication.reqRoomInfo.stationId))
                MogoApplication.reqRoomInfo.subwayId = null;
        }

        RoomListCommonFragment roomListCommonFragment = (RoomListCommonFragment) view.getFragment();
        // Without a fragment there is no list presenter to load into, so the search ends silently.
        if (null == roomListCommonFragment) {
            return;
        }
        // Every search started here restarts from the first page.
        MogoApplication.reqRoomInfo.currentPage = "1";
        // Before any search event the request object is passed directly; afterwards it is
        // serialized to JSON so the suggestion's extra parameter can be added next to the regular
        // fields.
        if (!searchTriggered) {
            roomListCommonFragment.getListPresenter().loadRoomList(MogoApplication.reqRoomInfo);
        } else {
            try {
                String request = JsonUtils.getInstance().toJson(MogoApplication.reqRoomInfo);
                JSONObject jsonObject = new JSONObject(request);
                HashMap<String, String> paraMap = new HashMap<>();

                // The stored suggestion's name/value pair is added only when both parts are
                // non-empty, and it goes into both the JSON body and the separate parameter map.
                if (null != searchEvent) {
                    if (null != searchEvent.suggestion) {
                        if (!TextUtils.isEmpty(searchEvent.suggestion.paraName)
                                && !TextUtils.isEmpty(searchEvent.suggestion.paraValue)) {
                            jsonObject.put(searchEvent.suggestion.paraName, searchEvent.suggestion.paraValue);
                            paraMap.put(searchEvent.suggestion.paraName, searchEvent.suggestion.paraValue);
                        }
                    }
                }
                requestRoomList(jsonObject, paraMap, MogoApplication.reqRoomInfo);
            } catch (JSONException e) {
                // On a JSON failure the stack trace is printed and no request is sent.
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 请求列表
     */
    public void requestRoomList(JSONObject jsonObject, HashMap<String, String> paraMap, ReqRoomInfo reqRoomInfo) {
        // Shared by requestSearch and handleSearchEvent; a missing fragment drops the request.
        RoomListCommonFragment roomListCommonFragment = (RoomListCommonFragment) view.getFragment();
        if (null == roomListCommonFragment) {
            return;
        }
        roomListCommonFragment.getListPresenter().searchRoomList(jsonObject, paraMap, reqRoomInfo);
    }

    /**
     * 加载搜索条件列表
     */
    public void loadSearchConditions() {
        // Nearby mode gets distance and nearby sort lists, transport mode only the general sort
        // list, and every other mode rent type, pay type and a sort list, which is the nearby sort
        // list only in MapNearby_MODE.
        if (mode == RoomListMode.NEARBY_MODE) {
            distanceConditions = SearchCondition.getRoomNearbyDistance();
            sortConditions = SearchCondition.getnearbyRoomSotr();
        } else if (mode == RoomListMode.TRANSPORT_MODE) {
            sortConditions = SearchCondition.getRoomSotr();
        } else {
            rentTypeConditions = SearchCondition.getRoomRentType();
            payTypeConditions = SearchCondition.getRoomPayType();
            sortConditions = mode == RoomListMode.MapNearby_MODE ? SearchCondition.getnearbyRoomSotr() : SearchCondition.getRoomSotr();
        }
    }

    @Override
    public void onSearchTabSelected() {
    }

    /**
     * Like the other show methods below, this passes the list loadSearchConditions set for the
     * current mode, which can be null.
     */
    @Override
    public void showDistanceConditions() {
        view.showDistanceConditions(distanceConditions);
    }

    @Override
    public void showDistricts() {
        if (null != districtsSubways && null != districtsSubways.districts) {
            view.showDistricts(districtsSubways.districts);
        }
    }

    @Override
    public void showSearchHint() {
        view.showSearchHint();
    }

    @Override
    public void showSortConditions() {
        view.showSortConditions(sortConditions);
    }

    @Override
    public void showFreeCall() {
        view.showFreeCall();
    }

    @Override
    public void showRentTypes() {
        view.showRentTypes(rentTypeConditions);
    }

    @Override
    public void showPayTypes() {
        view.showPayTypes(payTypeConditions);
    }

    @Override
    public void refreshTitle() {
        // Nearby mode titles by location and keyword; every other mode shows the keyword as a
        // search result.
        if (mode == RoomListMode.NEARBY_MODE) {
            view.showNearby(bdLocation, keyword);
        } else {
            view.showSearchResult(keyword);
        }
    }

    @Override
    public void openNearbyMap() {
        // Only transport and nearby modes react; in nearby mode an empty typed keyword falls back
        // to the last map suggestion's key, and the map receives the shared request together with
        // that text.
        if (mode == RoomListMode.TRANSPORT_MODE) {
            view.showNearbyMap();
        } else if (mode == RoomListMode.NEARBY_MODE) {
            String tmp = view.getKeyword();
            if (null != mapSuggestionInfo && TextUtils.isEmpty(tmp)) {
                tmp = mapSuggestionInfo.key;
            }
            NearbyListAndMapFilterEvent event = new NearbyListAndMapFilterEvent(MogoApplication.reqRoomInfo, tmp);
            view.openNearbyMap(event);
        }
    }

    @Override
    public void setKeyword(String keyword) {
        view.setKeyword(keyword);
    }

    public void startRelocate() {
        Logger.d("RoomListPresenter", "列表页重新定位。。。");
        view.startLocate();
    }

    @Override
    public void onLocated(BDLocation bdLocation) {
        // A city change is reported before the null check and whatever happens next;
        // Integer.parseInt throws NumberFormatException if the city code is not numeric.
        if (bdLocation != null && bdLocation.getCityCode() != null && Integer.parseInt(bdLocation.getCityCode()) != AppConfig.cityCode) {
            view.notifyCityChanged();
        }
        if (bdLocation == null) {
            onLocateFailed();
            return;
        }
        Logger.d("RoomListPresenter", "列表页重新定位成功");
        latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        this.bdLocation = bdLocation;
        // The address is rebuilt only when the fix carries an address object, otherwise the
        // previous address stays and may be shown.
        if ((bdLocation.getAddress() != null)) {
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(bdLocation.getAddress().street)) {
                stringBuilder.append(bdLocation.getAddress().street);
            }

            if (!TextUtils.isEmpty(bdLocation.getAddress().streetNumber)) {
                stringBuilder.append(bdLocation.getAddress().streetNumber);
            }
            address = stringBuilder.toString();
        }
        // An empty address falls back to the fixed nearby title.
        if (!TextUtils.isEmpty(address)) {
            view.showTitle(address);
        } else {
            view.showTitle("附近找房");
        }
        Logger.d("RoomListPresenter", "当前位置地址>>>" + address);
        // latLng is now set, so nearby mode proceeds to search rather than relocating again.
        applyModeAndSearch();
    }

    @Override
    public void onLocateFailed() {
        Logger.d("RoomListPresenter", "列表页重新定位失败");
        // Only nearby mode resets its title, while every mode dismisses the locating indicator.
        if (mode == RoomListMode.NEARBY_MODE) {
            view.showTitle("附近找房");
        }
        view.dismissLocating();
    }

    @Override
    public void applyModeAndSearch() {
        // Page and city are reset first for every mode.
        MogoApplication.reqRoomInfo.currentPage = "1";
        MogoApplication.reqRoomInfo.cityId = AppConfig.cityCode + "";
        // Nearby mode needs a fix; without one it starts locating and returns, and onLocated calls
        // back here. With one, it searches around that point with distance 3000, order "7" and
        // nearbyMark "1".
        if (mode == RoomListMode.NEARBY_MODE) {
            if (latLng == null) {
                startRelocate();
                return;
            } else {
                MogoApplication.reqRoomInfo.lat = latLng.latitude;
                MogoApplication.reqRoomInfo.lng = latLng.longitude;
                MogoApplication.reqRoomInfo.distance = 3000;
                MogoApplication.reqRoomInfo.order = "7";
                MogoApplication.reqRoomInfo.nearbyMark = "1";
            }
        } else if (mode == RoomListMode.TRANSPORT_MODE) {
            MogoApplication.reqRoomInfo.order = "0";
        } else {
            // Other modes start from order "0"; in whole-rent, shared-rent and monthly-pay modes
            // the relevant type list is emptied and given a single mode-specific code, so earlier
            // choices in that list are replaced.
            MogoApplication.reqRoomInfo.order = "0";

            if (mode == RoomListMode.OVERRALL_RENT_MODE) {
                if (MogoApplication.reqRoomInfo.rentTypes == null) {
                    MogoApplication.reqRoomInfo.rentTypes = new ArrayList<>();
                } else {
                    MogoApplication.reqRoomInfo.rentTypes.clear();
                }
                MogoApplication.reqRoomInfo.rentTypes.add("3");

            } else if (mode == RoomListMode.SHARE_RENT_MODE) {
                if (MogoApplication.reqRoomInfo.rentTypes == null) {
                    MogoApplication.reqRoomInfo.rentTypes = new ArrayList<>();
                } else {
                    MogoApplication.reqRoomInfo.rentTypes.clear();
                }
                MogoApplication.reqRoomInfo.rentTypes.add("2");

            } else if (mode == RoomListMode.MONTH_PAY_MODE) {
                if (MogoApplication.reqRoomInfo.payTypes == null) {
                    MogoApplication.reqRoomInfo.payTypes = new ArrayList<>();
                } else {
                    MogoApplication.reqRoomInfo.payTypes.clear();
                }
                MogoApplication.reqRoomInfo.payTypes.add("1");
            } else if (mode == RoomListMode.MapNearby_MODE) {
                // MapNearby_MODE replaces the default order with "7".
                MogoApplication.reqRoomInfo.order = "7";
            }
        }

        // Mode fields are written before the search so the request carries them.
        requestSearch();
    }

    @Override
    public void handleSearchEvent(ListSearchEvent event) {
        // Marks that a search event has happened, so later requestSearch calls take the JSON path
        // and add this event's extra parameter.
        searchTriggered = true;
        searchEvent = event;

        view.prepareSearch();

        // Clears the previous request before the event is applied, so filters from earlier
        // searches do not carry over; cityId and page are then set again.
        clearRequestFields();

        MogoApplication.reqRoomInfo.cityId = AppConfig.cityCode + "";
        MogoApplication.reqRoomInfo.currentPage = "1";

        // List-style modes sort with order "0" and take the title from the suggestion; a
        // suggestion of type "preferredBrand" is shown as a brand, any other type clears the
        // brand.
        if (mode == RoomListMode.OVERRALL_RENT_MODE || mode == RoomListMode.SHARE_RENT_MODE
                || mode == RoomListMode.NORMAL_MODE || mode == RoomListMode.PreferredBrand_MODE) {
            MogoApplication.reqRoomInfo.order = "0";

            if (null != event.suggestion) {
                if ("preferredBrand".equals(event.suggestion.type)) {
                    view.showPreferredBrand(event.suggestion);
                } else {
                    view.clearBrand();
                }

                keyword = event.suggestion.name;
                view.showTitle(keyword);
            }
        } else if (mode == RoomListMode.NEARBY_MODE) {
            // Nearby mode prefers the chosen map point (nearbyMark "0") over the event's current
            // location (nearbyMark "1"), passing coordinates through NumberUtils.formatCoordinate;
            // with neither present only distance and order are set.
            MogoApplication.reqRoomInfo.distance = 3000;
            MogoApplication.reqRoomInfo.order = "7";

            mapSuggestionInfo = event.mapSuggestion;

            if (null != event.mapSuggestion && null != event.mapSuggestion.pt) {
                MogoApplication.reqRoomInfo.lat = NumberUtils.formatCoordinate(event.mapSuggestion.pt.latitude);
                MogoApplication.reqRoomInfo.lng = NumberUtils.formatCoordinate(event.mapSuggestion.pt.longitude);

                suggestionLatLng = event.mapSuggestion.pt;
                MogoApplication.reqRoomInfo.nearbyMark = "0";
                Logger.d("RoomListPresenter", "附近搜索结果返回");
                keyword = event.mapSuggestion.key;
                view.showTitle(keyword);
            } else if (null != event.curBDLoc) {
                MogoApplication.reqRoomInfo.lat = NumberUtils.formatCoordinate(event.curBDLoc.getBDlat());
                MogoApplication.reqRoomInfo.lng = NumberUtils.formatCoordinate(event.curBDLoc.getBDlng());
                MogoApplication.reqRoomInfo.nearbyMark = "1";

                if (null != event.curBDLoc.address) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if (!TextUtils.isEmpty(event.curBDLoc.street)) {
                        stringBuilder.append(event.curBDLoc.street);
                    }

                    if (!TextUtils.isEmpty(event.curBDLoc.streetNumber)) {
                        stringBuilder.append(event.curBDLoc.streetNumber);
                    }

                    address = stringBuilder.toString();
                }
                // A location-based search has no keyword; the title shows the address or the fixed
                // fallback, and address keeps its old value when the event location has no
                // address.
                keyword = null;
                if (!TextUtils.isEmpty(address)) {
                    view.showTitle(address);
                } else {
                    view.showTitle("附近找房");
                }
            }
        }

        try {
            // Sets the city again if it is still null at this point.
            if (null == MogoApplication.reqRoomInfo.cityId) {
                MogoApplication.reqRoomInfo.cityId = AppConfig.cityCode + "";
            }
            String request = JsonUtils.getInstance().toJson(MogoApplication.reqRoomInfo);
            JSONObject jsonObject = new JSONObject(request);
            HashMap<String, String> paraMap = new HashMap<>();

            // This reads the event argument directly; later requestSearch calls add the same pair
            // again from searchEvent.
            if (null != event.suggestion) {

                if (!TextUtils.isEmpty(event.suggestion.paraName)
                        && !TextUtils.isEmpty(event.suggestion.paraValue)) {
                    jsonObject.put(event.suggestion.paraName, event.suggestion.paraValue);
                    paraMap.put(event.suggestion.paraName, event.suggestion.paraValue);
                }
            }
            requestRoomList(jsonObject, paraMap, MogoApplication.reqRoomInfo);
        } catch (JSONException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void handleNearbyFilter(NearbyListAndMapFilterEvent event) {
        // When the map filter event carries a request, it replaces the shared request object as a
        // whole and the view is told about the new object before the search runs.
        String title = event.title;
        view.showTitle(title);

        if (null != event.reqRoomInfo) {
            MogoApplication.reqRoomInfo = event.reqRoomInfo;
            view.setRequest(MogoApplication.reqRoomInfo);
        }

        requestSearch();
    }

    /**
     * 通过反射清空除cityId外的所有请求字段
     */
    @Override
    public void clearRequestFields() {
        // getFields lists only public fields, inherited ones included; a primitive field rejects
        // null with IllegalArgumentException, which is caught per field so the loop continues and
        // that field keeps its value.
        Field[] fields = MogoApplication.reqRoomInfo.getClass().getFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                if (!field.getName().equals("cityId")) {
                    field.set(MogoApplication.reqRoomInfo, null);
                }
            } catch (IllegalAccessException | IllegalArgumentException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public void clearDistrictAndSubway() {
        // Resets the single and plural district, subway, area and station selections without
        // sending a request.
        MogoApplication.reqRoomInfo.districtId = null;
        MogoApplication.reqRoomInfo.subwayId = null;
        MogoApplication.reqRoomInfo.areaId = null;
        MogoApplication.reqRoomInfo.areaIds = null;
        MogoApplication.reqRoomInfo.stationId = null;
        MogoApplication.reqRoomInfo.stationIds = null;
    }

    @Override
    public DistrictsSubways getDistrictsSubways() {
        return districtsSubways;
    }


    @Override
    public void start() {
        // Condition lists and district data load first so filter menus have data whatever branch
        // follows.
        loadSearchConditions();
        loadDistrictsSubways();

        // The order of precedence is a pending place suggestion, then results the view still
        // holds, then a fresh search for the current mode.
        if (null != placeSuggestion) {
            ListSearchEvent event = new ListSearchEvent(placeSuggestion);
            Logger.d("RoomListPresenter", "home_back" + event.toString());
            handleSearchEvent(event);
        } else if ((null != view.getRequestResult())) {
            view.restoreResults();
        } else {
            applyModeAndSearch();
        }
    }

    @Override
    public void destroy() {
        // Cancels a pending district/subway request so its callback is not expected to run after
        // the screen is gone.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
