/*
 * Describes the map screen. getExtraIds hands the presenter the ArrayList<Integer> of room ids
 * that WishSelectEvent routes here. drawBusRouteResult pairs one AMap BusRouteResult with its
 * room, and showLoading's flag decides whether the wait can be cancelled.
 */
package com.oblabex.renter.business.home.contract.commute;

import android.content.Context;

import com.amap.api.services.route.BusRouteResult;
import com.oblabex.renter.model.homepage.CommuteRoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The commute comparison map: one bus route from each picked room to the company.
 */
public interface CommuteComparisonView {

    void setPresenter(CommuteComparisonPresenter presenter);

    void initView();

    Context getContext();

    ArrayList<Integer> getExtraIds();

    void showLoading(boolean cancelable);

    void hideLoading();

    void clearMap();

    void showChooseTypes(List<CommuteRoomInfo.ChooseTypesBean> chooseTypesBeanList);

    void drawBusRouteResult(BusRouteResult busRouteResult, CommuteRoomInfo.RoomsBean room);

    void showRoutes();
}
