/*
 * Shows bus commutes from a set of rooms to one company point on a map. start takes the company
 * point set through setCompanyLocation, or else the cached location, then asks the server for the
 * rooms whose ids the view passes in. It hands them to planRoutes, which runs one bus route search
 * per room off the main thread and draws each result as it arrives. Both requests go into one
 * CompositeDisposable, so clear in start or destroy drops any still running. Loading is hidden
 * when the room request fails or returns no rooms, and when route planning ends.
 */
package com.oblabex.renter.business.home.presenter;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.business.home.contract.commute.CommuteComparisonPresenter;
import com.oblabex.renter.business.home.contract.commute.CommuteComparisonView;
import com.oblabex.renter.business.home.data.HomeContentApi;
import com.oblabex.renter.common.model.BDLocCacheEntity;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.LocationCache;
import com.oblabex.renter.model.homepage.CommuteRoomInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the picked rooms, then plans one bus route from each room to the company (the place the
 * commute search saved, or the one the renter picks on the map) and has the view draw them.
 */
public class CommuteComparisonPresenterImpl implements CommuteComparisonPresenter {

    private final CommuteComparisonView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private String companyAddress;
    /**
     * Null until setCompanyLocation sets it or start reads it from the location cache; while it
     * stays null, start clears the map and stops.
     */
    private LatLng companyLatLng;

    public CommuteComparisonPresenterImpl(CommuteComparisonView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // Clearing first means a second start drops the earlier room and route requests, so their
        // late results don't draw onto the freshly cleared map.
        disposables.clear();
        view.clearMap();
        // A point the renter picked wins over the cached one; the cache is only read while no
        // point is set.
        if (companyLatLng == null) {
            BDLocCacheEntity loc = LocationCache.getInstance().getLoc(view.getContext());
            if (loc != null) {
                companyAddress = loc.address;
                companyLatLng = new LatLng(loc.latitude, loc.longitude);
            }
        }
        ArrayList<Integer> ids = view.getExtraIds();
        // With no company point or no room ids there is nothing to route, and loading is never
        // shown.
        if (companyLatLng == null || ids == null || ids.isEmpty()) {
            return;
        }
        view.showLoading(true);
        disposables.add(HomeContentApi.getInstance().getCommuteRooms(ids, new SimpleCallBack<CommuteRoomInfo>() {
            @Override
            public void onSuccess(CommuteRoomInfo info) {
                if (info == null || info.rooms == null || info.rooms.isEmpty()) {
                    view.hideLoading();
                    return;
                }
                if (info.chooseTypes != null) {
                    view.showChooseTypes(info.chooseTypes);
                }
                // Loading stays shown here; planRoutes hides it once all route searches have
                // finished.
                planRoutes(info.rooms);
            }

            @Override
            public void onError(ApiException e) {
                view.hideLoading();
                if (e != null && e.getMessage() != null) {
                    ToastUtils.showShort(e.getMessage());
                }
            }
        }));
    }

    private void planRoutes(final List<CommuteRoomInfo.RoomsBean> rooms) {
        final RouteSearch search = new RouteSearch(view.getContext());
        final LatLonPoint target = new LatLonPoint(companyLatLng.latitude, companyLatLng.longitude);
        // concatMap runs the searches one room at a time in the list's order, so routes are drawn
        // in room order; a room whose search throws yields nothing and the rest still run.
        disposables.add(Observable.fromIterable(rooms)
                .concatMap(room -> Observable.fromCallable(() -> {
                    RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(new LatLonPoint(room.lat, room.lng), target);
                    // calculateBusRoute blocks, which is why the callable is subscribed on the io
                    // scheduler, while drawing goes back to the main thread.
                    return search.calculateBusRoute(new RouteSearch.BusRouteQuery(fromAndTo, RouteSearch.BusDefault, GDMapUtil.cityName, 0));
                }).onErrorResumeNext(Observable.<BusRouteResult>empty()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(result -> view.drawBusRouteResult(result, room)))
                .toList()
                .subscribe(results -> {
                    view.hideLoading();
                    // results holds only the searches that succeeded, so when every search fails
                    // the routes are not shown.
                    if (!results.isEmpty()) {
                        view.showRoutes();
                    }
                }, throwable -> view.hideLoading()));
    }

    @Override
    public LatLng getCompanyLatLng() {
        return companyLatLng;
    }

    @Override
    public String getCompanyAddress() {
        return companyAddress;
    }

    @Override
    public void setCompanyAddress(String address) {
        this.companyAddress = address;
    }

    @Override
    public void setCompanyLocation(LatLng location) {
        this.companyLatLng = location;
    }

    @Override
    public void destroy() {
        disposables.clear();
    }
}
