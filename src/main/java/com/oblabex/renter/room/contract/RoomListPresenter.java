/*
 * Loading requests for a room list, with filter parameters passed as a string map. Some calls also
 * take a page number or a list of RoomInfo already held. Filter items load through loadFilterItems
 * or loadFilterItemsWith, and cancelLoad takes a head string.
 */
package com.oblabex.renter.room.contract;

import com.oblabex.renter.base.presenter.BasePresenter;
import com.oblabex.renter.common.model.RoomInfo;

import java.util.List;
import java.util.Map;

public interface RoomListPresenter extends BasePresenter {

    void loadRoomsByFilter(Map<String, String> map, List<RoomInfo> list);

    void loadFilterItems(Map<String, String> map);

    void loadRoomsPage(Map<String, String> map, int page);

    void cancelLoad(String head);

    void loadRoomsPageWithList(Map<String, String> map, List<RoomInfo> list, int page);

    void loadFilterItemsWith(Map<String, String> map);
}
