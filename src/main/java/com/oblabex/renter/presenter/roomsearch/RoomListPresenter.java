/*
 * Drives the older room list screen through AppConfig.reqInfo, a request object that the list page
 * and other screens also read and write. start writes the mode's filters into it, and the search,
 * map and location callbacks overwrite parts of it. Every change ends in reloadRooms, which asks
 * the list view's own presenter for page 1. District and subway data is fetched once and cached
 * for every filter that needs it. setMode and setPlaceSuggestion must be called before start,
 * which reads both, and release must be called when the screen goes, so that late callbacks are
 * dropped.
 */
package com.oblabex.renter.presenter.roomsearch;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.business.roomsearch.presenter.domain.DistrictPresenter;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.contract.roomsearch.RoomListContract;
import com.oblabex.renter.contract.roomsearch.roomlist.RoomListView;
import com.oblabex.renter.model.event.NearbyListAndMapFilterEvent;
import com.oblabex.renter.room.data.model.ListSearchEvent;
import com.oblabex.renter.room.data.model.SearchCondition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the older room list screen: chooses the filters for the list's mode, loads the
 * city's districts and subways for the district filter, takes the search and map results back
 * and has the list load the shared request {@code AppConfig.reqInfo} again from page 1.
 */
public class RoomListPresenter implements RoomListContract.Presenter {

    /** What the list shows; sets the filters, the sort and the title. */
    public enum RoomListMode {
        NORMAL_MODE,
        OVERRALL_RENT_MODE,
        SHARE_RENT_MODE,
        MONTH_PAY_MODE,
        NEARBY_MODE,
        MapNearby_MODE,
        TRANSPORT_MODE,
        PreferredBrand_MODE
    }

    /** The default radius of the nearby list, in metres. */
    private static final int NEARBY_DISTANCE = 3000;

    /**
     * The constructor registers this presenter with the view, so the view has it before start
     * runs.
     */
    private final RoomListContract.View view;
    /**
     * Used only for the district and subway data, and destroyed in release.
     */
    private final DistrictPresenter districtPresenter = new DistrictPresenter();
    /**
     * Stays NORMAL_MODE unless setMode is given a non-null mode.
     */
    private RoomListMode mode = RoomListMode.NORMAL_MODE;
    /**
     * The place picked before the screen opened or on the search screen. Its paraName is what
     * onListSearchEvent clears when a new suggestion replaces it.
     */
    private PlaceSuggestionResult suggestion;
    /**
     * Null until the first successful load, then served to every district or subway filter without
     * another request.
     */
    private DistrictsSubways districtsSubways;
    /**
     * Set only by onLocationReceived. It is the preferred source for getLocation and is passed on
     * to the nearby search.
     */
    private BDLocation lastLocation;
    /**
     * Set by release. Asynchronous callbacks check it and return early once the screen is gone.
     */
    private boolean released;

    public RoomListPresenter(RoomListContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Nearby mode fills in a 3000 m distance only when none is set, and sets order to "7". It
        // then waits for a location fix: the suggestion is not applied and nothing loads until
        // onLocationReceived.
        if (mode == RoomListMode.NEARBY_MODE) {
            if (AppConfig.reqInfo.distance == null) {
                AppConfig.reqInfo.distance = NEARBY_DISTANCE;
            }
            AppConfig.reqInfo.order = "7";
            view.initLocation();
            return;
        }
        // Each rent mode replaces houseType with a one-element list, and month pay replaces
        // payTypes with ["1"]. The other modes leave the request as it is.
        if (mode == RoomListMode.SHARE_RENT_MODE) {
            setRentType("2");
        } else if (mode == RoomListMode.OVERRALL_RENT_MODE) {
            setRentType("1");
        } else if (mode == RoomListMode.MONTH_PAY_MODE) {
            AppConfig.reqInfo.payTypes = new ArrayList<>();
            AppConfig.reqInfo.payTypes.add("1");
        }
        // The suggestion is applied before the load, so the first page already carries its filter.
        applySuggestion();
        // A screen opened from a button plays its reveal first and loads when it ends.
        if (view.getFabLocation() == null) {
            reloadRooms();
        }
    }

    /**
     * Replaces any earlier houseType list rather than adding to it.
     */
    private void setRentType(String type) {
        AppConfig.reqInfo.houseType = new ArrayList<>();
        AppConfig.reqInfo.houseType.add(type);
    }

    @Override
    public void setMode(RoomListMode mode) {
        if (mode != null) {
            this.mode = mode;
        }
    }

    @Override
    public void setPlaceSuggestion(PlaceSuggestionResult suggestion) {
        this.suggestion = suggestion;
    }

    /** The suggestion's value goes into the request under its parameter name; a brand is shown. */
    private void applySuggestion() {
        // With no suggestion the request is left untouched and only the brand layout is hidden.
        if (suggestion == null) {
            view.hideBrandLayout();
            return;
        }
        if (!TextUtils.isEmpty(suggestion.name)) {
            view.setTitle(suggestion.name);
        }
        // Without both a parameter name and a value, the suggestion's name becomes a free search
        // word. Otherwise the value goes into the field named paraName; for example, a paraName
        // naming an Integer field with paraValue "5" sets that field to 5.
        if (TextUtils.isEmpty(suggestion.paraName) || TextUtils.isEmpty(suggestion.paraValue)) {
            AppConfig.reqInfo.searchWord = suggestion.name;
        } else {
            setRequestField(AppConfig.reqInfo, suggestion.paraName, suggestion.paraValue);
        }
        // The brand layout is shown only for suggestions whose parameter is brandId.
        if (TextUtils.equals("brandId", suggestion.paraName)) {
            view.showPreferredBrand(suggestion);
        } else {
            view.hideBrandLayout();
        }
    }

    /** Sets the request's String, Integer or id-list field of that name; other names are ignored. */
    @SuppressWarnings("unchecked")
    private static void setRequestField(ReqRoomInfo request, String name, String value) {
        try {
            // getField finds only public fields, inherited ones included. An unknown or non-public
            // name throws NoSuchFieldException and falls to the catch.
            Field field = ReqRoomInfo.class.getField(name);
            // The type must match exactly. Fields of other types, such as int or Double, match no
            // branch and keep their values.
            if (field.getType() == String.class) {
                field.set(request, value);
            } else if (field.getType() == Integer.class) {
                field.set(request, Integer.valueOf(value));
            } else if (field.getType() == List.class) {
                List<Integer> ids = new ArrayList<>();
                ids.add(Integer.valueOf(value));
                field.set(request, ids);
            }
        } catch (NoSuchFieldException | IllegalAccessException | NumberFormatException e) {
            // An unknown name, or non-numeric text for an Integer or list field (for example
            // "abc"), makes the value the search word instead.
            request.searchWord = value;
        }
    }

    /** Clears the request's non-primitive field of that name; other names are ignored. */
    private static void clearRequestField(ReqRoomInfo request, String name) {
        try {
            Field field = ReqRoomInfo.class.getField(name);
            // Primitive fields are skipped because setting null on them throws
            // IllegalArgumentException, which is not caught here.
            if (!field.getType().isPrimitive()) {
                field.set(request, null);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Unknown names were never set.
        }
    }

    @Override
    public void reloadRooms() {
        // Page 1 is written here and again by loadPage, so the request is on page 1 even when no
        // list page is there to load.
        AppConfig.reqInfo.currentPage = "1";
        // Nothing loads when the list page or its presenter does not exist yet.
        RoomListView list = view.getFilterCallbackView();
        if (list != null && list.getPresenter() != null) {
            list.getPresenter().loadPage(1);
        }
    }

    private interface DistrictsReady {
        void onReady(DistrictsSubways data);
    }

    /** The city's districts and subways, loaded once. */
    private void withDistricts(final DistrictsReady ready) {
        // Cached data is handed over at once, synchronously.
        if (districtsSubways != null) {
            ready.onReady(districtsSubways);
            return;
        }
        // The result is cached only when it is non-null and the screen is still open. A failure or
        // null result leaves the cache empty, so the next call asks again, and ready is never
        // called for it.
        districtPresenter.load(new DistrictPresenter.DistrictLoadCallback<DistrictsSubways>() {
            @Override
            public void onDistrictsLoaded(DistrictPresenter presenter, DistrictsSubways data) {
                if (released || data == null) {
                    return;
                }
                districtsSubways = data;
                ready.onReady(data);
            }

            @Override
            public void onLoadFailed(DistrictPresenter presenter, Throwable throwable) {
            }
        });
    }

    @Override
    public void loadDistricts() {
        withDistricts(new DistrictsReady() {
            @Override
            public void onReady(DistrictsSubways data) {
                // Loaded data can lack districts; nothing is shown then.
                if (data.districts != null) {
                    view.showDistricts(data.districts);
                }
            }
        });
    }

    @Override
    public void loadSubways() {
        withDistricts(new DistrictsReady() {
            @Override
            public void onReady(DistrictsSubways data) {
                if (data.subways != null) {
                    view.showSubways(data.subways);
                }
            }
        });
    }

    @Override
    public void onDistrictSubwayClick() {
        withDistricts(new DistrictsReady() {
            @Override
            public void onReady(DistrictsSubways data) {
                // The whole data set is passed on without checking its parts.
                view.showDistrictsSubways(data);
            }
        });
    }

    @Override
    public void onTrafficDistrictClick() {
        withDistricts(new DistrictsReady() {
            @Override
            public void onReady(DistrictsSubways data) {
                if (data.districts != null) {
                    view.showDistrictFilter(data.districts);
                }
            }
        });
    }

    @Override
    public void onNearbyDistanceClick() {
        view.showSortFilter(SearchCondition.getRoomNearbyDistance());
    }

    @Override
    public void onPriceClick() {
        view.showPriceFilter();
    }

    @Override
    public void onSortClick() {
        // Nearby and map-nearby share one sort list, transport has its own, and every other mode
        // uses the general one.
        if (mode == RoomListMode.NEARBY_MODE || mode == RoomListMode.MapNearby_MODE) {
            view.showOrderFilter(SearchCondition.getnearbyRoomSotr());
        } else if (mode == RoomListMode.TRANSPORT_MODE) {
            view.showOrderFilter(SearchCondition.getTrafficSortData());
        } else {
            view.showOrderFilter(SearchCondition.getRoomSotr());
        }
    }

    @Override
    public void onRoomTypeClick() {
        view.showRoomTypeFilter(SearchCondition.getRoomRentType());
    }

    @Override
    public void onPayTypeClick() {
        view.showPayTypeFilter(SearchCondition.getRoomPayType());
    }

    @Override
    public void onMoreFilterClick() {
        view.showMoreFilter();
    }

    @Override
    public void onSearchClick() {
        // The search screen is prefilled with the suggestion's name, else with the request's
        // search word. The nearby search also gets the last fix, which is null before the first
        // one arrives.
        String current = suggestion != null ? suggestion.name : AppConfig.reqInfo.searchWord;
        if (mode == RoomListMode.NEARBY_MODE) {
            view.openNearbySearch(lastLocation, current);
        } else {
            view.openSearch(current);
        }
    }

    @Override
    public void onFabClick() {
        if (mode == RoomListMode.NEARBY_MODE) {
            // The nearby map gets the current request and title; onNearbyFilterEvent takes its
            // answer.
            view.openNearbyMap(new NearbyListAndMapFilterEvent(AppConfig.reqInfo, view.getTitleText()));
        } else {
            view.openMapSearchByTraffic();
        }
    }

    @Override
    public void openBrand(String brandId) {
        view.openPreferredBrand(brandId);
    }

    @Override
    public void onEnterAnimationEnd() {
        // Nearby mode loads from onLocationReceived instead, so the end of the animation does not
        // load.
        if (mode != RoomListMode.NEARBY_MODE) {
            reloadRooms();
        }
    }

    @Override
    public void onLocationReceived(BDLocation location) {
        // Null fixes, and fixes that arrive after release, are ignored.
        if (released || location == null) {
            return;
        }
        lastLocation = location;
        // The dialog appears when the located city does not start with the chosen city name; for
        // example, a located "X City" passes for a chosen "X". An empty name on either side skips
        // the check. The list still loads around the fix.
        if (!TextUtils.isEmpty(location.getCity()) && !TextUtils.isEmpty(GDMapUtil.cityName)
                && !location.getCity().startsWith(GDMapUtil.cityName)) {
            view.showCityMismatchDialog();
        }
        // Each fix moves the search centre, retitles the screen with the address and reloads.
        AppConfig.reqInfo.lat = location.getLatitude();
        AppConfig.reqInfo.lng = location.getLongitude();
        view.setTitle(location.getAddrStr());
        view.showNearbyFilter(AppConfig.reqInfo);
        reloadRooms();
    }

    @Override
    public void onLocationPermissionDenied() {
        view.showLocationPermissionTip();
    }

    /** A pick on the search screen: a place for the list, or (nearby) the centre to search around. */
    @Override
    public void onListSearchEvent(ListSearchEvent event) {
        if (event == null) {
            return;
        }
        // A picked location only moves the centre and the title. The current suggestion and its
        // filter stay as they are.
        if (event.curBDLoc != null) {
            AppConfig.reqInfo.lat = event.curBDLoc.getBDlat();
            AppConfig.reqInfo.lng = event.curBDLoc.getBDlng();
            view.setTitle(event.curBDLoc.address);
        } else if (event.suggestion != null) {
            // The previous suggestion's field is cleared first, and the next lines clear the
            // search word, so filters from old picks do not pile up.
            if (suggestion != null && !TextUtils.isEmpty(suggestion.paraName)
                    && !TextUtils.isEmpty(suggestion.paraValue)) {
                clearRequestField(AppConfig.reqInfo, suggestion.paraName);
            }
            suggestion = event.suggestion;
            AppConfig.reqInfo.searchWord = null;
            // In nearby mode, a suggestion with coordinates moves the centre and retitles the
            // screen, but its parameter is not applied.
            if (mode == RoomListMode.NEARBY_MODE && !TextUtils.isEmpty(suggestion.latitude)
                    && !TextUtils.isEmpty(suggestion.longitude)) {
                AppConfig.reqInfo.lat = Double.valueOf(suggestion.latitude);
                AppConfig.reqInfo.lng = Double.valueOf(suggestion.longitude);
                view.setTitle(suggestion.name);
            } else {
                applySuggestion();
            }
        }
        // An event that carries neither a location nor a suggestion still reloads.
        reloadRooms();
    }

    /** The nearby map hands back its request and title when it closes. */
    @Override
    public void onNearbyFilterEvent(NearbyListAndMapFilterEvent event) {
        if (event == null || event.reqRoomInfo == null) {
            return;
        }
        // The shared request object itself is replaced, so later writes from any screen go to the
        // map's object.
        AppConfig.reqInfo = event.reqRoomInfo;
        view.setTitle(event.title);
        view.showNearbyFilter(AppConfig.reqInfo);
        reloadRooms();
    }

    @Override
    public LatLng getLocation() {
        // The last fix wins over the request's coordinates, which a picked place may have moved.
        if (lastLocation != null) {
            return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        }
        if (AppConfig.reqInfo.lat != null && AppConfig.reqInfo.lng != null) {
            return new LatLng(AppConfig.reqInfo.lat, AppConfig.reqInfo.lng);
        }
        return null;
    }

    /** Clears what this list wrote into the shared request, so the next list starts unfiltered. */
    @Override
    public void resetCondition() {
        // Only the fields named here are cleared, and the page goes back to 1. Any other field set
        // through a suggestion keeps its value.
        ReqRoomInfo req = AppConfig.reqInfo;
        req.districtId = null;
        req.areaId = null;
        req.areaIds = null;
        req.subwayId = null;
        req.subwayIds = null;
        req.subwayName = null;
        req.stationId = null;
        req.stationIds = null;
        req.minPrice = null;
        req.maxPrice = null;
        req.order = null;
        req.distance = null;
        req.lat = null;
        req.lng = null;
        req.houseType = null;
        req.rentTypes = null;
        req.payTypes = null;
        req.searchWord = null;
        req.brandId = null;
        req.currentPage = "1";
        view.resetFilters();
    }

    @Override
    public void release() {
        // After this, district and location callbacks return at once.
        released = true;
        districtPresenter.destroy();
    }
}
