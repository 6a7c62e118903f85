/*
 * Declares the two sides of a model-view-presenter pair for a room list screen. The View shows
 * progress, titles, filter pop-ups and other screens, and receives its Presenter through
 * setPresenter. The Presenter is called by the View on start, clicks, location results, animation
 * end and events, and is finished with release(). Search results do not go through View itself but
 * to the RoomListView that getFilterCallbackView returns, which has its own paging presenter.
 */
package com.oblabex.renter.contract.roomsearch;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.oblabex.renter.common.model.DistrictsSubways;
import com.oblabex.renter.common.model.DistrictsSubways.District;
import com.oblabex.renter.common.model.DistrictsSubways.Subway;
import com.oblabex.renter.common.model.PlaceSuggestionResult;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.contract.roomsearch.roomlist.RoomListView;
import com.oblabex.renter.model.event.NearbyListAndMapFilterEvent;
import com.oblabex.renter.presenter.roomsearch.RoomListPresenter;
import com.oblabex.renter.room.data.model.BaseCondition;
import com.oblabex.renter.room.data.model.ListSearchEvent;

import java.util.List;

/**
 * The older room list screen (district/subway, price, sort and more filters above a paged list)
 * and its presenter. The filters are written into the shared request {@code AppConfig.reqInfo}.
 */
public interface RoomListContract {

    interface View {
        void setPresenter(Presenter presenter);

        Context getContext();

        void showProgress();

        void setTitle(String title);

        String getTitleText();

        int[] getFabLocation();

        void playEnterAnimation();

        void initLocation();

        void showLocationPermissionTip();

        void showCityMismatchDialog();

        /** The page list the search results go to. */
        RoomListView getFilterCallbackView();

        void resetFilters();

        /**
         * The only filter shown from a ReqRoomInfo; the other filters receive prepared lists or
         * nothing.
         */
        void showNearbyFilter(ReqRoomInfo reqRoomInfo);

        void showDistrictsSubways(DistrictsSubways districtsSubways);

        void showDistricts(List<District> districts);

        void showSubways(List<Subway> subways);

        void showDistrictFilter(List<District> districts);

        /** The nearby distances. */
        void showSortFilter(List<BaseCondition> conditions);

        void showOrderFilter(List<BaseCondition> conditions);

        void showRoomTypeFilter(List<BaseCondition> conditions);

        void showPayTypeFilter(List<BaseCondition> conditions);

        void showPriceFilter();

        void showMoreFilter();

        void showPreferredBrand(PlaceSuggestionResult suggestion);

        void hideBrandLayout();

        void openSearch(String initCurrentSuggestion);

        /**
         * Takes a BDLocation that may be the last known fix, together with the suggestion text to
         * start from.
         */
        void openNearbySearch(BDLocation lastLocation, String initCurrentSuggestion);

        void openMapSearchByTraffic();

        /**
         * Takes the same event type as Presenter.onNearbyFilterEvent.
         */
        void openNearbyMap(NearbyListAndMapFilterEvent event);

        void openPreferredBrand(String brandId);
    }

    /**
     * Every method takes plain values or events and returns nothing except getLocation, so the
     * View must ask for the start point rather than be given it.
     */
    interface Presenter {
        void start();

        /**
         * RoomListPresenter here is the class in the presenter package, not the paging interface
         * of the same name in the roomlist package; the import decides which one is meant.
         */
        void setMode(RoomListPresenter.RoomListMode mode);

        /**
         * Takes the same PlaceSuggestionResult type that View.showPreferredBrand displays.
         */
        void setPlaceSuggestion(PlaceSuggestionResult suggestion);

        void reloadRooms();

        void loadDistricts();

        void loadSubways();

        void onSearchClick();

        void onFabClick();

        void onDistrictSubwayClick();

        void onNearbyDistanceClick();

        void onTrafficDistrictClick();

        void onPriceClick();

        void onSortClick();

        void onRoomTypeClick();

        void onPayTypeClick();

        void onMoreFilterClick();

        void openBrand(String brandId);

        void onEnterAnimationEnd();

        void onLocationReceived(BDLocation location);

        void onLocationPermissionDenied();

        /**
         * The two event handlers take the list search event and the nearby list-and-map filter
         * event respectively.
         */
        void onListSearchEvent(ListSearchEvent event);

        void onNearbyFilterEvent(NearbyListAndMapFilterEvent event);

        /** The room's start point for a route: the located place, else the request's centre. */
        LatLng getLocation();

        void resetCondition();

        void release();
    }
}
