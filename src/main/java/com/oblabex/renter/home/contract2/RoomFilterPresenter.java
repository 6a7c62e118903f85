/*
 * Declares room searching and exposes the current room request and selected tags. The tags map a
 * string key to integer lists, and searchRooms also takes the previous room list and a page
 * number.
 */
package com.oblabex.renter.home.contract2;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.common.model.ReqRoomInfo;
import com.oblabex.renter.common.model.RoomInfo;

import java.util.List;
import java.util.Map;

public interface RoomFilterPresenter extends BasePresenter {
    void searchRooms(ReqRoomInfo roomRequest, Map<String, List<Integer>> selectedTags, List<RoomInfo> lastRoomList, int currentPage);

    Map<String, List<Integer>> getSelectedTags();

    ReqRoomInfo getRoomRequest();
}
