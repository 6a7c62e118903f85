/*
 * Declares the list side of the paging pair. It holds its RoomListPresenter through setPresenter
 * and getPresenter, and receives loading, result, empty and error states. A first page arrives
 * through showRooms and later pages through appendRooms, both as ArrayList<RoomInfo>.
 */
package com.oblabex.renter.contract.roomsearch.roomlist;

import com.oblabex.renter.common.model.RoomInfo;

import java.util.ArrayList;

/**
 * The room list page of the older room list screen: shows the pages its presenter loads.
 */
public interface RoomListView {

    void setPresenter(RoomListPresenter presenter);

    RoomListPresenter getPresenter();

    void onNothing();

    void showLoading();

    void hideLoading();

    void showLoadComplete();

    /** The first page; replaces the rows shown. */
    void showRooms(ArrayList<RoomInfo> rooms);

    /** A later page; added below the rows shown. */
    void appendRooms(ArrayList<RoomInfo> rooms);

    void showError();

    void showNoRoom();

    void setLoadingMore(boolean loadingMore);

    /** The number of rooms the search found. */
    void setActivityTab(int packageCount);
}
