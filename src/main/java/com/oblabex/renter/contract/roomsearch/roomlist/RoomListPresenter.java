/*
 * Declares paging for a RoomListView: it requests a page, reports current and total page counts,
 * and has a release step. It shares its simple name with the presenter package's
 * RoomListPresenter.
 */
package com.oblabex.renter.contract.roomsearch.roomlist;

/**
 * Loads the pages of the shared room request for a {@link RoomListView}.
 */
public interface RoomListPresenter {

    /** Page {@code page} (from 1) of the current request. */
    void loadPage(int page);

    int getCurrentPage();

    int getTotalPage();

    void release();
}
